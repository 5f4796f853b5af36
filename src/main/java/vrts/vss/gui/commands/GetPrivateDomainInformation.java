/*
 * Reads every private domain in every domain repository, together with each domain's principals,
 * refreshes the two caches and sends everything in one ResultSet. For each domain it gathers the
 * readable principal attributes into a new Vector and reads the domain attributes. It then appends
 * those attributes and the domain name to two parallel Vectors, appends the principal Vector to
 * domainsArrayList, and stores the principals in the principal cache under the domain name. Only
 * after all repositories are walked is the domain cache replaced and the event sent with the names
 * and principal lists.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

import vrts.vss.gui.cache.PrivateDomainPrincipalsMap;
import vrts.vss.gui.cache.PrivateDomainsMap;
import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.OperationConstants;
import vrts.vss.sdk.at.comm.struct.AtPDDomainAttributes;
import vrts.vss.sdk.at.comm.struct.AtPDPrincipalAttributes;
import vrts.vss.sdk.at.comm.struct.AtPDPrincipalsHandle;
import vrts.vss.sdk.at.comm.struct.AtPDRsHandle;
import vrts.vss.sdk.at.comm.struct.AtPrivateDomainsHandle;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class GetPrivateDomainInformation extends Command {
 private Vector m_listenerStore = new Vector();
 private PrivateDomainsMap m_privateDomainsMap;
 private PrivateDomainPrincipalsMap m_privateDomainPrincipalsMap;


  public GetPrivateDomainInformation() {

  }
  public void execute(ArrayList paramList) {

      Vector domainNameVector = new Vector();
      Vector domainAttributesVector = new Vector();
      Vector principalVector = new Vector();
      ArrayList domainsArrayList = new ArrayList();
      // Counts domains across all repositories, so index j in domainNameVector,
      // domainAttributesVector and domainsArrayList refers to the same domain; with two
      // repositories holding 2 and 1 domains, j goes 0, 1, 2.
      int j = 0;
      m_privateDomainsMap = PrivateDomainsMap.getPrivateDomainsMap();
      m_privateDomainPrincipalsMap =  PrivateDomainPrincipalsMap.getPrivateDomainPrincipalsMap();
      ResultSet resultset = new ResultSet();
      Authenticator auth = Authenticator.getAuthenticator();
      long at_handle = -1;
      AtPDPrincipalAttributes principl_attr = null;
      AtPDDomainAttributes domain_attr = null;
      try {
          at_handle = auth.vrtsAtInit(null);
          AtPDRsHandle pdrshndl = auth.vrtsAtGetPDRs(at_handle);
          for (int i = 0; i < pdrshndl.getPDRCount(); i++) {
        	AtPrivateDomainsHandle domain_handle =
            	auth.vrtsAtGetPDHandle(pdrshndl.getPDRsHandle(), i);
              for (int k = 0; k < domain_handle.getDomainCount(); k++) {
                // A new Vector for each domain, because the same object is both cached and placed
                // in the result list.
                Vector principlesvector = new Vector();
                // Reused across principals; a failed read skips the add, so a value left from an
                // earlier principal is never added a second time.
                AtPDPrincipalAttributes pdattr = null;
                AtPDPrincipalsHandle hndl =
                    auth.vrtsAtGetPDPrincipalsHandle(domain_handle.getPDHandle(), k);
                for (int l = 0; l < hndl.getPrincipalCount(); l++) {
                  try {
                    pdattr =
                        auth.vrtsAtGetPDPrincipalAttributes(hndl.getPDPrincipalsHandle(), l);
                  } catch (VRTSAtException vae) {
                    vae.printStackTrace();
                    // A principal whose attributes cannot be read is left out of the list.
                    continue;
                  }
                  principlesvector.add(pdattr);
                }
                domain_attr = null;
                try {
                  // If this read fails, the command stops before the domain list is cached or sent.
                  domain_attr =
                  auth.vrtsAtGetPDDomainAttributes(domain_handle.getPDHandle(), k);
                } catch (VRTSAtException vae) {
                  CommandFactory.printAtCommandError(vae, null);
                  return;
                }
                domainAttributesVector.add(domain_attr);
                domainNameVector.add(domain_attr.getDomainName());
                // j always equals the list's current size here, so this insert appends.
                domainsArrayList.add(j,principlesvector);
                String domname = domain_attr.getDomainName();
                // Written for each domain as soon as it is read, so if a later read fails and the
                // command returns, the entries already written stay in the principal cache.
                m_privateDomainPrincipalsMap.setPrincipals(domname, principlesvector);
                j++;
              }
          }
    } catch (VRTSAtException vae) {
      // A lookup that fails partway through leaves the cached domain list as it was and sends
      // no event.
      CommandFactory.printAtCommandError(vae, null);
      return;
    }
    m_privateDomainsMap.setDomains(new Integer(1), domainAttributesVector);
    resultset.setHeader("QAP_DOMAIN_MANAGER_PRIVATE");
    resultset.setOperationId(OperationConstants.PRIVATE_DOMAIN_FETCH);
    resultset.insertProperty(
      "CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE",domainNameVector);
    resultset.insertProperty(
	"CONFIGURE_DOMAIN_MANAGER_PUBLIC_PD_PRPL_TABLE", domainsArrayList);
    CommandFactory.getCommandFactory().sendEvent(getId(), resultset);
  }

  public int getId() {
    return CommandFactory.CMD_GET_PRIVATE_DOMAIN_INFORMATION;
  }
}
