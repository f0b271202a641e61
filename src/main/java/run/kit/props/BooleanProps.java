/*
 * Declares storing a boolean under a string key and reading it back with a fallback.
 */
package run.kit.props;

public interface BooleanProps {

  public abstract void setValue(String key, boolean value);
  public abstract boolean booleanValue(String key, boolean defaultValue);

}
