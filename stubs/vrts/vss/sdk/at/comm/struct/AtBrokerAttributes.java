package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the broker SDK's broker attributes: the service mode (1 authentication broker,
 * 2 root broker, 3 both, 0 client only) and the port.
 */
public class AtBrokerAttributes {

	private final int serviceMode;
	private final int currentPort;

	public AtBrokerAttributes(int serviceMode, int currentPort) {
		this.serviceMode = serviceMode;
		this.currentPort = currentPort;
	}

	public int getServiceMode() {
		return serviceMode;
	}

	public int getCurrentPort() {
		return currentPort;
	}
}
