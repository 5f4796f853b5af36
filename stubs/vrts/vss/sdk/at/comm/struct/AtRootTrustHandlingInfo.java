package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the broker SDK's trust request: the root hashes the user accepted, their count and
 * the trust type (0 normal, 3 forced).
 */
public class AtRootTrustHandlingInfo {

	private final byte[][] rootHashes;
	private final int hashCount;
	private final int trustType;

	public AtRootTrustHandlingInfo(byte[][] rootHashes, int hashCount, int trustType) {
		this.rootHashes = rootHashes;
		this.hashCount = hashCount;
		this.trustType = trustType;
	}

	public byte[][] getRootHashes() {
		return rootHashes;
	}

	public int getHashCount() {
		return hashCount;
	}

	public int getTrustType() {
		return trustType;
	}
}
