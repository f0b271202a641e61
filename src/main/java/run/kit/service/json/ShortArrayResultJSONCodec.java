package run.kit.service.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.service.model.ShortArrayResult;

/**
* A JSON codec for ShortArrayResult objects.
* @see run.kit.service.model.ShortArrayResult
*/
public class ShortArrayResultJSONCodec extends ArrayResultJSONCodec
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
	ShortArrayResult target = (ShortArrayResult)obj;

	try {
	    // Set the type of the value
	    json.put(JSONFactory.getTypeAttrName(), "short[]");

	    // Get the array length
	    int len = target.length();
	    // An empty array is written as JSON null rather than []. Decode turns both null and []
	    // into a null value, so an empty array and a null array look the same after a round trip.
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
	ShortArrayResult target = null;
	// With no target given, a new result comes from the registered singleton, so register() must
	// have run first.
	if (obj==null) target = factory.allocShortArrayResult();
	else if (!(obj instanceof ShortArrayResult))
	    throw new UniException("args.object.invalid");
	else target = (ShortArrayResult)obj;

	// Process the parent attributes
	super.decode(json, target);

	// Check the required attributes
	String tname = JSONFactory.getTypeAttrName();
	// Parent attributes are already decoded into the target at this point, so a failure below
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
	    if (!typeName.equals("short[]"))
		throw new UniException("local.typeName.invalid");

	    // Get the module value
	    short[] value = null;
	    if (!json.isNull("return")) {
		// Extract the JSON array
		JSONArray array = json.getJSONArray("return");

		// Extract each element to an array
		int size = array.length();
		if (size>0) {
		    value = new short[size];
		    // Each element is narrowed with a cast, so out-of-range numbers wrap instead of
		    // failing: 40000 becomes -25536.
		    for (int k=0; k<size; k++)
			value[k] = (short)(array.getInt(k));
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
