/*
 * Holds the return code and message of a call plus a single value and its declared type. The value
 * and type can be given directly or unpacked from a ResultValue, and toResultValue packs them back
 * up the same way.
 */
package run.kit.service.model;

public class ObjectResult extends BaseResult {
  protected Class<?> valueType;
  protected Object value;

  protected ObjectResult() {
  }

  public ObjectResult(int returnCode, String returnMessage) {
    super(returnCode, returnMessage);
  }

  public ObjectResult(
      int returnCode, String returnMessage,
      Class<?> valueType, Object value
  ) {
    super(returnCode, returnMessage);

    this.valueType = valueType;
    this.value = value;
  }

  public ObjectResult(
      int returnCode, String returnMessage,
      ResultValue value
  ) {
    super(returnCode, returnMessage);

    // A null ResultValue leaves both valueType and value null.
    if (value == null) {
      return;
    }

    this.valueType = value.valueType;
    this.value = value.value;
  }

  /**
   * Goes through ResultValue.create, so a null type with a null value comes back as the shared
   * NULL instance.
   */
  public ResultValue toResultValue() {
    return ResultValue.create(this.valueType, this.value);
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

  protected void set(Class<?> valueType, Object value) {
    this.valueType = valueType;
    this.value = value;
  }
}
