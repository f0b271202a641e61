/*
 * Pairs a status with one float. All its constructors are protected, so other packages get
 * instances from BaseResult.floatResult or ModelFactory.
 */
package run.kit.service.model;

public class FloatResult extends ValueResult {

	protected float value;

	protected FloatResult() {
		super();
	}

	protected FloatResult(int code, String message) {
		super(code, message);
	}

	protected FloatResult(int code, String message, float value) {
		super(code, message);

		this.value = value;
	}

	public float floatValue() {
		return this.value;
	}

}
