/*
 * Declares storing a double under a string key and reading it back with a fallback.
 */
package run.kit.props;

public interface DoubleProps {

  public abstract void setValue(String key, double value);
  public abstract double doubleValue(String key, double defaultValue);

}
