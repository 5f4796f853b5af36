/*
 * Event passed to ICommandListener objects, carrying an operation id, a Vector of results and a
 * result id, together with named integer status codes in two ranges, 3001 to 3058 and 11001 to
 * 11013. The object can be changed in place through setInfo, so a sender can reuse one instance
 * across deliveries.
 */
package vrts.vss.gui.commands;

import java.util.EventObject;
import java.util.Vector;

public class CommandResultEvent extends EventObject {
   public static final int VRTSAZ_ERR_AUTHENTICATION_FAILED = 3001;
   public static final int VRTSAZ_ERR_NETWORK_ERROR = 3042;
   public static final int VRTSAZ_ERR_NOT_FOUND = 3044;
   public static final int VRTSAZ_ERR_PERMISSION_DENIED = 3049;
   public static final int VRTSAZ_ERR_SERVER_NOT_READY = 3058;
   
   public static final int ERROR_JNI_COMMUNICATION = 11001;
   public static final int INITIALIZE_AT_FAILED = 11002;
   public static final int INITIALIZE_AZ_FAILED = 11003;
   public static final int INITIALIZE_AUTHENTICATION_FAILED = 11004;
   public static final int CONNECT_AZ_SERVER_FAILED = 11005;
   public static final int INITIALIZE_AZ_SUCCESSFUL = 11006;
   public static final int FETCH_COMMON_AZ_DATA_FAILED = 11007;

public static final int FETCH_COMMON_AZ_DATA_SUCCESSFUL = 11008;

   public static final int ADD_AZ_GRP_MEMBER_FAILED = 11009;
   public static final int ADD_AZ_GRP_MEMBER_PARTIL_SUCCESSFUL = 11010;
   public static final int ADD_AZ_GRP_MEMBER_SUCCESSFUL = 11011;

   public static final int NO_CLASS_DEF_FOUND_ERROR = 11012;
   public static final int UNSATISFIED_LINK_ERROR = 11013;

   private int operationId;
   private Vector result;
   /**
    * Kept apart from the EventObject source so that getSource returns this field; only the
    * four-argument constructor sets it.
    */
   private Object source;
   private int resultId;

   /**
    * Leaves the source field null, so getSource returns null even though EventObject got the source.
    */
   public CommandResultEvent(Object source) {
      super(source);
   }
   /**
    * eventId is stored as the operation id that getOperationId returns.
    */
   public CommandResultEvent(Object source, int eventId, Vector results,
      int resultId ) {
      super(source);
      this.operationId = eventId;
      this.source = source;
      this.result = results;
      this.resultId = resultId;
   }

   /**
    * Replaces the operation id, results and result id in place; the source stays whatever the
    * constructor set.
    */
   public void setInfo(int eventId, Vector results, int resultId ) {
      this.operationId = eventId;
      this.result = results;
      this.resultId = resultId;
   }

   public Object getSource() {
      return source;
   }

   public int getOperationId() {
      return operationId;
   }

   public Vector getResult() {
      return result;
   }

   public int getResultID(){
   return this.resultId;
   }
}
