/*
 * Encodes a ByteResult as the parent's JSON plus a "byte" type attribute and its value under
 * "return", and decodes that back into a given or newly allocated result. The parent codec runs
 * first in both directions, and decoding requires the type attribute to be exactly "byte".
 */
package run.kit.service.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.service.model.ByteResult;

public class ByteResultJSONCodec extends NumberResultJSONCodec
{
	@Override
	public JSONObject encode(Object model, JSONObject json, JSONObject params) throws UniException 
	{
		json = super.encode(model, json, params);
		ByteResult model_ = (ByteResult)model;
		try
		{
			json.put(JSONFactory.getTypeAttrName(), "byte");
			json.put("return", model_.byteValue());
		}
		catch(JSONException e)
		{
			throw new UniException(e);
		}
		return(json);
	}
	
	@Override
	public Object decode(JSONObject json, Object model) throws UniException 
	{
		ServiceJSONFactory factory = ServiceJSONFactory.singleton;
		ByteResult model_;
		if(model == null)
			model_ = factory.allocByteResult();
		else if(model instanceof ByteResult)
			model_ = ((ByteResult)model);
		else
			throw new UniException("args.object.invalid");
		super.decode(json, model_);
		String typeName;
		String typeMapping = JSONFactory.getTypeAttrName();
		// Both the type attribute and "return" are required before anything is read.
		if(json.has(typeMapping) == false  || json.has("return") == false)
			throw new UniException("args.json.invalid");
		try
		{
			if((typeName=json.getString(typeMapping))==null)
				throw new UniException("local.typeName.null");
			if(typeName.equals("byte") == false)
				throw new UniException("local.typeName.invalid");
			// The value is read as an int and narrowed to a byte, so a stored 200 decodes as -56.
			factory.set(model_, (byte)json.getInt("return"));
		}
		catch(JSONException e)
		{
			throw new UniException(e);
		}
		return(model_);
	}
}
