/*
 * Encodes a CharResult as the parent's JSON plus a "char" type attribute and its value under
 * "return", and decodes that back into a given or newly allocated result. The parent codec runs
 * first in both directions, and decoding requires the type attribute to be exactly "char".
 */
package run.kit.service.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.service.model.CharResult;

public class CharResultJSONCodec extends ValueResultJSONCodec
{
	@Override
	public JSONObject encode(Object model, JSONObject json, JSONObject params) throws UniException 
	{
		json = super.encode(model, json, params);
		CharResult model_ = (CharResult)model;
		try
		{
			json.put(JSONFactory.getTypeAttrName(), "char");
			json.put("return", model_.charValue());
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
		CharResult model_;
		if(model == null)
			model_ = factory.allocCharResult();
		else if(model instanceof CharResult)
			model_ = ((CharResult)model);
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
			if(typeName.equals("char") == false)
				throw new UniException("local.typeName.invalid");
			// The value is read as an int and cast to char, so a stored 65 decodes as 'A'.
			factory.set(model_, (char)json.getInt("return"));
		}
		catch(JSONException e)
		{
			throw new UniException(e);
		}
		return(model_);
	}
}
