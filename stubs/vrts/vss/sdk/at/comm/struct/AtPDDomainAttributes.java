package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the broker SDK's private domain attributes: name and expiry interval.
 */
public class AtPDDomainAttributes {

	private final String domainName;
	private final int expiryInterval;

	public AtPDDomainAttributes(String domainName, int expiryInterval) {
		this.domainName = domainName;
		this.expiryInterval = expiryInterval;
	}

	public String getDomainName() {
		return domainName;
	}

	public int getExpiryInterval() {
		return expiryInterval;
	}
}
