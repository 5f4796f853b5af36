package vrts.vss.gui.cache;

import java.util.Vector;

/** This clss maintains the UI Cache for LIST CREDENTIALS===>Personal Credentials Vector table.
 *  If the client sends "List Credentials" command repeadly, client must be 
 *  re-directed to this cache. This class acts like Containe or Holder class 
 */
public class PersonalCredentialMap
{

    private static PersonalCredentialMap m_personalCredentialMap;
    private Vector personalCredentials;
    
    private PersonalCredentialMap()
    {
        personalCredentials = new Vector();
    }

    public static PersonalCredentialMap getPersonalCredentialMap()
    {
        if (m_personalCredentialMap == null)
            m_personalCredentialMap = new PersonalCredentialMap();
        return m_personalCredentialMap;
    }
    
    public void setCredentialStore(Vector personalCredentialList)
    {
    	// Replaces the stored vector by reference, so later edits by the caller show up here; a
    	// null argument makes addCredentialToStore throw.
    	personalCredentials = personalCredentialList;
    }
    
    public void addCredentialToStore(Object attribs)
    {
    	// Appends without a duplicate check, so repeated adds store repeated entries.
    	personalCredentials.add(attribs);
    }
    
    public Vector getCredentialStore()
    {
    	return personalCredentials;
    }
    
}
