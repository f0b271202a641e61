/*
 * Holds an immutable pair of a value and its declared type, built only through create or the
 * subclass constructor.
 */
package run.kit.service.model;

/**
 * 返回值数据结构
 */
public class ResultValue {
  public static final ResultValue NULL = new ResultValue(Object.class, null);

  protected Class<?> valueType;
  protected Object value;

  protected ResultValue(Class<?> valueType, Object value) {
    this.valueType = valueType;
    this.value = value;
  }

  public static ResultValue create(Class<?> valueType, Object value) {
    // A null type with a null value returns the shared NULL instance. A null type with a value
    // such as 5 gets Object.class as its type.
    if (valueType == null) {
      if (value == null)
        return NULL;

      valueType = Object.class;
    }

    return new ResultValue(valueType, value);
  }

  public Class<?> getValueType() {
    return this.valueType;
  }

  public Object getValue() {
    return this.value;
  }

  public boolean isNull() {
    return this.value == null;
  }
}
