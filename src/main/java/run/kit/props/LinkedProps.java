/*
 * Presents two Props as one, with left taking priority: reads try left and fall back to right,
 * writes go to the first store that accepts them, and removal, clearing and flushing reach both.
 * The pair reports concurrent only when both children are, and read-only only when both are.
 */
package run.kit.props;

import java.util.HashSet;
import java.util.Set;

import run.kit.common.UniException;

/** 使用 2 个扩展性配置信息获取其配置信息 **/
public class LinkedProps extends Props {
  
  /**
   * Leaves both stores null, so a subclass must assign left and right before any method runs,
   * because none of the methods checks them.
   */
  protected LinkedProps() {
  }
  
  /**
   * Rejects a null store with UniException, which lets every method dereference both fields
   * without checks.
   */
  public LinkedProps(Props left, Props right) throws UniException {
    if (left == null) {
      throw new UniException("args.left.null");
    }
    if (right == null) {
      throw new UniException("args.right.null");
    }
    this.left = left;
    this.right = right;
  }
  
  @Override
  public Set<String> keySet() {
    Props left = this.left;
    Props right = this.right;
    
    Set<String> keys1 = left.keySet();
    Set<String> keys2 = right.keySet();
    
    // When one side is empty, the other side's own set object is returned; otherwise a new HashSet
    // merges them and collapses shared keys. Example: {a,b} with {b,c} gives a new set {a,b,c}.
    Set<String> keys = null;
    if (keys1.isEmpty()) {
      keys = keys2;
    }
    else
    if (keys2.isEmpty()) {
      keys = keys1;
    }
    else {
      keys = new HashSet<>();
      keys.addAll(keys1);
      keys.addAll(keys2);
    }
    
    return keys;
  }

  @Override
  public void setValue(String key, String value) {
    Props left = this.left;
    // Left takes the write whenever it is not read-only; right gets it only otherwise, and with
    // both read-only the value is dropped. Every typed overload below follows this order and
    // passes the typed value, so each child does its own conversion.
    if (! left.isRealOnly()) {
      left.setValue(key, value);
      return;
    }
    
    Props right = this.right;
    if (right.isRealOnly()) {
      return;
    }
    
    right.setValue(key, value);
  }
  
  @Override
  public void setValue(String key, int value) {
    Props left = this.left;
    if (!left.isRealOnly()) {
      left.setValue(key, value);
      return;
    }
    
    Props right = this.right;
    if (right.isRealOnly()) {
      return;
    }
    
    right.setValue(key, value);
  }
  @Override
  public void setValue(String key, long value) {
    Props left = this.left;
    if (!left.isRealOnly()) {
      left.setValue(key, value);
      return;
    }
    
    Props right = this.right;
    if (right.isRealOnly()) {
      return;
    }
    
    right.setValue(key, value);
  }
  @Override
  public void setValue(String key, boolean value) {
    Props left = this.left;
    if (!left.isRealOnly()) {
      left.setValue(key, value);
      return;
    }
    
    Props right = this.right;
    if (right.isRealOnly()) {
      return;
    }
    
    right.setValue(key, value);
  }
  @Override
  public void setValue(String key, char value) {
    Props left = this.left;
    if (!left.isRealOnly()) {
      left.setValue(key, value);
      return;
    }
    
    Props right = this.right;
    if (right.isRealOnly()) {
      return;
    }
    
    right.setValue(key, value);
  }
  @Override
  public void setValue(String key, float value) {
    Props left = this.left;
    if (!left.isRealOnly()) {
      left.setValue(key, value);
      return;
    }
    
    Props right = this.right;
    if (right.isRealOnly()) {
      return;
    }
    
    right.setValue(key, value);
  }
  @Override
  public void setValue(String key, double value) {
    Props left = this.left;
    if (!left.isRealOnly()) {
      left.setValue(key, value);
      return;
    }
    
    Props right = this.right;
    if (right.isRealOnly()) {
      return;
    }
    
    right.setValue(key, value);
  }
  
  @Override
  public String stringValue(String key, String defaultValue) {
    // Left is asked with a null default so a missing key can be told apart from a stored value;
    // only right receives the caller's default.
    String leftValue = left.stringValue(key, null);
    if (leftValue != null) {
      return leftValue;
    }
    
    return right.stringValue(key, defaultValue);
  }
  
  @Override
  public int intValue(String key, int defaultValue) {
    Props left = this.left;
    // Chooses the store by containsKey, not by a non-null value: once left holds the key, its
    // result is final, even if that result is the caller's default, and right is skipped. The
    // other typed getters use the same rule.
    if (left.containsKey(key)) {
      return left.intValue(key, defaultValue);
    }
    
    return right.intValue(key, defaultValue);
  }
  
  @Override
  public long longValue(String key, long defaultValue) {
    Props left = this.left;
    if (left.containsKey(key)) {
      return left.longValue(key, defaultValue);
    }
    
    return right.longValue(key, defaultValue);
  }
  
  @Override
  public boolean booleanValue(String key, boolean defaultValue) {
    Props left = this.left;
    if (left.containsKey(key)) {
      return left.booleanValue(key, defaultValue);
    }
    
    return right.booleanValue(key, defaultValue);
  }
  
  @Override
  public char charValue(String key, char defaultValue) {
    Props left = this.left;
    if (left.containsKey(key)) {
      return left.charValue(key, defaultValue);
    }
    
    return right.charValue(key, defaultValue);
  }
  
  @Override
  public float floatValue(String key, float defaultValue) {
    Props left = this.left;
    if (left.containsKey(key)) {
      return left.floatValue(key, defaultValue);
    }
    
    return right.floatValue(key, defaultValue);
  }
  
  @Override
  public double doubleValue(String key, double defaultValue) {
    Props left = this.left;
    if (left.containsKey(key)) {
      return left.doubleValue(key, defaultValue);
    }
    
    return right.doubleValue(key, defaultValue);
  }
  
  @Override
  public boolean containsKey(String key) {
    Props left = this.left;
    // A key counts as present when either store yields non-null text for it; the children's own
    // containsKey is not used here.
    String value1 = left.stringValue(key, null);
    if (value1 != null) {
      return true;
    }
    
    Props right = this.right;
    String value2 = right.stringValue(key, null);
    if (value2 != null) {
      return true;
    }
    
    return false;
  }
  
  @Override
  public void flush() {
    Props left = this.left;
    Props right = this.right;
    
    // Left is flushed first, so an exception there leaves right unflushed.
    left.flush();
    right.flush();
  }
  
  @Override
  public void remove(String key) {
    Props left = this.left;
    Props right = this.right;
    
    // Removing from both keeps the key from resurfacing from right once it is gone from left.
    left.remove(key);
    right.remove(key);
  }
  
  @Override
  public void removeAll() {
    Props left = this.left;
    Props right = this.right;
    
    left.removeAll();
    right.removeAll();
  }
  
  @Override
  public boolean isConcurrent() {
    Props left = this.left;
    Props right = this.right;
    
    return left.isConcurrent() && right.isConcurrent();
  }
  
  @Override
  public boolean isRealOnly() {
    Props left = this.left;
    Props right = this.right;
    
    return left.isRealOnly() && right.isRealOnly();
  }

  /**
   * Higher-priority store for reads and first choice for writes.
   */
  protected Props left;
  /**
   * Fallback store, read for keys that left lacks and written only when left is read-only.
   */
  protected Props right;
  
}
