package vrts.vss.sdk.at.exception;

/**
 * Stand-in for the broker SDK's error: the broker's decimal error code and, for a root that is not
 * yet trusted, the root's credential string.
 */
public class VRTSAtException extends Exception {

	private final int decError;
	private final Object returnObject;

	public VRTSAtException(int decError) {
		this(decError, null);
	}

	public VRTSAtException(int decError, Object returnObject) {
		super("broker error " + decError);
		this.decError = decError;
		this.returnObject = returnObject;
	}

	public int getDecError() {
		return decError;
	}

	public Object getReturnObject() {
		return returnObject;
	}
}
