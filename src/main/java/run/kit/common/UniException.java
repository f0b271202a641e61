/*
 * Provides a checked exception that carries a ResultCode integer alongside the usual message and
 * cause. Every constructor reports the new instance to one static UniExceptionObserver, if one is
 * set, so notification happens when the exception is built, before or even without a throw. Static
 * factories build an exception for each predefined code, and the is* methods test the stored code
 * the same way ResultObject does.
 */
package run.kit.common;

public final class UniException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * One observer is shared by every UniException. Null, the starting value, means no one is
   * notified, and setObserver replaces any earlier observer rather than adding another.
   */
  private static UniExceptionObserver observer;

  public static void setObserver(UniExceptionObserver observer) {
    UniException.observer = observer;
  }

  public static UniExceptionObserver getObserver() {
    return observer;
  }

  /**
   * Only the constructors assign this. Those without a code argument use UNKNOWN (0).
   */
  private int code;

  public UniException() {
    super();

    this.code = ResultCode.UNKNOWN;

    this.threw();
  }

  public UniException(String message) {
    super(message);

    this.code = ResultCode.UNKNOWN;

    this.threw();
  }

  public UniException(Throwable cause) {
    super(cause);

    this.code = ResultCode.UNKNOWN;

    this.threw();
  }

  public UniException(String message, Throwable cause) {
    super(message, cause);

    this.code = ResultCode.UNKNOWN;

    this.threw();
  }

  /**
   * Accepts any int, including custom codes at or above CUSTOM_BASE. Nothing checks the value
   * against ResultCode.
   */
  public UniException(int code) {
    super();

    // The code is stored before threw() runs, so the observer can read it through getCode(). In
    // the other order the observer would see the int default, 0.
    this.code = code;

    this.threw();
  }

  public UniException(int code, String message) {
    super(message);

    this.code = code;

    this.threw();
  }

  public UniException(int code, Throwable cause) {
    super(cause);

    this.code = code;

    this.threw();
  }

  public UniException(int code, String message, Throwable cause) {
    super(message, cause);

    this.code = code;

    this.threw();
  }

  /**
   * Factories return the exception rather than throwing it, so callers write throw
   * UniException.nullArgument(msg). Building one notifies the observer even if it is never thrown.
   */
  public static UniException nullArgument(String message) {
    return new UniException(ResultCode.NULL_ARGUMENT, message);
  }

  public static UniException invalidArgument(String message) {
    return new UniException(ResultCode.INVALID_ARGUMENT, message);
  }

  /**
   * The cause is typed as Exception. For an Error or another Throwable, use the (int, String,
   * Throwable) constructor.
   */
  public static UniException invalidArgument(String message, Exception cause) {
    return new UniException(ResultCode.INVALID_ARGUMENT, message, cause);
  }

  public static UniException nullLocalVariable(String message) {
    return new UniException(ResultCode.NULL_LOCAL_VARIABLE, message);
  }

  public static UniException invalidLocalVariable(String message) {
    return new UniException(ResultCode.INVALID_LOCAL_VARIABLE, message);
  }

  public static UniException nullField(String message) {
    return new UniException(ResultCode.NULL_FIELD, message);
  }

  public static UniException invalidField(String message) {
    return new UniException(ResultCode.INVALID_FIELD, message);
  }

  public static UniException outOfRange(String message) {
    return new UniException(ResultCode.OUT_OF_RANGE, message);
  }

  public static UniException notConfigured(String message) {
    return new UniException(ResultCode.NOT_CONFIGURED, message);
  }

  public static UniException clockException(String message) {
    return new UniException(ResultCode.CLOCK_EXCEPTION, message);
  }

  public static UniException notInstalled(String message) {
    return new UniException(ResultCode.NOT_INSTALLED, message);
  }

  public static UniException notSupported(String message) {
    return new UniException(ResultCode.NOT_SUPPORTED, message);
  }

  public static UniException readOnly(String message) {
    return new UniException(ResultCode.READ_ONLY, message);
  }

  public static UniException noNetwork(String message) {
    return new UniException(ResultCode.NO_NETWORK, message);
  }

  public static UniException connected(String message) {
    return new UniException(ResultCode.CONNECTED, message);
  }

  public static UniException disconnected(String message) {
    return new UniException(ResultCode.DISCONNECTED, message);
  }

  public static UniException serverError(String message) {
    return new UniException(ResultCode.SERVER_ERROR, message);
  }

  public static UniException accessDenied(String message) {
    return new UniException(ResultCode.ACCESS_DENIED, message);
  }

  public int getCode() {
    return this.code;
  }

  public boolean isUnknown() {
    return ResultCode.UNKNOWN == this.code;
  }

  public boolean isOK() {
    return ResultCode.OK == this.code;
  }

  /**
   * For example, a code of 65536 gives true, while SERVER_ERROR (14000) or MAX_SYS_CODE (65535)
   * gives false.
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
   * Reads the static field once into a local, so the observer that was null-checked is the same
   * one that is called, even if setObserver runs meanwhile. A runtime exception from the observer
   * escapes the constructor, and the new UniException is never handed to its caller.
   */
  private void threw() {
    UniExceptionObserver observer = UniException.observer;
    if (observer == null) {
      return;
    }
    observer.threw(this);
  }

}
