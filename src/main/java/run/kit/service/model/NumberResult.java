/*
 * Abstract ValueResult subtype that adds only constructors passing the status through.
 */
package run.kit.service.model;

public abstract class NumberResult extends ValueResult {

	protected NumberResult() {
		super();
	}

	protected NumberResult(int code, String message) {
		super(code, message);
	}

}
