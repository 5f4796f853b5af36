package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the broker SDK's broker address: host name and port. The stand-in broker keeps no
 * port of another broker, so only the name is held.
 */
public class AtBrokerInfo {

	private final String brokerName;

	public AtBrokerInfo(String brokerName, int port) {
		this.brokerName = brokerName;
	}

	public String getBrokerName() {
		return brokerName;
	}
}
