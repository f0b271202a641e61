/*
 * Reads values back in the order they were written, one JSON text per line: each read takes the
 * next line, parses it with JSONTokener and converts the result with JSONValues.decode to the
 * requested class and type. Primitive reads refuse a null result, throwables are rebuilt as
 * UniException with a parsed stack trace, and attachments become a HashMap. All reads share one
 * reader, so a read that fails still uses up its line; cleanup closes the reader together with the
 * stream.
 */
package run.kit.service.serialization.json;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.service.serialization.Cleanable;
import run.kit.service.serialization.ObjectInput;

/**
 * JSON 对象输入
 * <p>
 * Reads the values that {@link JSONObjectOutput} writes, one JSON text per line. A value that
 * fails to convert still uses up its line, so the next read starts at the next value.
 */
public class JSONObjectInput implements ObjectInput, Cleanable {

	/**
	 * 构造函数初始化数据
	 *
	 * @param input 数据流
	 */
	public JSONObjectInput(InputStream input)
	{
		// UTF-8 is fixed rather than the platform default; the BufferedReader reads ahead, so the
		// stream should not be read directly once reading has started here.
		this.reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
	}

	@Override
	public boolean readBool() throws UniException
	{
		// For primitive classes readValue throws on a null result before this cast unboxes it, so
		// these reads fail with UniException rather than NullPointerException.
		return (Boolean) readValue(boolean.class, boolean.class);
	}

	@Override
	public byte readByte() throws UniException
	{
		return (Byte) readValue(byte.class, byte.class);
	}

	@Override
	public short readShort() throws UniException
	{
		return (Short) readValue(short.class, short.class);
	}

	@Override
	public int readInt() throws UniException
	{
		return (Integer) readValue(int.class, int.class);
	}

	@Override
	public long readLong() throws UniException
	{
		return (Long) readValue(long.class, long.class);
	}

	@Override
	public float readFloat() throws UniException
	{
		return (Float) readValue(float.class, float.class);
	}

	@Override
	public double readDouble() throws UniException
	{
		return (Double) readValue(double.class, double.class);
	}

	/**
	 * JSON null gives null.
	 */
	@Override
	public String readUTF() throws UniException
	{
		return (String) readValue(String.class, String.class);
	}

	@Override
	public byte[] readBytes() throws UniException
	{
		return (byte[]) readValue(byte[].class, byte[].class);
	}

	/**
	 * An event's data: null for a heartbeat, else the value as Object.
	 */
	@Override
	public Object readEvent() throws UniException
	{
		return readValue(Object.class, Object.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T readObject(Class<T> cls) throws UniException
	{
		return (T) readValue(cls, cls);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T readObject(Class<T> cls, Type type) throws UniException
	{
		// A null type falls back to the class itself.
		return (T) readValue(cls, type == null ? cls : type);
	}

	/**
	 * A UniException with the code, message and stack trace written by
	 * {@link JSONObjectOutput#writeThrowable(Object)}.
	 */
	@Override
	public Throwable readThrowable() throws UniException
	{
		Object json = next();
		if (!(json instanceof JSONObject)) {
			throw new UniException("json.throwable.invalid");
		}
		JSONObject object = (JSONObject) json;
		// A missing code gives 0; a missing or JSON null message stays null rather than becoming a
		// string.
		UniException e = new UniException(object.optInt("code", 0),
				object.isNull("message") ? null : object.optString("message"));
		// A missing stack gives empty text, which toStackTrace turns into an empty array.
		e.setStackTrace(toStackTrace(object.optString("stack", "")));
		return e;
	}

	@Override
	public Map<String, Object> readAttachments() throws UniException
	{
		Object json = next();
		// JSON null gives a new empty HashMap, so callers get a map they can add to in that case.
		if (json == JSONObject.NULL) {
			return new HashMap<>();
		}
		if (!(json instanceof JSONObject)) {
			throw new UniException("json.attachments.invalid");
		}
		return JSONValues.decodeMap((JSONObject) json, Object.class, Object.class, new HashMap<>());
	}

	@Override
	public void cleanup()
	{
		try {
			this.reader.close();
		} catch (IOException e) {
			Logger.warning(e);
		}
	}

	private Object readValue(Class<?> cls, Type type) throws UniException
	{
		Object value = JSONValues.decode(next(), cls, type);
		if (value == null && cls.isPrimitive()) {
			throw new UniException("json.value.null: " + cls);
		}
		return value;
	}

	/**
	 * The JSON value on the next line.
	 */
	private Object next() throws UniException
	{
		String line;
		try {
			line = this.reader.readLine();
		} catch (IOException e) {
			throw new UniException(e);
		}
		if (line == null) {
			throw new UniException("eof");
		}
		try {
			// Only the first JSON value on the line is parsed; the line is already consumed, so a
			// parse error does not shift later reads.
			return new JSONTokener(line).nextValue();
		} catch (JSONException e) {
			throw new UniException(e);
		}
	}

	/**
	 * The frames of the first trace in a stack trace text ("at class.method(file:line)" lines up
	 * to the first "Caused by:").
	 */
	private static StackTraceElement[] toStackTrace(String text)
	{
		List<StackTraceElement> elements = new ArrayList<>();
		for (String line : text.split("\n")) {
			String s = line.trim();
			if (s.startsWith("Caused by:")) {
				break;
			}
			int open = s.indexOf('(');
			int close = s.lastIndexOf(')');
			if (!s.startsWith("at ") || open < 0 || close < open) {
				continue;
			}
			String method = s.substring(3, open);
			int slash = method.indexOf('/');
			if (slash >= 0) {
				method = method.substring(slash + 1);
			}
			int dot = method.lastIndexOf('.');
			String source = s.substring(open + 1, close);
			String file = null;
			int number = -1;
			if ("Native Method".equals(source)) {
				// -2 is the line number StackTraceElement uses to mark a native method.
				number = -2;
			} else {
				int colon = source.lastIndexOf(':');
				if (colon >= 0) {
					file = source.substring(0, colon);
					try {
						number = Integer.parseInt(source.substring(colon + 1));
					} catch (NumberFormatException e) {
						// A line part that is not a number keeps the file but gives line -1, the
						// unknown value.
						number = -1;
					}
				} else if (!"Unknown Source".equals(source)) {
					file = source;
				}
			}
			// With no dot the class name is empty and the whole name is the method, since
			// substring(dot + 1) is then substring(0).
			elements.add(new StackTraceElement(dot < 0 ? "" : method.substring(0, dot),
					method.substring(dot + 1), file, number));
		}
		return elements.toArray(new StackTraceElement[0]);
	}

	private final BufferedReader reader;
}
