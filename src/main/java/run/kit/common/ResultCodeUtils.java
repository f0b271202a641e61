/*
 * Turns a ResultCode integer into its ResultMessage string with one switch;
 * ResultMessageUtils.intValue does the reverse lookup. Both switches must keep the same set of
 * codes for a value to survive a round trip, so a new code means adding a case in each class.
 */
package run.kit.common;

public class ResultCodeUtils {
  
  /**
   * The case labels are compile-time constants, so two ResultCode entries with the same value
   * would stop this class from compiling. For example, stringValue(13001) returns "connected" and
   * stringValue(14001) returns "accessDenied".
   */
  public static String stringValue(int code) {
    
    switch (code) {
      
      case ResultCode.UNKNOWN:
        return ResultMessage.UNKNOWN;
        
      case ResultCode.OK:
        return ResultMessage.OK;
        
      case ResultCode.NULL_ARGUMENT:
        return ResultMessage.NULL_ARGUMENT;
        
      case ResultCode.INVALID_ARGUMENT:
        return ResultMessage.INVALID_ARGUMENT;
        
      case ResultCode.NULL_LOCAL_VARIABLE:
        return ResultMessage.NULL_LOCAL_VARIABLE;
        
      case ResultCode.INVALID_LOCAL_VARIABLE:
        return ResultMessage.INVALID_LOCAL_VARIABLE;
        
      case ResultCode.NULL_FIELD:
        return ResultMessage.NULL_FIELD;
        
      case ResultCode.INVALID_FIELD:
        return ResultMessage.INVALID_FIELD;
        
      case ResultCode.OUT_OF_RANGE:
        return ResultMessage.OUT_OF_RANGE;
        
      case ResultCode.NOT_CONFIGURED:
        return ResultMessage.NOT_CONFIGURED;
        
        
      case ResultCode.CLOCK_EXCEPTION:
        return ResultMessage.CLOCK_EXCEPTION;
        
      case ResultCode.NOT_INSTALLED:
        return ResultMessage.NOT_INSTALLED;
        
      case ResultCode.NOT_SUPPORTED:
        return ResultMessage.NOT_SUPPORTED;
        
        
      case ResultCode.READ_ONLY:
        return ResultMessage.READ_ONLY;
        
        
      case ResultCode.NO_NETWORK:
        return ResultMessage.NO_NETWORK;
        
      case ResultCode.CONNECTED:
        return ResultMessage.CONNECTED;
        
      case ResultCode.DISCONNECTED:
        return ResultMessage.DISCONNECTED;
        
        
      case ResultCode.SERVER_ERROR:
        return ResultMessage.SERVER_ERROR;
        
      case ResultCode.ACCESS_DENIED:
        return ResultMessage.ACCESS_DENIED;
        
      // Any code without a case, such as 65535 or every custom code from 65536 up, maps to
      // "unknown", so the result is never null.
      default:
        return ResultMessage.UNKNOWN;
        
    }
    
  }

}
