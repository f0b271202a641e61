/*
 * Pairs a status with one byte. All its constructors are protected, so other packages get
 * instances from BaseResult.byteResult or ModelFactory.
 */
package run.kit.service.model;

public class ByteResult extends ValueResult {

	protected byte value;

	protected ByteResult() {
		super();
	}

	protected ByteResult(int code, String message) {
		super(code, message);
	}

	protected ByteResult(int code, String message, byte value) {
		super(code, message);

		this.value = value;
	}

	public byte byteValue() {
		return this.value;
	}

}
