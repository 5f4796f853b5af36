/*
 * Carries an operation's outcome: the list itself holds the rows, while a side map keeps named
 * values such as the operation id, header and result code.
 */
package vrts.vss.gui.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ResultSet extends ArrayList {

    private HashMap resultParams = new HashMap();

    public ResultSet() {
        super();
    }

    public void setOperationId(int opId) {
        resultParams.put("OperationId", new Integer(opId));
    }

    public void setHeader(Object header) {
        resultParams.put("Header", header);
    }

    public void setOperationResult(Object result) {
        resultParams.put("Result", result);
    }

    public void insertProperty(String resultParamName, Object object) {
        resultParams.put(resultParamName, object);
    }

    public Object getValue(String resultParamName) {
        return resultParams.get(resultParamName);
    }

    public Object getHeader() {
        return resultParams.get("Header");
    }

    public Iterator getKeySet() {
        return resultParams.keySet().iterator();
    }

    /**
     * Expects an Integer under "Result". A value of another type fails with ClassCastException,
     * and a missing one with NullPointerException.
     */
    public int getOperationResult() {
        return ((Integer) resultParams.get("Result")).intValue();
    }

    /**
     * Relies on setOperationId having stored an Integer under "OperationId".
     */
    public int getOperationId() {
        return ((Integer) resultParams.get("OperationId")).intValue();
    }
}
