package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the broker SDK's handle to the private domains of one repository and their count.
 */
public class AtPrivateDomainsHandle {

	private final long handle;
	private final int count;

	public AtPrivateDomainsHandle(long handle, int count) {
		this.handle = handle;
		this.count = count;
	}

	public long getPDHandle() {
		return handle;
	}

	public int getDomainCount() {
		return count;
	}
}
