package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the broker SDK's domain: its name and type (vx, unixpwd, nt, ...).
 */
public class AtDomainInfo {

	private final String domainName;
	private final String domainType;

	public AtDomainInfo(String domainName, String domainType) {
		this.domainName = domainName;
		this.domainType = domainType;
	}

	public String getDomainName() {
		return domainName;
	}

	public String getDomainType() {
		return domainType;
	}
}
