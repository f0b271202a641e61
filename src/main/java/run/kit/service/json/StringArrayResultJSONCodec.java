package run.kit.service.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.service.model.StringArrayResult;

/**
* A JSON codec for StringArrayResult objects.
* @see run.kit.service.model.StringArrayResult
*/
public class StringArrayResultJSONCodec extends ArrayResultJSONCodec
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
	StringArrayResult target = (StringArrayResult)obj;

	try {
	    // Set the type of the value
	    json.put(JSONFactory.getTypeAttrName(), "string[]");

	    // Get the array length
	    int len = target.length();
	    // An empty array is stored as JSON null, not [], and decode maps it back to a null value
	    // rather than a zero-length array.
	    if (len==0) {
		// Store null for an empty array
		json.put("return", JSONObject.NULL);

		// Return the filled object
		return json;
	    }

	    // Pack the array to a JSON array
	    JSONArray array = new JSONArray();
	    for (int k=0; k<len; k++)
		array.put(target.get(k));

	    // Set the array to the JSON object
	    json.put("return", array);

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
	StringArrayResult target = null;
	// A null target means a new result allocated through the singleton, so register() must have
	// run first.
	if (obj==null) target = factory.allocStringArrayResult();
	else if (!(obj instanceof StringArrayResult))
	    throw new UniException("args.object.invalid");
	else target = (StringArrayResult)obj;

	// Process the parent attributes
	super.decode(json, target);

	// Check the required attributes
	String tname = JSONFactory.getTypeAttrName();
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
	    // Only the exact name "string[]" is accepted; payloads tagged "string" or "short[]" are
	    // rejected here.
	    if (!typeName.equals("string[]"))
		throw new UniException("local.typeName.invalid");

	    // Get the module value
	    String[] value = null;
	    if (!json.isNull("return")) {
		// Extract the JSON array
		JSONArray array = json.getJSONArray("return");

		// Extract each element to an array
		int size = array.length();
		// A zero-length JSON array leaves value null, the same as a JSON null, so [] never decodes
		// to an empty String array.
		if (size>0) {
		    value = new String[size];
		    for (int k=0; k<size; k++)
			value[k] = array.getString(k);
		}
	    }

	    // Set the value to the target object
	    factory.set(target, value);

	    // Return the filled result
	    return target;
	} catch (JSONException e) {
	    throw new UniException(e);
	}
    }
}
