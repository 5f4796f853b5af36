package vrts.vss.sdk.at.comm.struct;

import java.util.Date;

/**
 * Stand-in for the broker SDK's credential, as the stand-in broker reads it back from a credential
 * string: subject and issuer (/CN=x/OU=y/O=z), expiry, 20-byte hash, user and groups.
 */
public class AtCredential {

	private final String issuedTo;
	private final String issuedBy;
	private final Date expireTime;
	private final byte[] hashValue;
	private final AtUserInfo userInfo;

	public AtCredential(String issuedTo, String issuedBy, Date expireTime, byte[] hashValue,
			AtUserInfo userInfo) {
		this.issuedTo = issuedTo;
		this.issuedBy = issuedBy;
		this.expireTime = expireTime;
		this.hashValue = hashValue;
		this.userInfo = userInfo;
	}

	public String getIssuedTo() {
		return issuedTo;
	}

	public String getIssuedBy() {
		return issuedBy;
	}

	public Date getExpireTime() {
		return expireTime;
	}

	public byte[] getHashValue() {
		return hashValue;
	}

	/**
	 * The user and its domain, e.g. "alice@sales@host".
	 */
	public String getFriendlyName() {
		return userInfo.getUserName() + "@" + userInfo.getDomainInfo().getDomainName();
	}

	public AtUserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * The stand-in broker keeps no group memberships.
	 */
	public String[] getGroups() {
		return new String[0];
	}
}
