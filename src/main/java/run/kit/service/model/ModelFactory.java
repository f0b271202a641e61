/*
 * Builds results in two steps. An alloc method returns an empty instance through a protected
 * no-argument constructor, and a matching set method then fills in the status or payload. The set
 * methods write fields directly and skip the work the public constructors do. They apply no
 * ArrayUtils.copyOf to arrays, turn no null message into an empty string, and run no valueType
 * test on list or map items. The factory's own constructor is protected, so it can be created only
 * within this package or by a subclass.
 */
package run.kit.service.model;

import java.util.HashMap;

import run.kit.common.UniException;

public class ModelFactory {

	protected ModelFactory() {
		super();
	}

	/**
	 * allocResult starts at code 0 with an empty message until set(BaseResult, ...) assigns a
	 * status.
	 */
	public BaseResult allocResult() {
		return new BaseResult();
	}

	public BooleanResult allocBooleanResult() {
		return new BooleanResult();
	}

	public CharResult allocCharResult() {
		return new CharResult();
	}

	public ByteResult allocByteResult() {
		return new ByteResult();
	}

	public ShortResult allocShortResult() {
		return new ShortResult();
	}

	public IntResult allocIntResult() {
		return new IntResult();
	}

	public LongResult allocLongResult() {
		return new LongResult();
	}

	public FloatResult allocFloatResult() {
		return new FloatResult();
	}

	public DoubleResult allocDoubleResult() {
		return new DoubleResult();
	}

	public StringResult allocStringResult() {
		return new StringResult();
	}

	public ObjectResult allocObjectResult() {
		return new ObjectResult();
	}

	public BooleanArrayResult allocBooleanArrayResult() {
		return new BooleanArrayResult();
	}

	public CharArrayResult allocCharArrayResult() {
		return new CharArrayResult();
	}

	public ByteArrayResult allocByteArrayResult() {
		return new ByteArrayResult();
	}

	public ShortArrayResult allocShortArrayResult() {
		return new ShortArrayResult();
	}

	public IntArrayResult allocIntArrayResult() {
		return new IntArrayResult();
	}

	public LongArrayResult allocLongArrayResult() {
		return new LongArrayResult();
	}

	public FloatArrayResult allocFloatArrayResult() {
		return new FloatArrayResult();
	}

	public DoubleArrayResult allocDoubleArrayResult() {
		return new DoubleArrayResult();
	}

	public StringArrayResult allocStringArrayResult() {
		return new StringArrayResult();
	}

	/**
	 * These three declare UniException, although the no-argument ListResult and MapResult
	 * constructors shown throw nothing.
	 */
	public ObjectArrayResult allocObjectArrayResult() throws UniException {
		return new ObjectArrayResult();
	}

	public ListResult allocListResult() throws UniException {
		return new ListResult();
	}

	public MapResult allocMapResult() throws UniException {
		return new MapResult();
	}

	/**
	 * msg is stored as given, so a null here leaves getMessage returning null.
	 */
	public void set(BaseResult ret, int code, String msg) {
		ret.code = code;
		ret.message = msg;
	}

	public void set(BooleanResult ret, boolean value) {
		ret.value = value;
	}

	public void set(CharResult ret, char value) {
		ret.value = value;
	}

	public void set(ByteResult ret, byte value) {
		ret.value = value;
	}

	public void set(ShortResult ret, short value) {
		ret.value = value;
	}

	public void set(IntResult ret, int value) {
		ret.value = value;
	}

	public void set(LongResult ret, long value) {
		ret.value = value;
	}

	public void set(FloatResult ret, float value) {
		ret.value = value;
	}

	public void set(DoubleResult ret, double value) {
		ret.value = value;
	}

	/**
	 * A null value is stored as an empty string, matching how BaseResult treats a null message.
	 */
	public void set(StringResult ret, String value) {
		if (null == value) {
			value = "";
		}

		ret.value = value;
	}

	public void set(ObjectResult ret, Class<?> valueType, Object value) {
		ret.set(valueType, value);
	}

	/**
	 * Each array setter keeps the caller's array itself, so later writes to that array show in the
	 * result.
	 */
	public void set(BooleanArrayResult ret, boolean[] value) {
		ret.array = value;
	}

	public void set(CharArrayResult ret, char[] value) {
		ret.array = value;
	}

	public void set(ByteArrayResult ret, byte[] value) {
		ret.array = value;
	}

	public void set(ShortArrayResult ret, short[] value) {
		ret.array = value;
	}

	public void set(IntArrayResult ret, int[] value) {
		ret.array = value;
	}

	public void set(LongArrayResult ret, long[] value) {
		ret.array = value;
	}

	public void set(FloatArrayResult ret, float[] value) {
		ret.array = value;
	}

	public void set(DoubleArrayResult ret, double[] value) {
		ret.array = value;
	}

	public void set(StringArrayResult ret, String[] value) {
		ret.array = value;
	}

	public void set(ObjectArrayResult ret, Class<?> valueType, Object[] value) {
		ret.set(valueType, value);
	}

	/**
	 * Goes through ListResult.set, which turns a null type into Object.class and does not check
	 * the items against it.
	 */
	public void set(ListResult ret, Class<?> valueType, ResultValue[] value) {
		ret.set(valueType, value);
	}

	/**
	 * MapResult.set keeps this HashMap itself rather than building a new one as the constructors
	 * do.
	 */
	public void set(MapResult ret, Class<?> valueType, HashMap<String, ResultValue> map) {
		ret.set(valueType, map);
	}

}
