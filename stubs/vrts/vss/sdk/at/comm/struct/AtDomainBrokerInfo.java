package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the broker SDK's domain-broker mapping entry.
 */
public class AtDomainBrokerInfo {

	private final AtDomainInfo domainInfo;
	private final AtBrokerInfo brokerInfo;

	public AtDomainBrokerInfo(AtDomainInfo domainInfo, AtBrokerInfo brokerInfo) {
		this.domainInfo = domainInfo;
		this.brokerInfo = brokerInfo;
	}

	public AtDomainInfo getDomainInfo() {
		return domainInfo;
	}

	public AtBrokerInfo getBrokerInfo() {
		return brokerInfo;
	}
}
