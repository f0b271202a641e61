/*
 * Builds every typed property accessor on one string store: typed setters turn the value into text
 * and call setValue(String, String), and typed getters read the text with a null default and hand
 * it, with the caller's default, to StringUtils. A subclass therefore supplies the string pair
 * plus key listing, removal, flushing and the two flags.
 */
package run.kit.props;

import java.util.Set;

import run.kit.utils.StringUtils;

/** 配置信息获取结构 **/
public abstract class Props implements
BooleanProps, CharProps,
IntProps, LongProps,
FloatProps, DoubleProps,
StringProps {

  protected Props() {
  }
  
  @Override
  public void setValue(String key, boolean value) {
    // Booleans are stored as the TRUE or FALSE constants defined below, "true" or "false".
    String text = value ? TRUE : FALSE;
    setValue(key, text);
  }
  
  @Override
  public boolean booleanValue(String key, boolean defaultValue) {
    // The null default makes a missing key reach StringUtils as null, with the caller's default
    // passed alongside.
    String text = stringValue(key, null);
    return StringUtils.booleanValue(text, defaultValue);
  }
  
  @Override
  public void setValue(String key, char value) {
    String text = Character.toString(value);
    setValue(key, text);
  }
  
  @Override
  public char charValue(String key, char defaultValue) {
    String text = stringValue(key, null);
    return StringUtils.charValue(text, defaultValue);
  }
  
  @Override
  public void setValue(String key, int value) {
    String text = Integer.toString(value);
    setValue(key, text);
  }
  
  @Override
  public int intValue(String key, int defaultValue) {
    String text = stringValue(key, null);
    return StringUtils.intValue(text, defaultValue);
  }
  
  @Override
  public void setValue(String key, long value) {
    String text = Long.toString(value);
    setValue(key, text);
  }
  
  @Override
  public long longValue(String key, long defaultValue) {
    String text = stringValue(key, null);
    return StringUtils.longValue(text, defaultValue);
  }
  
  @Override
  public void setValue(String key, float value) {
    // Float.toString is used, so 1.5f is stored as "1.5" and 1e10f as "1.0E10".
    String text = Float.toString(value);
    setValue(key, text);
  }
  
  @Override
  public float floatValue(String key, float defaultValue) {
    String text = stringValue(key, null);
    return StringUtils.floatValue(text, defaultValue);
  }
  
  @Override
  public void setValue(String key, double value) {
    String text = Double.toString(value);
    setValue(key, text);
  }
  
  @Override
  public double doubleValue(String key, double defaultValue) {
    String text = stringValue(key, null);
    return StringUtils.doubleValue(text, defaultValue);
  }
  
  public abstract Set<String> keySet();
  
  public abstract boolean containsKey(String key);
  
  public abstract void remove(String key);
  
  public abstract void removeAll();
  
  public abstract boolean isConcurrent();
  
  public abstract boolean isRealOnly();
  
  public abstract void flush();
  
  public static final String FALSE = "false";
  public static final String TRUE = "true";

}
