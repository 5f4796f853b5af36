package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the broker SDK's handle to the private domain repositories and their count.
 */
public class AtPDRsHandle {

	private final long handle;
	private final int count;

	public AtPDRsHandle(long handle, int count) {
		this.handle = handle;
		this.count = count;
	}

	public long getPDRsHandle() {
		return handle;
	}

	public int getPDRCount() {
		return count;
	}
}
