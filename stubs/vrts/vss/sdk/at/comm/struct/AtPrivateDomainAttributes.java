package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the broker SDK's repository attributes: its file location and type (1 "ab",
 * 2 "cluster").
 */
public class AtPrivateDomainAttributes {

	private final String fileName;
	private final int pdrType;

	public AtPrivateDomainAttributes(String fileName, int pdrType) {
		this.fileName = fileName;
		this.pdrType = pdrType;
	}

	public String getFileName() {
		return fileName;
	}

	public int getPDRType() {
		return pdrType;
	}
}
