package vrts.vss.sdk.at.lib.core;

import java.io.File;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import vrts.vss.sdk.at.comm.struct.AtBrokerAttributes;
import vrts.vss.sdk.at.comm.struct.AtBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtCredStoreInfo;
import vrts.vss.sdk.at.comm.struct.AtCredential;
import vrts.vss.sdk.at.comm.struct.AtDomainBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtDomainInfo;
import vrts.vss.sdk.at.comm.struct.AtPDDomainAttributes;
import vrts.vss.sdk.at.comm.struct.AtPDPrincipalAttributes;
import vrts.vss.sdk.at.comm.struct.AtPDPrincipalsHandle;
import vrts.vss.sdk.at.comm.struct.AtPDRsHandle;
import vrts.vss.sdk.at.comm.struct.AtPluginAttributes;
import vrts.vss.sdk.at.comm.struct.AtPluginInfosHandle;
import vrts.vss.sdk.at.comm.struct.AtPrivateDomainAttributes;
import vrts.vss.sdk.at.comm.struct.AtPrivateDomainsHandle;
import vrts.vss.sdk.at.comm.struct.AtRootTrustHandlingInfo;
import vrts.vss.sdk.at.comm.struct.AtUserInfo;
import vrts.vss.sdk.at.exception.VRTSAtException;

/**
 * Stand-in for the broker SDK: an in-memory authentication broker on this machine, shared by the
 * whole process. It keeps the private domain repositories with their domains and principals, the
 * plug-ins, the credential store, the trusted roots and the domain-broker mapping for the run.
 * The system property security.broker.mode picks its service mode: 1 authentication broker,
 * 2 root broker, 3 both (default), 0 no broker here.
 */
public class Authenticator {

	static final int ERR_ARGUMENT = 24578;
	static final int ERR_CONNECT = 24582;
	static final int ERR_AUTHENTICATION = 24587;
	static final int ERR_HASH_VERIFY = 24588;
	static final int ERR_PASSWORD = 24597;
	static final int ERR_NOT_FOUND = 24598;
	static final int ERR_DOMAIN_EXISTS = 24611;
	static final int ERR_PRINCIPAL_EXISTS = 24612;
	static final int ERR_RENEWAL = 24623;

	private static final int PORT = 2821;
	private static final String CREDENTIAL_TAG = "SECURITY-CREDENTIAL";

	private static Authenticator m_authenticator;

	private final int serviceMode = Integer.getInteger("security.broker.mode", 3).intValue();
	private final String host = localHostName();
	private final Repository[] repositories;
	private final Plugin[] plugins;
	private final String brokerDN = "/CN=broker/OU=root@" + host + "/O=vx";
	private final List<String> store = new ArrayList<String>();
	private final List<String> trustedRoots = new ArrayList<String>();
	private final Map<String, String> roots = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
	private final List<AtDomainBrokerInfo> localMapping = new ArrayList<AtDomainBrokerInfo>();
	private final List<AtDomainBrokerInfo> globalMapping = new ArrayList<AtDomainBrokerInfo>();
	private String storeDirectory = location("credentials");

	/** Handles are positions in this list plus one, so none is ever -1 or 0. */
	private final List<Object> handles = new ArrayList<Object>();
	private final Map<Object, Long> handleIds = new IdentityHashMap<Object, Long>();

	private Authenticator() {
		Repository root = new Repository(location("root" + File.separator + "pd"), 2);
		Repository ab = new Repository(location("ab" + File.separator + "pd"), 1);
		if (serviceMode == 3) {
			repositories = new Repository[] { root, ab };
		} else if (serviceMode == 2) {
			repositories = new Repository[] { root };
		} else if (serviceMode == 1) {
			repositories = new Repository[] { ab };
		} else {
			repositories = new Repository[0];
		}
		plugins = new Plugin[] { new Plugin("vx"), new Plugin("unixpwd") };
		if (isRootBroker())
			trustedRoots.add(rootOf(host));
	}

	public static synchronized Authenticator getAuthenticator() {
		if (m_authenticator == null)
			m_authenticator = new Authenticator();
		return m_authenticator;
	}

	public long vrtsAtInit(String configuration) throws VRTSAtException {
		return handleOf(this);
	}

	// ---------------------------------------------------------------- broker

