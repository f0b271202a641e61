/*
 * Declares storing a String under a string key and reading it back with a fallback.
 */
package run.kit.props;

public interface StringProps {

  public abstract void setValue(String key, String value);
  public abstract String stringValue(String key, String defaultValue);
  
}
