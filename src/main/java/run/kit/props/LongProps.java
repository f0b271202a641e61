/*
 * Declares storing a long under a string key and reading it back with a fallback.
 */
package run.kit.props;

public interface LongProps {

  public abstract void setValue(String key, long value);
  public abstract long longValue(String key, long defaultValue);

}
