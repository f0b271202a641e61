/*
 * Names the two string keys, code and message, as shared constants.
 */
package run.kit.common;

public interface ModelConstants {
  public static final String PARAM_CODE = "code";
  public static final String PARAM_MESSAGE = "message";
}
