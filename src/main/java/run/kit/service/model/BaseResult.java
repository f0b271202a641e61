/*
 * Carries a status code and message for a service call, with shared constants for common outcomes
 * built from ResultConsts. isOK compares the code with ResultConsts.R_OK and isCode with any given
 * value. Each factory method makes a new typed result that carries this instance's code and
 * message plus a value, array, list or map. A caller can pick a status constant and then attach
 * the payload, as in OK.intResult(5). The methods taking a Class declare UniException, which comes
 * from the typed result's constructor.
 */
package run.kit.service.model;

import java.util.Map;

import run.kit.common.UniException;

public class BaseResult {

	/**
	 * These constants are shared instances. The factory methods below only read their code and
	 * message and return a new object each call.
	 */
	public static final BaseResult OK = new BaseResult(ResultConsts.R_OK, ResultConsts.MSG_OK);

	public static final BaseResult CLIENT_TIMEOUT = new BaseResult(ResultConsts.R_CLIENT_TIMEOUT, ResultConsts.MSG_CLIENT_TIMEOUT);
	public static final BaseResult SERVER_TIMEOUT = new BaseResult(ResultConsts.R_SERVER_TIMEOUT, ResultConsts.MSG_SERVER_TIMEOUT);

	public static final BaseResult CLIENT_ERROR = new BaseResult(ResultConsts.R_CLIENT_ERROR, ResultConsts.MSG_CLIENT_ERROR);
	public static final BaseResult SERVER_ERROR = new BaseResult(ResultConsts.R_SERVER_ERROR, ResultConsts.MSG_SERVER_ERROR);

	public static final BaseResult SERVICE_ERROR = new BaseResult(ResultConsts.R_SERVICE_ERROR, ResultConsts.MSG_SERVICE_ERROR);

	public static final BaseResult BAD_REQUEST = new BaseResult(ResultConsts.R_BAD_REQUEST, ResultConsts.MSG_BAD_REQUEST);
	public static final BaseResult BAD_RESPONSE = new BaseResult(ResultConsts.R_BAD_RESPONSE, ResultConsts.MSG_BAD_RESPONSE);

	public static final BaseResult PERMISSION_DENIED = new BaseResult(ResultConsts.R_PERMISSION_DENIED, ResultConsts.MSG_PERMISSION_DENIED);

	public static final BaseResult DATA_EXPIRED = new BaseResult(ResultConsts.R_DATA_EXPIRED, ResultConsts.MSG_DATA_EXPIRED);
	public static final BaseResult DATA_FRESH = new BaseResult(ResultConsts.R_DATA_FRESH, ResultConsts.MSG_DATA_FRESH);
	public static final BaseResult DATA_ERROR = new BaseResult(ResultConsts.R_DATA_ERROR, ResultConsts.MSG_DATA_ERROR);

	/**
	 * Protected so the subclasses and ModelFactory in this package can assign code and message
	 * after construction.
	 */
	protected int code;
	protected String message;

	/**
	 * Reached through ModelFactory.allocResult. It starts at code 0 with an empty message, which
	 * ModelFactory.set can then replace.
	 */
	protected BaseResult() {
		super();

		this.code = 0;
		this.message = "";
	}

	public BaseResult(int code, String msg) {
		super();

		// A null message is stored as an empty string, so objects built here never report a null
		// message.
		if (null == msg) {
			msg = "";
		}

		this.code = code;
		this.message = msg;
	}

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	/**
	 * True only when the code equals ResultConsts.R_OK; the message plays no part.
	 */
	public boolean isOK() {
		return (ResultConsts.R_OK == this.code);
	}

	public boolean isCode(int value) {
		return (value == this.code);
	}

	public BooleanResult booleanResult(boolean value) {
		return new BooleanResult(this.code, this.message, value);
	}

	public CharResult charResult(char value) {
		return new CharResult(this.code, this.message, value);
	}

