/*
 * Maps a ResultMessage string back to its ResultCode integer. It mirrors
 * ResultCodeUtils.stringValue, so a message produced there gives back the same code.
 */
package run.kit.common;

public class ResultMessageUtils {
  
  public static int intValue(String message) {
    
    // A switch on a null String throws NullPointerException, so null is turned into UNKNOWN (0)
    // before the switch is reached.
    if (message == null) {
      return ResultCode.UNKNOWN;
    }
    
    // Matching uses String.equals, so it is case-sensitive. "ok" gives 1, while "OK" or " ok" fall
    // through to 0.
    switch (message) {
      
      case ResultMessage.OK:
        return ResultCode.OK;
        
      case ResultMessage.NULL_ARGUMENT:
        return ResultCode.NULL_ARGUMENT;
        
      case ResultMessage.INVALID_ARGUMENT:
        return ResultCode.INVALID_ARGUMENT;
        
      case ResultMessage.NULL_LOCAL_VARIABLE:
        return ResultCode.NULL_LOCAL_VARIABLE;
        
      case ResultMessage.INVALID_LOCAL_VARIABLE:
        return ResultCode.INVALID_LOCAL_VARIABLE;
        
      case ResultMessage.NULL_FIELD:
        return ResultCode.NULL_FIELD;
        
      case ResultMessage.INVALID_FIELD:
        return ResultCode.INVALID_FIELD;
        
      case ResultMessage.OUT_OF_RANGE:
        return ResultCode.OUT_OF_RANGE;
        
      case ResultMessage.NOT_CONFIGURED:
        return ResultCode.NOT_CONFIGURED;
        
        
      case ResultMessage.CLOCK_EXCEPTION:
        return ResultCode.CLOCK_EXCEPTION;
        
      case ResultMessage.NOT_INSTALLED:
        return ResultCode.NOT_INSTALLED;
        
      case ResultMessage.NOT_SUPPORTED:
        return ResultCode.NOT_SUPPORTED;
        
        
      case ResultMessage.READ_ONLY:
        return ResultCode.READ_ONLY;
        

      case ResultMessage.NO_NETWORK:
        return ResultCode.NO_NETWORK;
        
      case ResultMessage.CONNECTED:
        return ResultCode.CONNECTED;
        
      case ResultMessage.DISCONNECTED:
        return ResultCode.DISCONNECTED;
        

      case ResultMessage.SERVER_ERROR:
        return ResultCode.SERVER_ERROR;
        
      case ResultMessage.ACCESS_DENIED:
        return ResultCode.ACCESS_DENIED;
        

      // Unrecognised text, and "unknown" itself, return 0, so a caller cannot tell a bad string
      // from a genuine unknown result.
      default:
        return ResultCode.UNKNOWN;
        
    }
    
  }

}
