/*
 * Defines the integer result codes shared by ResultObject, UniException and the two mapping
 * utilities, grouped by thousands: argument and variable checks from 10000, environment from
 * 11000, IO from 12000, network from 13000 and server from 14000. Codes at or above CUSTOM_BASE
 * count as custom in ResultObject and UniException.
 */
package run.kit.common;

public interface ResultCode {

  // Result Codes
  public static final int UNKNOWN = 0;
  public static final int OK = 1;

  /**
   * 0x10000 is 65536, one above MAX_SYS_CODE (65535), so isCustom is true from 65536 upward and
   * false for every predefined code.
   */
  public static final int CUSTOM_BASE = 0x10000;

  // Predefined System Result Codes
  public static final int MAX_SYS_CODE = 0xffff;
  public static final int NULL_ARGUMENT = 10000;
  public static final int INVALID_ARGUMENT = 10001;
  public static final int NULL_LOCAL_VARIABLE = 10002;
  public static final int INVALID_LOCAL_VARIABLE = 10003;
  public static final int NULL_FIELD = 10004;
  public static final int INVALID_FIELD = 10005;
  public static final int OUT_OF_RANGE = 10006;
  public static final int NOT_CONFIGURED = 10007;

  /**
   * Each *_BASE here equals the first code of the group just above it: 10000, 11000, 12000, 13000
   * and 14000.
   */
  public static final int CALL_BASE = 10000;

  public static final int CLOCK_EXCEPTION = 11000;
  public static final int NOT_INSTALLED = 11001;
  public static final int NOT_SUPPORTED = 11002;

  public static final int ENV_BASE = 11000;

  public static final int READ_ONLY = 12000;

  public static final int IO_BASE = 12000;

  public static final int NO_NETWORK = 13000;
  public static final int CONNECTED = 13001;
  public static final int DISCONNECTED = 13002;

  public static final int NET_BASE = 13000;

  public static final int SERVER_ERROR = 14000;
  public static final int ACCESS_DENIED = 14001;

  public static final int SERVER_BASE = 14000;

}
