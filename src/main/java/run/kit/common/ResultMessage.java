/*
 * Gives the string form of each result code in ResultCode, under the same constant names and in
 * the same groups. ResultCodeUtils and ResultMessageUtils map between the two tables.
 */
package run.kit.common;

public interface ResultMessage {

  /**
   * ResultMessageUtils has no case for this value, yet "unknown" still maps back to code 0 through
   * that switch's default branch.
   */
  public static final String UNKNOWN = "unknown";
  public static final String OK = "ok";

  /**
   * These strings serve as case labels in ResultMessageUtils, so they must stay distinct, or that
   * class stops compiling.
   */
  public static final String NULL_ARGUMENT = "nullArgument";
  public static final String INVALID_ARGUMENT = "invalidArgument";
  public static final String NULL_LOCAL_VARIABLE = "nullLocalVariable";
  public static final String INVALID_LOCAL_VARIABLE = "invalidLocalVariable";
  public static final String NULL_FIELD = "nullField";
  public static final String INVALID_FIELD = "invalidField";
  public static final String OUT_OF_RANGE = "outOfRange";
  public static final String NOT_CONFIGURED = "notConfigured";

  public static final String CLOCK_EXCEPTION = "clockException";
  public static final String NOT_INSTALLED = "notInstalled";
  public static final String NOT_SUPPORTED = "notSupported";

  public static final String READ_ONLY = "readOnly";

  public static final String NO_NETWORK = "noNetwork";
  public static final String CONNECTED = "connected";
  public static final String DISCONNECTED = "disconnected";

  public static final String SERVER_ERROR = "serverError";
  public static final String ACCESS_DENIED = "accessDenied";

}
