package run.kit.service.serialization.json;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.service.serialization.ObjectOutput;
import run.kit.utils.RTUtils;

/**
 * JSON 对象输出
 * <p>
 * Writes every value as one JSON text followed by a line feed. Nothing reaches the stream before
 * {@link #flushBuffer()}.
 */
public class JSONObjectOutput implements ObjectOutput {

	/**
	 * 构造函数初始化数据
	 *
	 * @param output 数据流
	 */
	public JSONObjectOutput(OutputStream output)
	{
		this.writer = new BufferedWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8));
	}

	@Override
	public void writeBool(boolean v) throws UniException
	{
		writeLine(v ? "true" : "false");
	}

	@Override
	public void writeByte(byte v) throws UniException
	{
		writeLine(String.valueOf(v));
	}

	@Override
	public void writeShort(short v) throws UniException
	{
		writeLine(String.valueOf(v));
	}

	@Override
	public void writeInt(int v) throws UniException
	{
		writeLine(String.valueOf(v));
	}

	@Override
	public void writeLong(long v) throws UniException
	{
		writeLine(String.valueOf(v));
	}

	@Override
	public void writeFloat(float v) throws UniException
	{
		writeValue(v);
	}

	@Override
	public void writeDouble(double v) throws UniException
	{
		writeValue(v);
	}

	/**
	 * A null string is written as JSON null.
	 */
	@Override
	public void writeUTF(String v) throws UniException
	{
		writeLine(v == null ? "null" : JSONObject.quote(v));
	}

	@Override
	public void writeBytes(byte[] v, int off, int length) throws UniException
	{
		if (v == null) {
			throw new UniException("args.bytes.null");
		}
		writeValue(Arrays.copyOfRange(v, off, off + length));
	}

	@Override
	public void writeBytes(byte[] v) throws UniException
	{
		if (v == null) {
			throw new UniException("args.bytes.null");
		}
		writeValue(v);
	}

	@Override
	public void flushBuffer() throws UniException
	{
		try {
			this.writer.flush();
		} catch (IOException e) {
			throw new UniException(e);
		}
	}

	/**
	 * An event's data: null for a heartbeat, else a value as {@link #writeObject(Object)} writes it.
	 */
	@Override
	public void writeEvent(Object obj) throws UniException
	{
		writeValue(obj);
	}

	@Override
	public void writeObject(Object obj) throws UniException
	{
		writeValue(obj);
	}

	/**
	 * Writes {"code","message","stack"}: the code of a UniException (else 0), its message (for
	 * other throwables their class and message), and the stack trace text.
	 */
	@Override
	public void writeThrowable(Object obj) throws UniException
	{
		if (!(obj instanceof Throwable)) {
			throw new UniException("args.throwable.invalid");
		}
		Throwable t = (Throwable) obj;
		try {
			JSONObject json = new JSONObject();
			if (t instanceof UniException) {
				json.put("code", ((UniException) t).getCode());
				if (t.getMessage() != null) {
					json.put("message", t.getMessage());
				}
			} else {
				json.put("code", 0);
				json.put("message", t.toString());
			}
			json.put("stack", RTUtils.printStackTrace(t));
			writeLine(json.toString());
		} catch (org.json.JSONException e) {
			throw new UniException(e);
		}
	}

	/**
	 * A JSON object with one member per attachment; null writes an empty object.
	 */
	@Override
	public void writeAttachments(Map<String, Object> map) throws UniException
	{
		writeLine(JSONValues.encodeMap(map).toString());
	}

	private void writeValue(Object obj) throws UniException
	{
		writeLine(JSONValues.toText(JSONValues.encode(obj)));
	}

	private void writeLine(String text) throws UniException
	{
		try {
			Writer writer = this.writer;
			writer.write(text);
			writer.write('\n');
		} catch (IOException e) {
			throw new UniException(e);
		}
	}

	private final Writer writer;
}