	public AtBrokerAttributes vrtsAtGetBrokerAttributes(long libHandle) throws VRTSAtException {
		library(libHandle);
		return new AtBrokerAttributes(serviceMode, PORT);
	}

	public String vrtsAtGetFullyQualifiedHostName(long libHandle) throws VRTSAtException {
		library(libHandle);
		return host;
	}

	/**
	 * This broker's root credential when it is a root broker, else null.
	 */
	public AtCredential vrtsAtGetRootBrokerCredential(long libHandle) throws VRTSAtException {
		library(libHandle);
		return isRootBroker() ? vrtsAtExtractCredentialInfo(libHandle, rootOf(host)) : null;
	}

	// ---------------------------------------------------------------- repositories and domains

	public AtPDRsHandle vrtsAtGetPDRs(long libHandle) throws VRTSAtException {
		library(libHandle);
		return new AtPDRsHandle(handleOf(repositories), repositories.length);
	}

	public AtPrivateDomainAttributes vrtsAtGetPDAttributes(long pdrsHandle, int index) throws VRTSAtException {
		Repository repository = repository(pdrsHandle, index);
		return new AtPrivateDomainAttributes(repository.location, repository.type);
	}

	public AtPrivateDomainsHandle vrtsAtGetPDHandle(long pdrsHandle, int index) throws VRTSAtException {
		Repository repository = repository(pdrsHandle, index);
		return new AtPrivateDomainsHandle(handleOf(repository), repository.domains.size());
	}

	public AtPDDomainAttributes vrtsAtGetPDDomainAttributes(long pdHandle, int index) throws VRTSAtException {
		Domain domain = domain(pdHandle, index);
		return new AtPDDomainAttributes(domain.name, domain.expiryInterval);
	}

	public int vrtsAtCreatePDDomain(long pdrsHandle, int index, String name, AtPDDomainAttributes attributes)
			throws VRTSAtException {
		Repository repository = repository(pdrsHandle, index);
		if (name == null || name.trim().length() == 0)
			throw new VRTSAtException(ERR_ARGUMENT);
		if (findDomain(name) != null)
			throw new VRTSAtException(ERR_DOMAIN_EXISTS);
		repository.domains.add(new Domain(repository, name, attributes.getExpiryInterval()));
		return 0;
	}

	/**
	 * Removes the named domain and its principals from whichever repository holds it; the flag is
	 * 0 with one repository and 1 with several.
	 */
	public int vrtsAtDeletePDDomain(long pdrsHandle, int flag, String name) throws VRTSAtException {
		resolve(pdrsHandle, Repository[].class);
		Domain domain = findDomain(name);
		if (domain == null)
			throw new VRTSAtException(ERR_NOT_FOUND);
		domain.repository.domains.remove(domain);
		return 0;
	}

	/**
	 * The domain's handle when repository index holds it; throws when it does not.
	 */
	public long vrtsAtFindPDDomain(long pdrsHandle, int index, String name) throws VRTSAtException {
		for (Domain domain : repository(pdrsHandle, index).domains) {
			if (domain.name.equalsIgnoreCase(name))
				return handleOf(domain);
		}
		throw new VRTSAtException(ERR_NOT_FOUND);
	}

	public int vrtsAtSetPDDomainAttributes(long domainHandle, AtPDDomainAttributes attributes) throws VRTSAtException {
		((Domain) resolve(domainHandle, Domain.class)).expiryInterval = attributes.getExpiryInterval();
		return 0;
	}

	// ---------------------------------------------------------------- principals

	public AtPDPrincipalsHandle vrtsAtGetPDPrincipalsHandle(long pdHandle, int index) throws VRTSAtException {
		Domain domain = domain(pdHandle, index);
		return new AtPDPrincipalsHandle(handleOf(domain), domain.principals.size());
	}

	public AtPDPrincipalAttributes vrtsAtGetPDPrincipalAttributes(long principalsHandle, int index)
			throws VRTSAtException {
		Domain domain = (Domain) resolve(principalsHandle, Domain.class);
		if (index < 0 || index >= domain.principals.size())
			throw new VRTSAtException(ERR_ARGUMENT);
		return domain.principals.get(index).attributes();
	}

