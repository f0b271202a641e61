/*
 * Declares storing a float under a string key and reading it back with a fallback.
 */
package run.kit.props;

public interface FloatProps {

  public abstract void setValue(String key, float value);
  public abstract float floatValue(String key, float defaultValue);

}
