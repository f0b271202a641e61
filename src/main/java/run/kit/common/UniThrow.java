/*
 * Wraps each UniException factory in a static method that throws the result at once, so a check
 * can be written as a single statement. The exception is built inside the factory, which notifies
 * the observer before the throw. Because the stack trace is filled in when the exception is
 * constructed, its top frames are the factory and the UniThrow method rather than the caller.
 */
package run.kit.common;

public class UniThrow {
  
  /**
   * Declared void, so the compiler cannot tell that this never returns normally. Code after a
   * call, such as a return or assignment needed for definite assignment, must still be written.
   */
  public static void nullArgument(String message) throws UniException {
    throw UniException.nullArgument(message);
  }
  
  public static void invalidArgument(String message) throws UniException {
    throw UniException.invalidArgument(message);
  }
  
  /**
   * The cause is typed as Exception, matching UniException.invalidArgument. Passing an Error needs
   * the UniException constructor directly.
   */
  public static void invalidArgument(String message, Exception cause) throws UniException {
    throw UniException.invalidArgument(message, cause);
  }
  
  public static void nullLocalVariable(String message) throws UniException {
    throw UniException.nullLocalVariable(message);
  }
  
  public static void invalidLocalVariable(String message) throws UniException {
    throw UniException.invalidLocalVariable(message);
  }
  
  public static void nullField(String message) throws UniException {
    throw UniException.nullField(message);
  }
  
  public static void invalidField(String message) throws UniException {
    throw UniException.invalidField(message);
  }
  
  public static void outOfRange(String message) throws UniException {
    throw UniException.outOfRange(message);
  }
  
  public static void notConfigured(String message) throws UniException {
    throw UniException.notConfigured(message);
  }
  
  public static void clockException(String message) throws UniException {
    throw UniException.clockException(message);
  }
  
  public static void notInstalled(String message) throws UniException {
    throw UniException.notInstalled(message);
  }
  
  public static void notSupported(String message) throws UniException {
    throw UniException.notSupported(message);
  }
  
  public static void readOnly(String message) throws UniException {
    throw UniException.readOnly(message);
  }
  
  public static void noNetwork(String message) throws UniException {
    throw UniException.noNetwork(message);
  }
  
  public static void connected(String message) throws UniException {
    throw UniException.connected(message);
  }
  
  public static void disconnected(String message) throws UniException {
    throw UniException.disconnected(message);
  }
  
  public static void serverError(String message) throws UniException {
    throw UniException.serverError(message);
  }
  
  /**
   * Like every method here, this always throws, and it adds no behaviour beyond what its
   * UniException factory already provides.
   */
  public static void accessDenied(String message) throws UniException {
    throw UniException.accessDenied(message);
  }
  
}
