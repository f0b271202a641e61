/*
 * Pairs a status with one char; the value-taking constructor is protected, so other packages use
 * BaseResult.charResult.
 */
package run.kit.service.model;

public class CharResult extends ValueResult {

	protected char value;

	protected CharResult() {
		super();
	}

	public CharResult(int code, String message) {
		super(code, message);
	}

	protected CharResult(int code, String message, char value) {
		super(code, message);

		this.value = value;
	}

	public char charValue() {
		return this.value;
	}

}
