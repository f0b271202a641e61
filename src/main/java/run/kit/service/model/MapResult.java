/*
 * Holds a string-keyed payload of ResultValue items under a status, with an optional element type
 * checked the same way ListResult checks its items.
 */
package run.kit.service.model;

import java.util.HashMap;
import java.util.Map;

import run.kit.common.UniException;

public class MapResult extends GenericResult {

	protected HashMap<String, ResultValue> map;

	protected MapResult() {
		super();
	}

	public MapResult(int code, String message) {
		super(code, message);
	}

	public MapResult(int code, String message, Map<String, ResultValue> value) {
		super(code, message);

		// A null or empty map becomes null. Otherwise the entries go into a new HashMap, so later
		// changes to the caller's map do not show here.
		this.map = ((null == value) || value.isEmpty()) ? null : new HashMap<String, ResultValue>(value);
	}

	public MapResult(int code, String message, Class<?> valueType, Map<String, ResultValue> value) throws UniException {
		super(code, message, valueType);

		if ((null != valueType) && (Object.class != valueType) && (null != value) && (!value.isEmpty())) {
			for (Map.Entry<String, ResultValue> entry : value.entrySet()) {
				ResultValue ret = entry.getValue();

				if (null == ret) {
					continue;
				}

				Class<?> cls = ret.valueType;

				if ((null == cls) || !valueType.isAssignableFrom(cls)) {
					throw new UniException("args.list.invalid");
				}
			}
		}

		// Unlike the untyped constructor, this one keeps an empty map as an empty HashMap, so
		// getMap returns non-null.
		this.map = (null == value) ? null : new HashMap<String, ResultValue>(value);
	}

	public Map<String, ResultValue> getMap() {
		return this.map;
	}

	/**
	 * Stores the given HashMap itself, with no item check, and turns a null type into
	 * Object.class.
	 */
	protected void set(Class<?> valueType, HashMap<String, ResultValue> value) {
		if (null == valueType) {
			valueType = Object.class;
		}

		this.valueType = valueType;
		this.map = value;
	}

}
