/*
 * Holds the return code and message of a call plus one String value. The value starts as an empty
 * string, so the code-and-message constructor never leaves it null. The value constructor stores
 * whatever it is given, null included.
 */
package run.kit.service.model;

public class StringResult extends ValueResult {
  protected String value = "";

  protected StringResult() {
  }

  public StringResult(
      int returnCode, String returnMessage
  ) {
    super(returnCode, returnMessage);
  }

  protected StringResult(
      int returnCode, String returnMessage,
      String value
  ) {
    super(returnCode, returnMessage);

    this.value = value;
  }

  public String stringValue() {
    return this.value;
  }
}