	public AtPDPrincipalAttributes vrtsAtGetPDPrincipalAttributes(long principalHandle) throws VRTSAtException {
		return ((Principal) resolve(principalHandle, Principal.class)).attributes();
	}

	public int vrtsAtCreatePDPrincipal(long domainHandle, String name, String password,
			AtPDPrincipalAttributes attributes) throws VRTSAtException {
		Domain domain = (Domain) resolve(domainHandle, Domain.class);
		if (name == null || name.trim().length() == 0)
			throw new VRTSAtException(ERR_ARGUMENT);
		if (domain.find(name) != null)
			throw new VRTSAtException(ERR_PRINCIPAL_EXISTS);
		Principal principal = new Principal(domain, name, password);
		principal.update(attributes);
		domain.principals.add(principal);
		return 0;
	}

	/**
	 * The principal's handle when repository index holds it in the named domain; throws when it
	 * does not.
	 */
	public long vrtsAtFindPDPrincipal(long pdrsHandle, int index, String domainName, String principalName)
			throws VRTSAtException {
		for (Domain domain : repository(pdrsHandle, index).domains) {
			Principal principal = domain.name.equalsIgnoreCase(domainName) ? domain.find(principalName) : null;
			if (principal != null)
				return handleOf(principal);
		}
		throw new VRTSAtException(ERR_NOT_FOUND);
	}

	public int vrtsAtDeletePDPrincipal(long principalHandle) throws VRTSAtException {
		Principal principal = (Principal) resolve(principalHandle, Principal.class);
		principal.domain.principals.remove(principal);
		return 0;
	}

	/**
	 * Checks the old password and that the new one was typed the same twice.
	 */
	public int vrtsAtChangePassword(long principalHandle, String oldPassword, String newPassword,
			String confirmPassword) throws VRTSAtException {
		Principal principal = (Principal) resolve(principalHandle, Principal.class);
		if (!principal.password.equals(oldPassword))
			throw new VRTSAtException(ERR_PASSWORD);
		if (newPassword == null || !newPassword.equals(confirmPassword))
			throw new VRTSAtException(ERR_ARGUMENT);
		principal.password = newPassword;
		return 0;
	}

	public int vrtsAtSetPDPrincipalAttributes(long principalHandle, AtPDPrincipalAttributes attributes)
			throws VRTSAtException {
		((Principal) resolve(principalHandle, Principal.class)).update(attributes);
		return 0;
	}

	// ---------------------------------------------------------------- plug-ins

	public AtPluginInfosHandle vrtsAtGetPluginInfosHandle(long libHandle) throws VRTSAtException {
		library(libHandle);
		return new AtPluginInfosHandle(handleOf(plugins), plugins.length);
	}

	/**
	 * The vx plug-in's domains are the private domains, named name@host; every other plug-in has
	 * this host as its domain.
	 */
	public AtPluginAttributes vrtsAtGetPluginAttributes(long pluginsHandle, int index) throws VRTSAtException {
		Plugin plugin = plugin(pluginsHandle, index);
		List<AtDomainInfo> domains = new ArrayList<AtDomainInfo>();
		if (plugin.name.equals("vx")) {
			for (Repository repository : repositories) {
				for (Domain domain : repository.domains)
					domains.add(new AtDomainInfo(domain.name + "@" + host, plugin.name));
			}
		} else {
			domains.add(new AtDomainInfo(host, plugin.name));
		}
		return new AtPluginAttributes(plugin.name, domains.toArray(new AtDomainInfo[0]), plugin.expiries.clone());
	}

	/**
	 * Sets the location of the repository that a Configure tab shows: marker 0 the authentication
	 * broker's, 1 the root broker's.
	 */
	public int vrtsAtSetPluginAttributes(long pluginsHandle, int index, String location, int marker)
			throws VRTSAtException {
		if (!plugin(pluginsHandle, index).name.equals("vx") || repositories.length == 0)
			throw new VRTSAtException(ERR_ARGUMENT);
		int repository = (marker == 0 && repositories.length > 1) ? 1 : 0;
		repositories[repository].location = location;
		return 0;
	}

	/**
	 * Type 0 to 3 sets the credential, user, service or web expiry.
	 */
	public int vrtsAtSetPluginExpiry(long pluginsHandle, int index, int type, long value) throws VRTSAtException {
		Plugin plugin = plugin(pluginsHandle, index);
		if (type < 0 || type >= plugin.expiries.length || value < 0)
			throw new VRTSAtException(ERR_ARGUMENT);
		plugin.expiries[type] = value;
		return 0;
	}

