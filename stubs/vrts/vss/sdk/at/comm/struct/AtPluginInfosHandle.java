package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the broker SDK's handle to the plug-ins and their count.
 */
public class AtPluginInfosHandle {

	private final long handle;
	private final int count;

	public AtPluginInfosHandle(long handle, int count) {
		this.handle = handle;
		this.count = count;
	}

	public long getHandle() {
		return handle;
	}

	public int getCount() {
		return count;
	}
}
