/*
 * Pairs a status with one int. All its constructors are protected, so other packages get instances
 * from BaseResult.intResult or ModelFactory.
 */
package run.kit.service.model;

public class IntResult extends ValueResult {

	protected int value;

	protected IntResult() {
		super();
	}

	protected IntResult(int code, String message) {
		super(code, message);
	}

	protected IntResult(int code, String message, int value) {
		super(code, message);

		this.value = value;
	}

	public int intValue() {
		return this.value;
	}

}
