/*
 * Pairs a status with one long. All its constructors are protected, so other packages get
 * instances from BaseResult.longResult or ModelFactory.
 */
package run.kit.service.model;

public class LongResult extends ValueResult {

	protected long value;

	protected LongResult() {
		super();
	}

	protected LongResult(int code, String message) {
		super(code, message);
	}

	protected LongResult(int code, String message, long value) {
		super(code, message);

		this.value = value;
	}

	public long longValue() {
		return this.value;
	}

}
