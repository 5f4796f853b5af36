/*
 * Integer ids for domain and credential-manager operations, numbered 1 to 12 with no gaps or
 * repeats, so each id names exactly one operation.
 */
package vrts.vss.gui.ui;

public class OperationConstants {
	// Operation IDs.

	public final static int PRIVATE_DOMAIN_ADD = 1;

	public final static int PRIVATE_DOMAIN_DELETE = 2;
	public final static int PUBLIC_DOMAIN_FETCH = 3;
	public final static int PRIVATE_DOMAIN_FETCH = 4;

	public final static int PRIVATE_DOMAIN_PRPL_ADD = 5;

	public final static int PRIVATE_DOMAIN_PRPL_DELETE = 6;

	/**
	 * The credential-manager ids continue from the domain ids, starting at 7.
	 */
	public final static int CREDMGR_GET_CREDSTORE = 7;

	public final static int CREDMGR_SET_CREDSTORE = 8;
	public final static int CREDMGR_GET_TRUSTED_BROKER_INFO = 9;

	public final static int CREDMGR_GET_DOMAIN_BROKER_INFO = 10;

	public final static int CREDMGR_REMOVE_TRUSTED_BROKER_INFO = 11;

	public final static int CREDMGR_GET_PERSONAL_CREDENTIALS = 12;
}
