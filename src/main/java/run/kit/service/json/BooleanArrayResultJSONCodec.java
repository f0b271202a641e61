/*
 * Encodes a BooleanArrayResult as the parent's JSON plus a type attribute set to "boolean[]" and a
 * "return" array of its elements, and decodes that shape back. decode reuses a given result or
 * allocates one from ServiceJSONFactory. It lets the parent decode first, then checks the type
 * attribute before reading the values and storing them through the factory's set.
 */
package run.kit.service.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.service.model.BooleanArrayResult;

public class BooleanArrayResultJSONCodec extends ArrayResultJSONCodec
{
	@Override
	public JSONObject encode(Object model, JSONObject json, JSONObject params) throws UniException 
	{
		json = super.encode(model, json, params);
		BooleanArrayResult model_ = (BooleanArrayResult)model;
		try
		{
			json.put(JSONFactory.getTypeAttrName(), "boolean[]");
			int len=model_.length();
			
			// An empty result is written as a null "return" rather than an empty array.
			if(len==0) {
				json.put("return", JSONObject.NULL);
				return(json);
			}
			JSONArray jValue = new JSONArray();
			for(int i=0;i<len;i++)
				jValue.put(model_.get(i));
			json.put("return", jValue);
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
		BooleanArrayResult model_;
		if(model == null)
			model_ = factory.allocBooleanArrayResult();
		else if(model instanceof BooleanArrayResult)
			model_ = ((BooleanArrayResult)model);
		else
			throw new UniException("args.object.invalid");
		super.decode(json, model_);
		String typeName;
		String typeMapping = JSONFactory.getTypeAttrName();
		// Both the type attribute and the "return" key must be present, even when the value is
		// null.
		if(json.has(typeMapping) == false  || json.has("return") == false)
			throw new UniException("args.json.invalid");
		try
		{
			if((typeName=json.getString(typeMapping))==null)
				throw new UniException("local.typeName.null");
			if(typeName.equals("boolean[]") == false)
				throw new UniException("local.typeName.invalid");
			boolean[] value = null;
			if(json.isNull("return") == false)
			{
				int len;
				JSONArray jValue = json.getJSONArray("return");
				// A null "return" and an empty array both leave value null, so an empty result
				// decodes as null.
				if((len=jValue.length())>0)
				{
					value = new boolean[len];
					for(int i=0;i<len;i++)
						value[i] = jValue.getBoolean(i);
				}
			}
			factory.set(model_, value);
		}
		catch(JSONException e)
		{
			throw new UniException(e);
		}
		return(model_);
	}
}
