/*
 * Converts a BaseInvocation (service name, method name, and per-parameter types, names and
 * argument values) to and from a JSONObject. encode lets the parent JSONCodec write its part
 * first. It then adds "serviceName" and "method" when they are non-empty and, if there are
 * parameters, three parallel arrays "paramTypes", "paramNames" and "args" indexed by parameter
 * position. decode reuses a given BaseInvocation or allocates one through JSONModelFactory, checks
 * that the three arrays agree in length, rebuilds the Class objects and argument values, and
 * passes everything to the factory's set in one call.
 */
package run.kit.service.framework.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.json.JSONUtils;
import run.kit.service.framework.BaseInvocation;
import run.kit.utils.StringUtils;

public class BaseInvocationJSONCodec extends JSONCodec
{
	@Override
	public JSONObject encode(Object model, JSONObject json, JSONObject params) throws UniException 
	{
		// The parent's encoding comes first so the invocation fields are added to the same object
		// it returns.
		json = super.encode(model, json, params);
		BaseInvocation model_ = (BaseInvocation)model;
		try
		{
			int len;
			String serviceName = model_.getServiceName();
			if(StringUtils.isNotEmpty(serviceName))
				json.put("serviceName", serviceName);
			String methodName = model_.getMethodName();
			if(StringUtils.isNotEmpty(methodName))
				json.put("method", methodName);
			// When the parameter count is zero no parameter arrays are written, so decode leaves
			// types, names and args null.
			if((len=model_.getParamsCount())>0)
			{
				JSONArray jParamTypes = new JSONArray();
				for(int i=0;i<len;i++)
				{
					Class cls = model_.getParamTypeAt(i);
					if(cls == null)
						throw new UniException("local.type.null");
					// Primitive types are written by their Java name, e.g. "int". Other types use
					// the JSONFactory alias when one is registered and the class name otherwise.
					if(cls.isPrimitive())
						jParamTypes.put(cls.getName());
					else
					{
						String type = JSONFactory.getTypeMapping(cls);
						if(StringUtils.isNotEmpty(type))
							jParamTypes.put(type);
						else
							jParamTypes.put(cls.getName());
					}
				}
				json.put("paramTypes", jParamTypes);
				JSONArray jParamNames = new JSONArray();
				for(int i=0;i<len;i++)
					jParamNames.put(model_.getParamNameAt(i));
				json.put("paramNames", jParamNames);
				JSONArray jArgs = new JSONArray();
				for(int i=0;i<len;i++)
				{
					// A null argument is written as JSONObject.NULL so the array keeps one slot
					// per parameter.
					Object o = model_.getArgAt(i);
					if(o == null)
						jArgs.put(JSONObject.NULL);
					else
					{
						Class cls = model_.getParamTypeAt(i);
						if(cls.isPrimitive())
						{
							// The boxed value is unwrapped by the declared primitive type, so each
							// argument must be of the matching wrapper class or the cast fails.
							if(boolean.class == cls)
								jArgs.put(((Boolean)o).booleanValue());
							else if(char.class == cls)
								jArgs.put(((Character)o).charValue());
							else if(byte.class == cls)
								jArgs.put(((Byte)o).byteValue());
							else if(short.class == cls)
								jArgs.put(((Short)o).shortValue());
							else if(int.class == cls)
								jArgs.put(((Integer)o).intValue());
							else if(long.class == cls)
								jArgs.put(((Long)o).longValue());
							else if(float.class == cls)
								jArgs.put(((Float)o).floatValue());
							else if(double.class == cls)
								jArgs.put(((Double)o).doubleValue());
							else
								throw new UniException("local.type.invalid:"+cls.getName());
						}
						else if(cls==String.class)
							jArgs.put((String)o);
						else if(cls.isArray())
						{
							// Array arguments are expanded element by element by JSONUtils; any
							// other object type is encoded through JSONFactory.
							JSONArray jValue = new JSONArray();
							JSONUtils.toJSONArray(jValue, cls, o);
							jArgs.put(jValue);
						}
						else
							jArgs.put(JSONFactory.toJSON(o, null, null, null));
					}
				}
				json.put("args", jArgs);
			}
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
		JSONModelFactory factory = JSONModelFactory.singleton;
		BaseInvocation model_;
		// A null model means a fresh invocation is allocated, and a model of any other type is
		// rejected before anything is read.
		if(model == null)
			model_ = factory.allocInvocation();
		else if(model instanceof BaseInvocation)
			model_ = ((BaseInvocation)model);
		else
			throw new UniException("args.object.invalid");
		super.decode(json, model_);
		try
		{
			// len comes from paramTypes and is then used to check paramNames and args. When
			// paramTypes is missing it stays 0, so the other two arrays must then be empty or
			// absent.
			int i, len=0;
			String serviceName;
			// A missing serviceName or method becomes the empty string rather than null.
			if(json.has("serviceName") && (serviceName = json.getString("serviceName"))!=null)
				;
			else
				serviceName = "";
			String methodName;
			if(json.has("method") && (methodName= json.getString("method"))!=null)
				;
			else
				methodName = "";
			Class[] paramTypes = null;
			if(json.has("paramTypes"))
			{
				JSONArray jParamTypes = json.getJSONArray("paramTypes");
				if((len=jParamTypes.length())>0)
				{
					paramTypes = new Class[len];
					for(i=0;i<len;i++)
					{
						String paramName = jParamTypes.getString(i);
						if(StringUtils.isNullOrEmpty(paramName))
							throw new UniException("local.typeName.empty"); 
						// Type names are resolved first through the JSONFactory alias table and
						// only then by Class.forName. A lookup failure is rethrown as
						// UniException.
						Class cls = JSONFactory.getTypeNameMapping(paramName);
						if(cls == null)
						{
							try 
							{
								cls = Class.forName(paramName);
							} 
							catch(Exception e) 
							{
								throw new UniException(e);
							}
							if(cls == null)
								throw new UniException("local.typeName.invalid:"+paramName); 
						}
						paramTypes[i] = cls; 
					}
				}
			}
			String[] paramNames = null;
			if(json.has("paramNames"))
			{
				JSONArray jParamNames = json.getJSONArray("paramNames");
				// paramNames must have exactly as many entries as paramTypes, and each entry must
				// be non-empty.
				if(len!=jParamNames.length())
					throw new UniException("local.paramNames.invalid");
				if((len=jParamNames.length())>0)
				{
					paramNames = new String[len];
					for(i=0;i<len;i++)
					{
						String paramName = jParamNames.getString(i);
						if(StringUtils.isNullOrEmpty(paramName))
							throw new UniException("local.paramName.empty"); 
						paramNames[i] = paramName; 
					}
				}
			}
			else
			{
				// Without a paramNames array, any declared parameter makes the JSON invalid.
				if(len>0)
					throw new UniException("local.paramNames.null");
			}
			Object[] args = null;
			if(json.has("args"))
			{
				JSONArray jArgs = json.getJSONArray("args");
				if(len!=jArgs.length())
					throw new UniException("local.args.invalid");
				if(len>0)
				{
					args = new Object[len];
					for(i=0;i<len;i++)
					{
						Class cls = paramTypes[i];
						// A null for a non-primitive parameter stays as the array's default null.
						// For example, paramTypes ["int","long"] with args [3,null] decodes to {3,
						// 0L}.
						if(jArgs.isNull(i))
						{
							// A null value for a primitive parameter becomes the type's default
							if(cls.isPrimitive())
							{
								if(boolean.class == cls)
									args[i] = Boolean.FALSE;
								else if(char.class == cls)
									args[i] = (char)0;
								else if(byte.class == cls)
									args[i] = (byte)0;
								else if(short.class == cls)
									args[i] = (short)0;
								else if(int.class == cls)
									args[i] = (int)0;
								else if(long.class == cls)
									args[i] = (long)0;
								else if(float.class == cls)
									args[i] = (float)0;
								else if(double.class == cls)
									args[i] = (double)0;
								else
									throw new UniException("local.arg.invalid:"+paramNames[i]);
							}
						}
						else
						{
							// Primitive values are read by their declared type. Strings are read
							// directly, arrays are rebuilt by JSONUtils, and any other object must
							// appear as a JSON object, which JSONFactory rebuilds with
							// Object.class as the requested type.
							if(cls.isPrimitive())
							{
								// char, byte and short are read as ints and narrowed, and float is
								// read as a double, so the JSON must hold numbers here; for
								// example, 65 becomes 'A' for a char parameter.
								if(boolean.class == cls)
									args[i] = (boolean)jArgs.getBoolean(i);
								else if(char.class == cls)
									args[i] = (char)jArgs.getInt(i);
								else if(byte.class == cls)
									args[i] = (byte)jArgs.getInt(i);
								else if(short.class == cls)
									args[i] = (short)jArgs.getInt(i);
								else if(int.class == cls)
									args[i] = (int)jArgs.getInt(i);
								else if(long.class == cls)
									args[i] = (long)jArgs.getLong(i);
								else if(float.class == cls)
									args[i] = (float)jArgs.getDouble(i);
								else if(double.class == cls)
									args[i] = (double)jArgs.getDouble(i);
								else
									throw new UniException("local.arg.invalid:"+paramNames[i]);
							}
							else if(cls==String.class)
								args[i] = jArgs.getString(i);
							else if(cls.isArray())
								args[i] = JSONUtils.toArray(cls, jArgs.getJSONArray(i));
							else
								args[i] = JSONFactory.fromJSON(Object.class, jArgs.getJSONObject(i), null);
						}
					}
				}
			}
			else
			{
				if(len>0)
					throw new UniException("local.args.null");
			}
			// The parent has already decoded its fields into this model, and all decoded
			// invocation parts are applied in this one factory call.
			factory.set(model_, serviceName, methodName, paramTypes, paramNames, args);
		}
		catch(JSONException e)
		{
			throw new UniException(e);
		}
		return(model_);
	}
}
