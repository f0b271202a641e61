/*
 * Shared constants for results: type-name strings, parameter keys, numeric return codes and the
 * messages that go with those codes.
 */
package run.kit.service.model;

public class ResultConsts {
  // string value definitions
  public final static String STR_RETURN = "return";

  /**
   * Primitive and string type names; each array name is the element name followed by [], so
   * STR_INT is int and STR_INTS is int[].
   */
  public final static String STR_BYTE = "byte";
  public final static String STR_BOOLEAN = "boolean";
  public final static String STR_DOUBLE = "double";
  public final static String STR_FLOAT = "float";
  public final static String STR_INT = "int";
  public final static String STR_LONG = "long";
  public final static String STR_SHORT = "short";
  public final static String STR_CHAR = "char";
  public final static String STR_STRING = "string";
  public final static String STR_BYTES = "byte[]";
  public final static String STR_BOOLEANS = "boolean[]";
  public final static String STR_DOUBLES = "double[]";
  public final static String STR_FLOATS = "float[]";
  public final static String STR_INTS = "int[]";
  public final static String STR_LONGS = "long[]";
  public final static String STR_SHORTS = "short[]";
  public final static String STR_CHARS = "char[]";
  public final static String STR_STRINGS = "string[]";

  // parameter key definition
  public final static String PARAM_CODE = "code";
  /**
   * Parameter keys under which a result's code and message are passed.
   */
  public final static String PARAM_MESSAGE = "message";

  // return numbers definition
  public final static int R_OK = 1;
  /**
   * R_OK is the only positive code. Failures of the call path use -1 through -8, from timeouts to
   * permission denied.
   */
  public final static int R_CLIENT_TIMEOUT = -1;
  public final static int R_SERVER_TIMEOUT = -2;
  public final static int R_CLIENT_ERROR = -3;
  public final static int R_SERVER_ERROR = -4;
  public final static int R_SERVICE_ERROR = -5;
  public final static int R_BAD_REQUEST = -6;
  public final static int R_BAD_RESPONSE = -7;
  public final static int R_PERMISSION_DENIED = -8;

  /**
   * The data-state codes sit in a separate range, -20 to -22, away from the call-failure codes.
   */
  public final static int R_DATA_EXPIRED = -20;
  public final static int R_DATA_FRESH = -21;
  public final static int R_DATA_ERROR = -22;

  // return messages definition
  public final static String MSG_OK = "OK";
  /**
   * Each MSG_ constant pairs by name with an R_ code, for example R_BAD_REQUEST -6 goes with Bad
   * Request and R_DATA_FRESH -21 with Data Fresh.
   */
  public final static String MSG_CLIENT_TIMEOUT = "Client Timeout";
  public final static String MSG_SERVER_TIMEOUT = "Server Timeout";
  public final static String MSG_CLIENT_ERROR = "Client Error";
  public final static String MSG_SERVER_ERROR = "Server Error";
  public final static String MSG_SERVICE_ERROR = "Service Error";
  public final static String MSG_BAD_REQUEST = "Bad Request";
  public final static String MSG_BAD_RESPONSE = "Bad Response";
  public final static String MSG_PERMISSION_DENIED = "Permission Denied";

  public final static String MSG_DATA_EXPIRED = "Data Expired";
  public final static String MSG_DATA_FRESH = "Data Fresh";
  public final static String MSG_DATA_ERROR = "Data Error";
}
