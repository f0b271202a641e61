/*
 * Pairs STR_* names with INT_* values. The first two pairs match ResultMessage and ResultCode, so
 * INT_OK is 1 and STR_OK is "ok", and INT_ARG_IS_NULL equals ResultCode.NULL_ARGUMENT at 10000.
 */
package run.kit.common;

public interface ResultCodeConstants {
  
  public static final String STR_UNKNOWN = "unknown";
  public static final String STR_OK = "ok";

  public static final String STR_ARG_IS_NULL = "argIsNull";
  public static final String STR_ARG_IS_INVALID = "argIsInvalid";
  public static final String STR_INDEX_OUT_OF_RANGE = "indexOutOfRange";

  public static final int INT_UNKNOWN = 0;
  public static final int INT_OK = 1;

  public static final int INT_ARG_IS_NULL = 10000;
  public static final int INT_ARG_IS_INVALID = 10001;
  public static final int INT_INDEX_OUT_OF_RANGE = 10002;

}
