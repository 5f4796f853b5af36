package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the broker SDK's principal attributes: name, type (0 default, 1 user, 2 service),
 * expiry interval and the two proxy flags (0 or 1).
 */
public class AtPDPrincipalAttributes {

	private final String principalName;
	private int principalType;
	private int expiryInterval;
	private int canProxyFlag;
	private int canAcceptProxyFlag;

	public AtPDPrincipalAttributes(String principalName, int principalType, int expiryInterval,
			int canProxyFlag, int canAcceptProxyFlag) {
		this.principalName = principalName;
		this.principalType = principalType;
		this.expiryInterval = expiryInterval;
		this.canProxyFlag = canProxyFlag;
		this.canAcceptProxyFlag = canAcceptProxyFlag;
	}

	public String getPrincipalName() {
		return principalName;
	}

	public int getPrincipalType() {
		return principalType;
	}

	public void setPrincipalType(int principalType) {
		this.principalType = principalType;
	}

	public int getExpiryInterval() {
		return expiryInterval;
	}

	public void setExpiryInterval(int expiryInterval) {
		this.expiryInterval = expiryInterval;
	}

	public int getCanProxyFlag() {
		return canProxyFlag;
	}

	public void setCanProxyFlag(int canProxyFlag) {
		this.canProxyFlag = canProxyFlag;
	}

	public int getCanAcceptProxyFlag() {
		return canAcceptProxyFlag;
	}

	public void setCanAcceptProxyFlag(int canAcceptProxyFlag) {
		this.canAcceptProxyFlag = canAcceptProxyFlag;
	}
}