	// ---------------------------------------------------------------- credentials

	/**
	 * Authenticates a principal of a private (vx) domain with its password at this broker and
	 * stores the new credential. The stand-in knows no operating-system users, so other domain
	 * types fail.
	 */
	public String vrtsAtAuthenticate(long libHandle, AtUserInfo user, AtBrokerInfo broker) throws VRTSAtException {
		library(libHandle);
		if (broker == null || !isThisBroker(broker.getBrokerName()))
			throw new VRTSAtException(ERR_CONNECT);
		AtDomainInfo domainInfo = user.getDomainInfo();
		Domain domain = "vx".equalsIgnoreCase(domainInfo.getDomainType()) ? findDomain(bareName(domainInfo.getDomainName())) : null;
		Principal principal = domain == null || user.getUserName() == null ? null : domain.find(user.getUserName());
		if (principal == null || !principal.password.equals(user.getPassword()))
			throw new VRTSAtException(ERR_AUTHENTICATION);
		String credential = credential(principal.name, domain.name + "@" + host, expiryOf(principal));
		AtUserInfo holder = new AtUserInfo(new AtDomainInfo(domain.name, "vx"), principal.name, "NULL");
		removeCredentials(holder, broker);
		store.add(credential);
		return credential;
	}

	public AtCredential vrtsAtExtractCredentialInfo(long libHandle, String credential) throws VRTSAtException {
		library(libHandle);
		String[] field = credential == null ? new String[0] : credential.split("\n", -1);
		if (field.length != 7 || !field[0].equals(CREDENTIAL_TAG))
			throw new VRTSAtException(ERR_ARGUMENT);
		AtUserInfo user = new AtUserInfo(new AtDomainInfo(field[5], field[6]), field[4], "NULL");
		return new AtCredential(field[1], field[2], new Date(Long.parseLong(field[3])), hash(field[1]), user);
	}

	/**
	 * Every credential in the store, in the order they were stored.
	 */
	public String[] vrtsAtGetMyCredentials(long libHandle) throws VRTSAtException {
		library(libHandle);
		return store.toArray(new String[0]);
	}

	/**
	 * The stored credentials of a user; user or domain "NULL" matches any, a null broker any
	 * broker.
	 */
	public String[] vrtsAtGetCredentials(long libHandle, AtUserInfo user, AtBrokerInfo broker) throws VRTSAtException {
		library(libHandle);
		List<String> found = new ArrayList<String>();
		for (String credential : store) {
			if (matches(credential, user, broker))
				found.add(credential);
		}
		return found.toArray(new String[0]);
	}

	/**
	 * Deletes the credentials that vrtsAtGetCredentials would list: 0 when some were deleted, 2 when
	 * none was found.
	 */
	public int vrtsAtDeleteCredentialFromStore(long libHandle, AtUserInfo user, AtBrokerInfo broker)
			throws VRTSAtException {
		library(libHandle);
		return removeCredentials(user, broker) > 0 ? 0 : 2;
	}

	public int vrtsAtDeleteExpiredCredentialsFromStore(long libHandle) throws VRTSAtException {
		library(libHandle);
		for (Iterator<String> it = store.iterator(); it.hasNext();) {
			if (vrtsAtExtractCredentialInfo(libHandle, it.next()).getExpireTime().before(new Date()))
				it.remove();
		}
		return 0;
	}

	/**
	 * Moves the expiry of the user's credentials from that broker forward by the principal's
	 * interval; fails when there is none.
	 */
	public int vrtsAtCredentialRenew(long libHandle, AtUserInfo user, AtBrokerInfo broker) throws VRTSAtException {
		library(libHandle);
		boolean renewed = false;
		for (int i = 0; i < store.size(); i++) {
			if (broker != null && matches(store.get(i), user, broker)) {
				AtCredential old = vrtsAtExtractCredentialInfo(libHandle, store.get(i));
				String domainName = old.getUserInfo().getDomainInfo().getDomainName();
				Domain domain = findDomain(bareName(domainName));
				Principal principal = domain == null ? null : domain.find(old.getUserInfo().getUserName());
				if (principal == null)
					continue;
				store.set(i, credential(principal.name, domainName, expiryOf(principal)));
				renewed = true;
			}
		}
		if (!renewed)
			throw new VRTSAtException(ERR_RENEWAL);
		return 0;
	}

