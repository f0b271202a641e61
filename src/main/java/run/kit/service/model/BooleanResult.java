/*
 * Pairs a status with one boolean. The value-taking constructor is protected, so other packages
 * obtain one through BaseResult.booleanResult.
 */
package run.kit.service.model;

public class BooleanResult extends ValueResult {

	protected boolean value;

	protected BooleanResult() {
		super();
	}

	public BooleanResult(int code, String message) {
		super(code, message);
	}

	protected BooleanResult(int code, String message, boolean value) {
		super(code, message);

		this.value = value;
	}

	public boolean booleanValue() {
		return this.value;
	}

}
