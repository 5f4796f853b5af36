package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the broker SDK's plug-in attributes: name, its domains and its four expiry values
 * (credential, user, service, web).
 */
public class AtPluginAttributes {

	private final String pluginName;
	private final AtDomainInfo[] domainObjects;
	private final long[] expiries;

	public AtPluginAttributes(String pluginName, AtDomainInfo[] domainObjects, long[] expiries) {
		this.pluginName = pluginName;
		this.domainObjects = domainObjects;
		this.expiries = expiries;
	}

	public String getPluginName() {
		return pluginName;
	}

	public AtDomainInfo[] getDomainObjects() {
		return domainObjects;
	}

	public long getCredentialExpiry() {
		return expiries[0];
	}

	public long getUserExpiry() {
		return expiries[1];
	}

	public long getServiceExpiry() {
		return expiries[2];
	}

	public long getWebExpiry() {
		return expiries[3];
	}
}
