/*
 * Keeps properties as strings in one in-memory map, a ConcurrentHashMap when built as concurrent
 * and a HashMap otherwise. A read-only flag silently turns writes, removals and clearing into
 * no-ops.
 */
package run.kit.props;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** 使用 HashMap 作为 Map 接口的配置信息获取结构 **/
public class MapProps extends Props {
  
  /**
   * 创建非线程安全，可读写的 MapProps
   */
  public MapProps() {
    this(false, false);
  }
  
  /**
   * 创建指定线程安全的，可读写的 MapProps
   * @param concurrent  指定 true 会使用 ConcurrentHashMap
   */
  public MapProps(boolean concurrent) {
    this(concurrent, false);
  }
  
  /**
   * 创建指定线程安全的、指定是否只读的 MapProps
   * @param concurrent  指定 true 会使用 ConcurrentHashMap
   */
  public MapProps(boolean concurrent, boolean readOnly) {
    // The map kind is fixed here; the concurrent field only reports this choice.
    Map<String, String> map = concurrent ? new ConcurrentHashMap<>() : new HashMap<>();
    
    this.concurrent = concurrent;
    this.readOnly = readOnly;
    this.map = map;
  }
  
  @Override
  public Set<String> keySet() {
    return map.keySet();
  }

  @Override
  public void setValue(String key, String value) {
    if (readOnly) {
      return;
    }
    
    // A null key or value becomes an empty string, which keeps ConcurrentHashMap from throwing on
    // nulls; as a result, setValue(k, null) later reads back as "" rather than as the caller's
    // default.
    String k = (key == null) ? "" : key;
    String v = (value == null) ? "" : value;
    
    map.put(k, v);
  }

  @Override
  public String stringValue(String key, String defaultValue) {
    // A null key looks up the empty-string key, matching how setValue stores it.
    String k = (key == null) ? "" : key;
    String v = map.get(k);
    if (v == null) {
      return defaultValue;
    }
    
    return v;
  }
  
  @Override
  public boolean containsKey(String key) {
    String k = (key == null) ? "" : key;
    return map.containsKey(k);
  }
  
  @Override
  public void remove(String key) {
    if (this.readOnly) {
      return;
    }
    
    String k = (key == null) ? "" : key;
    map.remove(k);
  }
  
  @Override
  public void removeAll() {
    if (this.readOnly) {
      return;
    }
    
    map.clear();
  }
  
  @Override
  public void flush() {
    // nop
  }
  
  @Override
  public boolean isConcurrent() {
    return concurrent;
  }
  
  @Override
  public boolean isRealOnly() {
    return readOnly;
  }
  
  /**
   * Can be changed after construction, and the flag is read on every write, so toggling it takes
   * effect immediately.
   */
  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  protected boolean concurrent;
  protected boolean readOnly;
  
  protected Map<String, String> map;
  
}
