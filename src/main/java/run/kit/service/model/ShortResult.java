/*
 * Holds the return code and message of a call plus one short value. The value stays 0 when the
 * code-and-message constructor is used.
 */
package run.kit.service.model;

public class ShortResult extends ValueResult {
  protected short value;

  protected ShortResult() {
  }

  protected ShortResult(
      int returnCode, String returnMessage
  ) {
    super(returnCode, returnMessage);
  }

  protected ShortResult(
      int returnCode, String returnMessage,
      short value
  ) {
    super(returnCode, returnMessage);

    this.value = value;
  }

  public short shortValue() {
    return this.value;
  }
}