	public AtCredStoreInfo vrtsAtGetStoreDetails(long libHandle) throws VRTSAtException {
		library(libHandle);
		return new AtCredStoreInfo(0, storeDirectory, 0);
	}

	public int vrtsAtSetStoreDetails(long libHandle, AtCredStoreInfo storeInfo) throws VRTSAtException {
		library(libHandle);
		if (storeInfo.getDirectoryName() == null || storeInfo.getDirectoryName().length() == 0)
			throw new VRTSAtException(ERR_ARGUMENT);
		storeDirectory = storeInfo.getDirectoryName();
		return 0;
	}

	public String vrtsAtGetSystemDefaultTrustDirectory(long libHandle) throws VRTSAtException {
		library(libHandle);
		return location("systemtrust");
	}

	// ---------------------------------------------------------------- trust

	public String[] vrtsAtGetTrustedRootCredentials(long libHandle) throws VRTSAtException {
		library(libHandle);
		return trustedRoots.toArray(new String[0]);
	}

	/**
	 * Trusts the root of the broker named in brokerInfo: at once when forced (type 3); otherwise
	 * only when one of the given hashes is the root's, else the root's credential comes back in the
	 * exception so the user can confirm its hash.
	 */
	public void vrtsAtSetupTrust(long libHandle, AtBrokerInfo brokerInfo, int securityLevel,
			AtRootTrustHandlingInfo trustInfo) throws VRTSAtException {
		library(libHandle);
		String brokerName = brokerInfo.getBrokerName();
		if (brokerName == null || brokerName.trim().length() == 0)
			throw new VRTSAtException(ERR_CONNECT);
		String root = rootOf(isThisBroker(brokerName) ? host : brokerName.trim());
		if (trustedRoots.contains(root))
			return;
		boolean accepted = trustInfo.getTrustType() == 3;
		byte[] rootHash = vrtsAtExtractCredentialInfo(libHandle, root).getHashValue();
		for (int i = 0; i < trustInfo.getHashCount() && !accepted; i++)
			accepted = Arrays.equals(rootHash, trustInfo.getRootHashes()[i]);
		if (!accepted)
			throw new VRTSAtException(ERR_HASH_VERIFY, trustInfo.getHashCount() == 0 ? root : null);
		trustedRoots.add(root);
	}

	/**
	 * Removes the trusted roots issued by issuerDN: 0 when one was removed, 1 when none matched.
	 */
	public int vrtsAtRemoveTrust(long libHandle, String issuerDN) throws VRTSAtException {
		library(libHandle);
		boolean removed = false;
		for (Iterator<String> it = trustedRoots.iterator(); it.hasNext();) {
			if (vrtsAtExtractCredentialInfo(libHandle, it.next()).getIssuedBy().equals(issuerDN)) {
				it.remove();
				removed = true;
			}
		}
		return removed ? 0 : 1;
	}

	// ---------------------------------------------------------------- domain-broker mapping

	/**
	 * Scope 1 is the global list, 0 the local one.
	 */
	public AtDomainBrokerInfo[] vrtsAtGetDomainBrokerEntries(long libHandle, int scope) throws VRTSAtException {
		library(libHandle);
		return mapping(scope).toArray(new AtDomainBrokerInfo[0]);
	}

	/**
	 * 0 when added, 1 when the list already maps that domain to that broker.
	 */
	public int vrtsAtAddDomainInfoEntry(long libHandle, AtDomainBrokerInfo entry, int scope) throws VRTSAtException {
		library(libHandle);
		if (indexOf(mapping(scope), entry) >= 0)
			return 1;
		mapping(scope).add(entry);
		return 0;
	}

	/**
	 * Removes the entry with the same domain and broker names: 0 when removed, 1 when none matched.
	 */
	public int vrtsAtDeleteDomainInfoEntry(long libHandle, AtDomainBrokerInfo entry, int scope)
			throws VRTSAtException {
		library(libHandle);
		int index = indexOf(mapping(scope), entry);
		if (index < 0)
			return 1;
		mapping(scope).remove(index);
		return 0;
	}

