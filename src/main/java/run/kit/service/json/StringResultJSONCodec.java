package run.kit.service.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.service.model.StringResult;

/**
* A JSON codec for StringResult objects.
* @see run.kit.service.model.StringResult
*/
public class StringResultJSONCodec extends NumberResultJSONCodec
{
    /**
    * Encode this object to a JSON object.
    * @param obj The object to be encoded.
    * @param json The JSON object to be filled.
    * @param codec Passed on to the parent codec.
    * @return Return the filled JSON object.
    * @throws UniException If an error occurs.
    */
    @Override
    public JSONObject encode(Object obj, JSONObject json,
	JSONObject codec)
	throws UniException
    {
	json = super.encode(obj, json, codec);

	// Convert the input object to the target type
	StringResult target = (StringResult)obj;

	try {
	    // Set the type of the value
	    json.put(JSONFactory.getTypeAttrName(), "string");

	    // Set the value of the string
	    String str = target.stringValue();
	    // JSON null keeps the "return" key present; decode requires that key and maps JSON null
	    // back to a null string.
	    if (str==null) json.put("return", JSONObject.NULL);
	    else json.put("return", str);

	    // Return the target JSON object
	    return json;
	} catch (JSONException e) {
	    throw new UniException(e);
	}
    }

    /**
    * Decode an object from a JSON object.
    * @param json The JSON object.
    * @param obj The object to be decoded.
    * @return The origial object or a new object if the input is null.
    * @throws UniException If an error occurs.
    */
    @Override
    public Object decode(JSONObject json, Object obj)
	throws UniException
    {
	// The allocating class
	ServiceJSONFactory factory =
	    ServiceJSONFactory.singleton;

	// Allocate a new object if necessary
	StringResult target = null;
	// Without a target the result is allocated through the singleton, which is set only once
	// register() has run.
	if (obj==null) target = factory.allocStringResult();
	else if (!(obj instanceof StringResult))
	    throw new UniException("args.object.invalid");
	else target = (StringResult)obj;

	// Process the parent attributes
	super.decode(json, target);

	// Check the required attributes
	String tname = JSONFactory.getTypeAttrName();
	// The parent attributes are already decoded into the target here, so a missing attribute
	// leaves it partly filled.
	if (!json.has(tname))
	    throw new UniException("args.json.invalid");
	if (!json.has("return"))
	    throw new UniException("args.json.invalid");

	// Get all the required attributes
	try {
	    // Get the type name
	    String typeName = json.getString(tname);
	    if (typeName==null)
		throw new UniException("local.typeName.null");
	    // Only the exact name "string" is accepted, even though this codec shares its parent with
	    // the numeric results.
	    if (!typeName.equals("string"))
		throw new UniException("local.typeName.invalid");

	    // Get the module value; a JSON null stands for a null string
	    String str = json.isNull("return") ? null : json.getString("return");

	    // Set the value to the target object
	    factory.set(target, str);

	    // Return the filled result
	    return target;
	} catch (JSONException e) {
	    throw new UniException(e);
	}
    }
}
