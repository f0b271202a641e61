/*
 * Holds an ordered payload of ResultValue items under a status, built from an array or a List,
 * with an optional element type. The typed constructors check each non-null item's valueType
 * against the given type before storing anything. A bad item therefore throws UniException and no
 * result is made. size, isEmpty and get all treat a null array as empty.
 */
package run.kit.service.model;

import java.util.List;

import run.kit.common.UniException;
import run.kit.utils.ArrayUtils;

public class ListResult extends GenericResult {

	/**
	 * Null when built with no payload or from a null or empty List; size reports 0 in either case.
	 */
	protected ResultValue[] array;

	protected ListResult() {
		super();
	}

	public ListResult(int code, String message) {
		super(code, message);
	}

	public ListResult(int code, String message, ResultValue[] value) {
		super(code, message);

		this.array = ArrayUtils.copyOf(value);
	}

	public ListResult(int code, String message, ResultValue[] value, boolean borrow) {
		super(code, message);

		// With borrow true, the caller's array is kept as is, so later writes to it show through
		// get.
		this.array = (!borrow ? ArrayUtils.copyOf(value) : value);
	}

	public ListResult(int code, String message, Class<?> valueType, ResultValue[] value, boolean borrow) throws UniException {
		super(code, message, valueType);

		// The check is skipped for a null or Object type. Null items pass, but an item with a null
		// valueType fails.
		if ((null != valueType) && (Object.class != valueType) && (null != value)) {
			for (ResultValue ret : value) {
				if (null == ret) {
					continue;
				}

				Class<?> cls = ret.valueType;

				if ((null == cls) || !valueType.isAssignableFrom(cls)) {
					throw new UniException("args.array.invalid");
				}
			}
		}

		this.array = (!borrow ? ArrayUtils.copyOf(value) : value);
	}

	public ListResult(int code, String message, List<ResultValue> value) {
		super(code, message);

		int n;

		ResultValue[] arr;

		// An empty List gives a null array, not a zero-length one; size and isEmpty treat both
		// alike.
		if ((null == value) || ((n = value.size()) <= 0)) {
			arr = null;
		} else {
			arr = new ResultValue[n];

			value.toArray(arr);
		}

		this.array = arr;
	}

	public ListResult(int code, String message, Class<?> valueType, List<ResultValue> value) throws UniException {
		super(code, message, valueType);

		if ((null != valueType) && (Object.class != valueType) && (null != value)) {
			int i, n;

			for (i = 0, n = value.size(); i < n; i += 1) {
				ResultValue ret = value.get(i);

				if (null == ret) {
					continue;
				}

				Class<?> cls = ret.valueType;

				if ((null == cls) || !valueType.isAssignableFrom(cls)) {
					// Same check as the array form, but a failure here reports args.list.invalid
					// instead of args.array.invalid.
					throw new UniException("args.list.invalid");
				}
			}
		}

		int n;

		ResultValue[] arr;

		if ((null == value) || ((n = value.size()) <= 0)) {
			arr = null;
		} else {
			arr = new ResultValue[n];

			value.toArray(arr);
		}

		this.array = arr;
	}

	public int size() {
		ResultValue[] arr = this.array;

		return (null == arr) ? 0 : arr.length;
	}

	public boolean isEmpty() {
		ResultValue[] arr = this.array;

		return ((null == arr) || (0 == arr.length));
	}

	public ResultValue get(int index) throws UniException {
		if (index < 0) {
			throw new UniException("args.index.range");
		}

		ResultValue[] arr = this.array;

		if (null == arr) {
			throw new UniException("args.index.range");
		}

		if (index >= arr.length) {
			throw new UniException("args.index.range");
		}

		return arr[index];
	}

	/**
	 * Called by ModelFactory.set. It stores the array reference without testing the items against
	 * the type, and turns a null type into Object.class.
	 */
	protected void set(Class<?> valueType, ResultValue[] value) {
		if (null == valueType) {
			valueType = Object.class;
		}

		this.valueType = valueType;
		this.array = value;
	}

}
