/*
 * Declares storing a char under a string key and reading it back with a fallback.
 */
package run.kit.props;

public interface CharProps {

  public abstract void setValue(String key, char value);
  public abstract char charValue(String key, char defaultValue);

}
