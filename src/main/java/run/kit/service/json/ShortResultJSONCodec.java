package run.kit.service.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.service.model.ShortResult;

/**
* A JSON codec for ShortResult objects.
* @see run.kit.service.model.ShortResult
*/
public class ShortResultJSONCodec extends NumberResultJSONCodec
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
	ShortResult target = (ShortResult)obj;

	try {
	    // Set the type of the value
	    json.put(JSONFactory.getTypeAttrName(), "short");
	    json.put("return", target.shortValue());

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
	ShortResult target = null;
	// With no target given, the result is allocated through the singleton, which exists only after
	// register().
	if (obj==null) target = factory.allocShortResult();
	else if (!(obj instanceof ShortResult))
	    throw new UniException("args.object.invalid");
	else target = (ShortResult)obj;

	// Process the parent attributes
	super.decode(json, target);

	// Check the required attributes
	String tname = JSONFactory.getTypeAttrName();
	// Both the type attribute and "return" must be present; a missing "return" is rejected rather
	// than read as zero.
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
	    // Only the exact name "short" is accepted. The value is then read as an int and cast, so
	    // 70000 wraps to 4464 instead of being rejected.
	    if (!typeName.equals("short"))
		throw new UniException("local.typeName.invalid");

	    // Get the module value
	    short value = (short)(json.getInt("return"));

	    // Set the value to the target object
	    factory.set(target, value);

	    // Return the filled result
	    return target;
	} catch (JSONException e) {
	    throw new UniException(e);
	}
    }
}
