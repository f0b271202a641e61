/*
 * Abstract base for results carrying an array, exposing only its element count.
 */
package run.kit.service.model;

public abstract class ArrayResult extends BaseResult {

	protected ArrayResult() {
		super();
	}

	protected ArrayResult(int code, String message) {
		super(code, message);
	}

	public abstract int length();

}
