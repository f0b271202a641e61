/*
 * Adds a value type to the status, for results whose payload items are checked against a class.
 */
package run.kit.service.model;

public class GenericResult extends BaseResult {

	protected Class<?> valueType;

	protected GenericResult() {
		super();
	}

	protected GenericResult(int code, String message) {
		super(code, message);
	}

	protected GenericResult(int code, String message, Class<?> valueType) {
		super(code, message);

		// A null type becomes Object.class here, while the other constructors leave valueType
		// null.
		if (null == valueType) {
			valueType = Object.class;
		}

		this.valueType = valueType;
	}

	public Class<?> getValueType() {
		return this.valueType;
	}

}
