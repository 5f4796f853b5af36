package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the broker SDK's handle to the principals of one private domain and their count.
 */
public class AtPDPrincipalsHandle {

	private final long handle;
	private final int count;

	public AtPDPrincipalsHandle(long handle, int count) {
		this.handle = handle;
		this.count = count;
	}

	public long getPDPrincipalsHandle() {
		return handle;
	}

	public int getPrincipalCount() {
		return count;
	}
}