	// ---------------------------------------------------------------- helpers

	private boolean isRootBroker() {
		return serviceMode == 2 || serviceMode == 3;
	}

	/**
	 * The fully qualified name, or the machine's own name where that resolves only to localhost.
	 */
	private static String localHostName() {
		try {
			InetAddress local = InetAddress.getLocalHost();
			String name = local.getCanonicalHostName();
			return name.equalsIgnoreCase("localhost") ? local.getHostName() : name;
		} catch (Exception e) {
			return "localhost";
		}
	}

	/**
	 * This broker answers to its fully qualified name, its short name and localhost.
	 */
	private boolean isThisBroker(String name) {
		if (name == null)
			return false;
		name = name.trim();
		int dot = host.indexOf('.');
		return name.equalsIgnoreCase(host) || name.equalsIgnoreCase("localhost")
				|| (dot > 0 && name.equalsIgnoreCase(host.substring(0, dot)));
	}

	private static String location(String name) {
		return new File(new File(System.getProperty("user.home"), ".security"), name).getPath();
	}

	private static String bareName(String domainName) {
		int at = domainName == null ? -1 : domainName.indexOf('@');
		return at < 0 ? domainName : domainName.substring(0, at);
	}

	private Domain findDomain(String name) {
		for (Repository repository : repositories) {
			for (Domain domain : repository.domains) {
				if (domain.name.equalsIgnoreCase(name))
					return domain;
			}
		}
		return null;
	}

	/**
	 * The credential string: a tag line, then subject, issuer, expiry, user, domain and type.
	 */
	private String credential(String user, String domainName, long expiry) {
		String subject = "/CN=" + user + "/OU=" + domainName + "/O=vx";
		return CREDENTIAL_TAG + "\n" + subject + "\n" + brokerDN + "\n" + expiry + "\n" + user + "\n" + domainName + "\nvx";
	}

	/**
	 * The self-signed root of the broker on brokerHost, made once per host.
	 */
	private String rootOf(String brokerHost) {
		String root = roots.get(brokerHost);
		if (root == null) {
			String dn = "/CN=root/OU=root@" + brokerHost + "/O=vx";
			long expiry = System.currentTimeMillis() + 3650L * 24 * 3600 * 1000;
			root = CREDENTIAL_TAG + "\n" + dn + "\n" + dn + "\n" + expiry + "\nroot\nroot@" + brokerHost + "\nvx";
			roots.put(brokerHost, root);
		}
		return root;
	}

