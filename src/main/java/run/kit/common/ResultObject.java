/*
 * Holds a mutable pair of result code and message. The is* methods test the code against single
 * ResultCode constants, and set replaces both values together. The message is carried as given and
 * is never derived from the code.
 */
package run.kit.common;

/** 结果对象类。 */
public class ResultObject {

  /** 结果接口。*/
  public interface Setter {
    
    public void set(int code, String message);

  }

  /**
   * Both fields are protected and change only through set or a subclass. Nothing keeps the message
   * matching the code.
   */
  protected int code;
  protected String message;
  
  /**
   * Starts as UNKNOWN with "unknown", so isUnknown() is true until set is called.
   */
  public ResultObject() {
    this.code = ResultCode.UNKNOWN;
    this.message = ResultMessage.UNKNOWN;
  }
  
  /**
   * Stores whatever pair is passed. ResultCodeUtils.stringValue(code) can supply a message that
   * matches the code.
   */
  public ResultObject(int code, String message) {
    this.code = code;
    this.message = message;
  }
  
  public int getCode() {
    return this.code;
  }
  
  public String getMessage() {
    return this.message;
  }
  
  public boolean isUnknown() {
    return ResultCode.UNKNOWN == this.code;
  }
  
  public boolean isOK() {
    return ResultCode.OK == this.code;
  }

  /**
   * Compares with CUSTOM_BASE (65536): 65536 gives true, 65535 gives false, and negative codes
   * give false.
   */
  public boolean isCustom() {
    return ResultCode.CUSTOM_BASE <= this.code;
  }

  public boolean isNullArgument() {
    return ResultCode.NULL_ARGUMENT == this.code;
  }

  public boolean isInvalidArgument() {
    return ResultCode.INVALID_ARGUMENT == this.code;
  }

  public boolean isNullLocalVariable() {
    return ResultCode.NULL_LOCAL_VARIABLE == this.code;
  }

  public boolean isInvalidLocalVariable() {
    return ResultCode.INVALID_LOCAL_VARIABLE == this.code;
  }

  public boolean isNullField() {
    return ResultCode.NULL_FIELD == this.code;
  }

  public boolean isInvalidField() {
    return ResultCode.INVALID_FIELD == this.code;
  }

  public boolean isOutOfRange() {
    return ResultCode.OUT_OF_RANGE == this.code;
  }

  public boolean isNotConfigured() {
    return ResultCode.NOT_CONFIGURED == this.code;
  }
  
  public boolean isClockException() {
    return ResultCode.CLOCK_EXCEPTION == this.code;
  }
  
  public boolean isNotInstalled() {
    return ResultCode.NOT_INSTALLED == this.code;
  }
  
  public boolean isNotSupported() {
    return ResultCode.NOT_SUPPORTED == this.code;
  }
  
  public boolean isReadOnly() {
    return ResultCode.READ_ONLY == this.code;
  }
  
  public boolean isNoNetwork() {
    return ResultCode.NO_NETWORK == this.code;
  }
  
  public boolean isConnected() {
    return ResultCode.CONNECTED == this.code;
  }
  
  public boolean isDisconnected() {
    return ResultCode.DISCONNECTED == this.code;
  }
  
  public boolean isServerError() {
    return ResultCode.SERVER_ERROR == this.code;
  }
  
  public boolean isAccessDenied() {
    return ResultCode.ACCESS_DENIED == this.code;
  }
  
  /**
   * Overwrites both fields in one call, which lets a method fill in a result object passed to it
   * by the caller.
   */
  public void set(int code, String message) {
    this.code = code;
    this.message = message;
  }

}
