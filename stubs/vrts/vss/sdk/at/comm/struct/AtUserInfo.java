package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the broker SDK's user: domain, user name and password ("NULL" where the callers
 * mean any).
 */
public class AtUserInfo {

	private final AtDomainInfo domainInfo;
	private final String userName;
	private final String password;

	public AtUserInfo(AtDomainInfo domainInfo, String userName, String password) {
		this.domainInfo = domainInfo;
		this.userName = userName;
		this.password = password;
	}

	public AtDomainInfo getDomainInfo() {
		return domainInfo;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}
}