	private static byte[] hash(String name) {
		try {
			return MessageDigest.getInstance("SHA-1").digest(name.getBytes("UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Now plus the principal's expiry interval in seconds, or the vx plug-in's credential expiry
	 * when the principal has none.
	 */
	private long expiryOf(Principal principal) {
		long seconds = principal.expiryInterval > 0 ? principal.expiryInterval : plugins[0].expiries[0];
		return System.currentTimeMillis() + seconds * 1000;
	}

	private boolean matches(String credential, AtUserInfo user, AtBrokerInfo broker) throws VRTSAtException {
		AtCredential cred = vrtsAtExtractCredentialInfo(handleOf(this), credential);
		AtUserInfo holder = cred.getUserInfo();
		String userName = user.getUserName();
		AtDomainInfo domainInfo = user.getDomainInfo();
		String domainName = domainInfo == null ? "NULL" : domainInfo.getDomainName();
		if (!"NULL".equals(userName) && !holder.getUserName().equalsIgnoreCase(userName))
			return false;
		if (!"NULL".equals(domainName) && !holder.getDomainInfo().getDomainName().equalsIgnoreCase(domainName)
				&& !bareName(holder.getDomainInfo().getDomainName()).equalsIgnoreCase(domainName))
			return false;
		String issuer = cred.getIssuedBy();
		String issuerHost = issuer.substring(issuer.indexOf('@') + 1, issuer.lastIndexOf('/'));
		return broker == null || issuerHost.equalsIgnoreCase(broker.getBrokerName().trim())
				|| (issuerHost.equals(host) && isThisBroker(broker.getBrokerName()));
	}

	private int removeCredentials(AtUserInfo user, AtBrokerInfo broker) throws VRTSAtException {
		int removed = 0;
		for (Iterator<String> it = store.iterator(); it.hasNext();) {
			if (matches(it.next(), user, broker)) {
				it.remove();
				removed++;
			}
		}
		return removed;
	}

	private List<AtDomainBrokerInfo> mapping(int scope) throws VRTSAtException {
		if (scope != 0 && scope != 1)
			throw new VRTSAtException(ERR_ARGUMENT);
		return scope == 1 ? globalMapping : localMapping;
	}

	private static int indexOf(List<AtDomainBrokerInfo> mapping, AtDomainBrokerInfo entry) {
		for (int i = 0; i < mapping.size(); i++) {
			AtDomainBrokerInfo info = mapping.get(i);
			if (info.getDomainInfo().getDomainName().equalsIgnoreCase(entry.getDomainInfo().getDomainName())
					&& info.getBrokerInfo().getBrokerName().equalsIgnoreCase(entry.getBrokerInfo().getBrokerName()))
				return i;
		}
		return -1;
	}

	private long handleOf(Object object) {
		Long id = handleIds.get(object);
		if (id == null) {
			handles.add(object);
			id = Long.valueOf(handles.size());
			handleIds.put(object, id);
		}
		return id.longValue();
	}

	private Object resolve(long handle, Class<?> type) throws VRTSAtException {
		if (handle < 1 || handle > handles.size() || !type.isInstance(handles.get((int) handle - 1)))
			throw new VRTSAtException(ERR_ARGUMENT);
		return handles.get((int) handle - 1);
	}

	private void library(long libHandle) throws VRTSAtException {
		resolve(libHandle, Authenticator.class);
	}

	private Repository repository(long pdrsHandle, int index) throws VRTSAtException {
		Repository[] all = (Repository[]) resolve(pdrsHandle, Repository[].class);
		if (index < 0 || index >= all.length)
			throw new VRTSAtException(ERR_ARGUMENT);
		return all[index];
	}

	private Domain domain(long pdHandle, int index) throws VRTSAtException {
		Repository repository = (Repository) resolve(pdHandle, Repository.class);
		if (index < 0 || index >= repository.domains.size())
			throw new VRTSAtException(ERR_ARGUMENT);
		return repository.domains.get(index);
	}

	private Plugin plugin(long pluginsHandle, int index) throws VRTSAtException {
		Plugin[] all = (Plugin[]) resolve(pluginsHandle, Plugin[].class);
		if (index < 0 || index >= all.length)
			throw new VRTSAtException(ERR_ARGUMENT);
		return all[index];
	}

	/** A private domain repository: its file location, type (1 ab, 2 cluster) and domains. */
	private static class Repository {
		String location;
		final int type;
		final List<Domain> domains = new ArrayList<Domain>();

		Repository(String location, int type) {
			this.location = location;
			this.type = type;
		}
	}

	private static class Domain {
		final Repository repository;
		final String name;
		int expiryInterval;
		final List<Principal> principals = new ArrayList<Principal>();

		Domain(Repository repository, String name, int expiryInterval) {
			this.repository = repository;
			this.name = name;
			this.expiryInterval = expiryInterval;
		}

		Principal find(String principalName) {
			for (Principal principal : principals) {
				if (principal.name.equalsIgnoreCase(principalName))
					return principal;
			}
			return null;
		}
	}

	private static class Principal {
		final Domain domain;
		final String name;
		String password;
		int type;
		int expiryInterval;
		int canProxy;
		int canAcceptProxy;

		Principal(Domain domain, String name, String password) {
			this.domain = domain;
			this.name = name;
			this.password = password == null ? "" : password;
		}

		void update(AtPDPrincipalAttributes attributes) {
			type = attributes.getPrincipalType();
			expiryInterval = attributes.getExpiryInterval();
			canProxy = attributes.getCanProxyFlag();
			canAcceptProxy = attributes.getCanAcceptProxyFlag();
		}

		AtPDPrincipalAttributes attributes() {
			return new AtPDPrincipalAttributes(name, type, expiryInterval, canProxy, canAcceptProxy);
		}
	}

	/** A plug-in and its credential, user, service and web expiries in seconds. */
	private static class Plugin {
		final String name;
		final long[] expiries = { 28800, 86400, 2592000, 3600 };

		Plugin(String name) {
			this.name = name;
		}
	}
}
