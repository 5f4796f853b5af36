package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the broker SDK's credential store details: store type, folder and flags.
 */
public class AtCredStoreInfo {

	private final String directoryName;

	public AtCredStoreInfo(int storeType, String directoryName, int flags) {
		this.directoryName = directoryName;
	}

	public String getDirectoryName() {
		return directoryName;
	}
}