	public ByteResult byteResult(byte value) {
		return new ByteResult(this.code, this.message, value);
	}

	public ShortResult shortResult(short value) {
		return new ShortResult(this.code, this.message, value);
	}

	public IntResult intResult(int value) {
		return new IntResult(this.code, this.message, value);
	}

	public LongResult longResult(long value) {
		return new LongResult(this.code, this.message, value);
	}

	public FloatResult floatResult(float value) {
		return new FloatResult(this.code, this.message, value);
	}

	public DoubleResult doubleResult(double value) {
		return new DoubleResult(this.code, this.message, value);
	}

	public StringResult stringResult(String value) {
		return new StringResult(this.code, this.message, value);
	}

	/**
	 * Declares UniException because the ObjectResult constructor it calls does.
	 */
	public ObjectResult objectResult(Class<?> cls, Object value) throws UniException {
		return new ObjectResult(this.code, this.message, cls, value);
	}

	public BooleanArrayResult booleanArray(boolean[] value) {
		return new BooleanArrayResult(this.code, this.message, value);
	}

	public CharArrayResult charArray(char[] value) {
		return new CharArrayResult(this.code, this.message, value);
	}

	public ByteArrayResult byteArray(byte[] value) {
		return new ByteArrayResult(this.code, this.message, value);
	}

	public ShortArrayResult shortArray(short[] value) {
		return new ShortArrayResult(this.code, this.message, value);
	}

	public IntArrayResult intArray(int[] value) {
		return new IntArrayResult(this.code, this.message, value);
	}

	public LongArrayResult longArray(long[] value) {
		return new LongArrayResult(this.code, this.message, value);
	}

	public FloatArrayResult floatArray(float[] value) {
		return new FloatArrayResult(this.code, this.message, value);
	}

	public DoubleArrayResult doubleArray(double[] value) {
		return new DoubleArrayResult(this.code, this.message, value);
	}

	public StringArrayResult stringArray(String[] value) {
		return new StringArrayResult(this.code, this.message, value);
	}

	public StringArrayResult stringArray(String[] value, boolean borrow) {
		return new StringArrayResult(this.code, this.message, value, borrow);
	}

	public ObjectArrayResult objectArray(Class<?> cls, Object[] value) throws UniException {
		return new ObjectArrayResult(this.code, this.message, cls, value);
	}

	public ObjectArrayResult objectArray(Class<?> cls, Object[] value, boolean borrow) throws UniException {
		return new ObjectArrayResult(this.code, this.message, cls, value, borrow);
	}

	/**
	 * With no payload, the list reports size 0 and the map's getMap returns null.
	 */
	public ListResult listResult() {
		return new ListResult(this.code, this.message);
	}

	public ListResult listResult(ResultValue[] value) {
		return new ListResult(this.code, this.message, value);
	}

	/**
	 * With borrow true, the ListResult keeps the caller's array as is, so later writes to it show
	 * through get. With false, the array goes through ArrayUtils.copyOf.
	 */
	public ListResult listResult(ResultValue[] value, boolean borrow) {
		return new ListResult(this.code, this.message, value, borrow);
	}

	/**
	 * Throws UniException when any non-null element has a null valueType or one not assignable to
	 * cls. No check runs when cls is null or Object.
	 */
	public ListResult listResult(Class<?> cls, ResultValue[] value, boolean borrow) throws UniException {
		return new ListResult(this.code, this.message, cls, value, borrow);
	}

	public MapResult mapResult() {
		return new MapResult(this.code, this.message);
	}

	public MapResult mapResult(Map<String, ResultValue> value) {
		return new MapResult(this.code, this.message, value);
	}

	/**
	 * Uses the same element check as the typed list form, applied to the map's values.
	 */
	public MapResult mapResult(Class<?> cls, Map<String, ResultValue> value) throws UniException {
		return new MapResult(this.code, this.message, cls, value);
	}

}
