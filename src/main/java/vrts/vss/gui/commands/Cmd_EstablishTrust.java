/*
 * Sets up trust with a broker in two steps. The first vrtsAtSetupTrust call passes no root hashes.
 * If that throws with a credential string as the return object, the credential is extracted, its
 * details are shown, and the user is asked to trust it; on yes the call is retried with that
 * credential's hash as the single root hash. Unless the credential cannot be read or the retry
 * fails, the trusted-broker-info command runs last to reload the view.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtCredential;
import vrts.vss.sdk.at.comm.struct.AtRootTrustHandlingInfo;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_EstablishTrust extends Command
{
    long libHandle = -1;
    String brokerName;
    String portNumber;
    String securityLevel;
    String trustType;
    Vector rootHashes = new Vector();
    

	public void execute(ArrayList params)
	{
	    AtBrokerInfo brokerInfo = null;
	    AtRootTrustHandlingInfo trustInfo = null;
	    int id = 0;
	    int secLevel = 0;
	    int trustTypeConst = 0;
	    // Parameters are broker name, port number string, security level label and trust type, in
	    // that order; the broker name is trimmed.
	    brokerName = (String)params.get(0);
	    brokerName = brokerName.trim();			
	    
	    portNumber = (String)params.get(1);
	    securityLevel = (String)params.get(2);

	    // Labels are compared case-insensitively against the localized low and medium strings,
	    // giving 0 and 1; any other label, unknown ones included, gives 2.
	    if(securityLevel.equalsIgnoreCase(ResourceUtility.getLocalizedString("SECURITY.LOW")))
		secLevel = 0;
	    else if(securityLevel.equalsIgnoreCase(ResourceUtility.getLocalizedString("SECURITY.MEDIUM")))
		secLevel=1;
	    else
		secLevel=2;

	    trustType = (String)params.get(3);
	    boolean forceTrust = false;

	    // "FORCED_TRUST" maps to 3 and "NORMAL_TRUST" to 0; any other string keeps the initial 0.
	    if(trustType.equalsIgnoreCase("FORCED_TRUST"))
	    {
		      trustTypeConst = 3;
	    }
	    else if(trustType.equalsIgnoreCase("NORMAL_TRUST"))
	    {
		    trustTypeConst = 0;
	    }
	    
	    Authenticator authenticator = Authenticator.getAuthenticator();
    
	    try
	    {
		libHandle = CommandFactory.getLibraryInitializer().initilizeLibrary();
		
		// Integer.parseInt throws NumberFormatException on a non-numeric port, and only
		// VRTSAtException is caught below, so that error leaves execute.
		brokerInfo = new AtBrokerInfo(brokerName, Integer.parseInt(portNumber));
				// The first attempt sends a null hash array with a count of 0.
				AtRootTrustHandlingInfo rootTrustHandlingInfo = new AtRootTrustHandlingInfo((byte[][])null, 0, trustTypeConst);
		
				authenticator.vrtsAtSetupTrust(libHandle, brokerInfo, secLevel, rootTrustHandlingInfo);
		
				JOptionPane.showMessageDialog(GUIManager.getFrameContext(), 
                        ResourceUtility.getLocalizedString("ESTABLISH.TRUST.MESSAGE"),
                        ResourceUtility.getLocalizedString("DIALOG.TITLE.ESTABLISH_TRUST"),
                        JOptionPane.INFORMATION_MESSAGE);
			}
			catch (VRTSAtException atEx)
			{
					// the broker's credential comes back when its root is not yet trusted
					String credentialInfo = (String)atEx.getReturnObject();
					
					if(null != credentialInfo)
					{
						AtCredential cred = null;
						
						try
						{
							cred = authenticator.vrtsAtExtractCredentialInfo(libHandle, credentialInfo);
						}
						catch(VRTSAtException vrtsAt)
						{
							CommandFactory.printAtCommandError(vrtsAt, null);
							// Without the credential there is nothing to show or trust.
							return;
						}
						
						String msg = getCredDetailsString(cred);
						
						msg = msg + ResourceUtility.getLocalizedString("ESTABLISH.TRUST.ASK");
						
						int yesNo =JOptionPane.showConfirmDialog(GUIManager.getFrameContext(), 
                              msg,
                              ResourceUtility.getLocalizedString("ESTABLISH.TRUST.FAILED"),
                              JOptionPane.YES_NO_OPTION, 
                              JOptionPane.QUESTION_MESSAGE);
																				
						// "No" or closing the dialog skips the retry, and the refresh below still
						// runs.
						if(yesNo == JOptionPane.YES_OPTION)
						{
							byte[] hashValue = cred.getHashValue();
							
							// The 20-byte row made here is replaced by the credential's own hash
							// array on the next line, so the row takes that array's length.
							byte[][] rootHash = new byte[1][20];
							rootHash[0] = hashValue;
							// The retry keeps the same broker, security level and trust type, and
							// adds only the single root hash.
							AtRootTrustHandlingInfo rootTrustHandlingInfo = new AtRootTrustHandlingInfo(rootHash, 1, trustTypeConst);
							
							try
							{
								authenticator.vrtsAtSetupTrust(libHandle, brokerInfo, secLevel, rootTrustHandlingInfo);
								
								JOptionPane.showMessageDialog(GUIManager.getFrameContext(), 
                              ResourceUtility.getLocalizedString("ESTABLISH.TRUST.MESSAGE"),
                              ResourceUtility.getLocalizedString("DIALOG.TITLE.ESTABLISH_TRUST"),
                              JOptionPane.INFORMATION_MESSAGE);
							}
							catch(VRTSAtException vrts)
							{
							   CommandFactory.printAtCommandError(vrts,
	                                                                      ResourceUtility.getLocalizedString("ESTABLISH.TRUST.FAILED"));
							   // Returning here, as when the credential cannot be read, skips the
							   // refresh command below; every other path, including a declined
							   // prompt, still runs it.
							   return;
							}
						}
						
					}
					else
					{
					   // A failure without a returned credential is reported under the
					   // establish-trust title and then falls through to the refresh.
					   CommandFactory.printAtCommandError(atEx, 
                                                                      ResourceUtility.getLocalizedString("DIALOG.TITLE.ESTABLISH_TRUST"));
					}
			}


	
			CommandFactory.getCommandProcessor(CommandFactory.CMD_GET_TRUSTED_BROKERINFO).execute(null);
	}
	
	/**
	 * Builds the text shown in the trust prompt: a leading newline, a heading, then one "label
	 * value" line each for user, domain name, domain type, hash, issued by and issued to. The hash
	 * is rendered as lowercase hex, two digits per byte.
	 */
	public String getCredDetailsString(AtCredential cred)
	{
		byte[] hashVal = cred.getHashValue();
		String hashString = "";
		for(int x=0; x< hashVal.length; x++)
		{
			int value = hashVal[x];
		    // Masking turns the signed byte into 0 to 255, so a byte of -1 gives 255 and prints as
		    // "ff", not "ffffffff".
		    int byteval = value & 0xff;
			// Each byte is padded to two digits, as the root broker tab shows it: 0x0a gives "0a".
			hashString = hashString + (byteval < 0x10 ? "0" : "") + Integer.toHexString(byteval);
		}
	
		
		String credInfo = "\n";
		credInfo = credInfo + ResourceUtility.getLocalizedString("CRED.DETAILS") + "\n"; 
	    credInfo = credInfo + ResourceUtility.getLocalizedString("PRPL.USER") + " " +cred.getUserInfo().getUserName() + "\n";
		credInfo = credInfo + ResourceUtility.getLocalizedString("DMN.NAME") + " " +cred.getUserInfo().getDomainInfo().getDomainName() + "\n";
		credInfo = credInfo + ResourceUtility.getLocalizedString("DMN.TYPE") + " " +cred.getUserInfo().getDomainInfo().getDomainType() + "\n";
		credInfo = credInfo + ResourceUtility.getLocalizedString("CONFIGURE.HASH") + " " +hashString + "\n";
		credInfo = credInfo + ResourceUtility.getLocalizedString("ISSUED.BY") + " " +cred.getIssuedBy() + "\n";
		credInfo = credInfo + ResourceUtility.getLocalizedString("ISSUED.TO") + " " +cred.getIssuedTo() + "\n";
			
		return credInfo;
	}
	
	public int getId() {
		return CommandFactory.CMD_ESTABLISH_TRUST;
	}
}
