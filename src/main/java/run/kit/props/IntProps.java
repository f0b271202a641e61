/*
 * Declares storing an int under a string key and reading it back with a fallback.
 */
package run.kit.props;

public interface IntProps {

  public abstract void setValue(String key, int value);
  public abstract int intValue(String key, int defaultValue);

}
