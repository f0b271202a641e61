/*
 * Holds a char array payload with its status and gives bounds-checked reads by index.
 */
package run.kit.service.model;

import run.kit.common.UniException;
import run.kit.utils.ArrayUtils;

public class CharArrayResult extends ArrayResult {

	/**
	 * May be null; length then reports 0 and get rejects every index.
	 */
	protected char[] array;

	protected CharArrayResult() {
		super();
	}

	public CharArrayResult(int code, String message) {
		super(code, message);
	}

	public CharArrayResult(int code, String message, char[] value) {
		super(code, message);

		this.array = ArrayUtils.copyOf(value);
	}

	@Override
	public int length() {
		char[] arr = this.array;

		return (null == arr) ? 0 : arr.length;
	}

	/**
	 * Throws UniException for a negative index, one at or past the length, or any index when the
	 * array is null; with 2 chars, index 2 throws.
	 */
	public char get(int index) throws UniException {
		if (index < 0) {
			throw new UniException("args.index.range");
		}

		char[] arr = this.array;

		if (null == arr) {
			throw new UniException("args.index.range");
		}

		if (index >= arr.length) {
			throw new UniException("args.index.range");
		}

		return arr[index];
	}

	public char[] array() {
		return this.array;
	}

}
