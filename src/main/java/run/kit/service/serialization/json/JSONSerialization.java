package run.kit.service.serialization.json;

import java.io.InputStream;
import java.io.OutputStream;

import run.kit.common.UniException;
import run.kit.service.framework.Location;
import run.kit.service.json.ServiceJSONFactory;
import run.kit.service.serialization.Constants;
import run.kit.service.serialization.ObjectInput;
import run.kit.service.serialization.ObjectOutput;
import run.kit.service.serialization.Serialization;

/**
 * JSON 序列化
 * <p>
 * Each value is one JSON text on a line of its own, in UTF-8. Objects are encoded by the
 * {@link run.kit.json.JSONFactory} codecs of their classes.
 */
public class JSONSerialization implements Serialization {

	/**
	 * 扩展名
	 */
	public static final String NAME = "json";

	/**
	 * Registers the codecs of the service models (results, invocations), which do not follow the
	 * codec naming convention.
	 *
	 * @throws UniException 异常
	 */
	public JSONSerialization() throws UniException
	{
		ServiceJSONFactory.register();
	}

	@Override
	public String getContentType()
	{
		return Constants.CT_JSON;
	}

	@Override
	public int getContentTypeId()
	{
		return Constants.JSON_SERIALIZATION_ID;
	}

	@Override
	public ObjectOutput serialize(Location loc, OutputStream output) throws UniException
	{
		if (output == null) {
			throw new UniException("args.output.null");
		}
		return new JSONObjectOutput(output);
	}

	@Override
	public ObjectInput deserialize(Location loc, InputStream input) throws UniException
	{
		if (input == null) {
			throw new UniException("args.input.null");
		}
		return new JSONObjectInput(input);
	}
}
