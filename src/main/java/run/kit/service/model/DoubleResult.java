/*
 * Pairs a status with one double. All its constructors are protected, so other packages get
 * instances from BaseResult.doubleResult or ModelFactory.
 */
package run.kit.service.model;

public class DoubleResult extends ValueResult {

	protected double value;

	protected DoubleResult() {
		super();
	}

	protected DoubleResult(int code, String message) {
		super(code, message);
	}

	protected DoubleResult(int code, String message, double value) {
		super(code, message);

		this.value = value;
	}

	public double doubleValue() {
		return this.value;
	}

}
