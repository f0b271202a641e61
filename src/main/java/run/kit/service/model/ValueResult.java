/*
 * Common base for results that carry a single value, passing code and message on to BaseResult.
 */
package run.kit.service.model;

public abstract class ValueResult extends BaseResult {
  protected ValueResult() {
  }

  protected ValueResult(int returnCode, String returnMessage) {
    super(returnCode, returnMessage);
  }
}
