package run.kit.json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.utils.RTUtils;
import run.kit.utils.StringUtils;

///////////////////////////////////////////////////////////////////////////
/**
 * JSON 简单工厂类
 * 提供：
 * 1、对象转换为JSON对象、JSON字符串
 * 2、JSON对象、JSON字符串转换为对象
 * 约定：
 * 1、对象转换为JSON时，注册Codec过的处理器，否则推测Codec类进行注册
 */
///////////////////////////////////////////////////////////////////////////

public class JSONFactory {
	
	/**
	 * 默认类型属性名称
	 */
	public static final String DEF_TYPE_ATTR_NAME = "typeName";
	
	/**
	 * JSONCodec超类
	 */
	private static final Class<?>[] CODEC_SUPERS;
	
	/**
	 * Codec类型类的映射
	 */
	private static final ConcurrentHashMap<Class<?>, Class<? extends JSONCodec>> codecTypes;
	
	/**
	 * Codec对象的映射
	 */
	private static final ConcurrentHashMap<Class<?>, JSONCodec> codecs;
	
	/**
	 * 类型属性名称，在JSON对象中
	 */
	private static String typeAttrName;
	
	/**
	 * 类型和类型名称的映射
	 */
	private static final ConcurrentHashMap<Class<?>, String> typeMapping;
	
	/**
	 * 类型名称和类型的映射
	 */
	private static final ConcurrentHashMap<String, Class<?>> typeNameMapping;
	
	static {
		CODEC_SUPERS = new Class<?>[] {JSONCodec.class};
		codecTypes = new ConcurrentHashMap<>();
		codecs = new ConcurrentHashMap<>();
		typeAttrName = DEF_TYPE_ATTR_NAME;
		typeMapping = new ConcurrentHashMap<>();
		typeNameMapping = new ConcurrentHashMap<>();
	}
	
	/**
	 * constructor
	 */
	protected JSONFactory() {
		// empty
	}
	
	/**
	 * 注册Codec类
	 * @param type
	 * 类型，不可为null
	 * @param codecType
	 * Codec类型，不可为null
	 * @throws UniException 
	 * 处理异常
	 */
	public static void register(Class<?> type, Class<? extends JSONCodec> codecType) throws UniException {
		if(type == null) {
			throw new UniException("args.type.null");
		}
		if(codecType == null) {
			throw new UniException("args.codecType.null");
		}
		codecTypes.put(type, codecType);
	}
	
	/**
	 * 解注册Codec类
	 * @param type
	 * 类型，不可为null
	 * @return
	 * 原Codec类
	 * @throws UniException 
	 * 处理异常
	 */
	public static Class<? extends JSONCodec> unregister(Class<?> type) throws UniException {
		if(type == null) {
			throw new UniException("args.type.null");
		}
		Class<? extends JSONCodec> codecType = codecTypes.remove(type);
		codecs.remove(type);
		return codecType;
	}
	
	/**
	 * 判断是否包含Codec类
	 * @param type
	 * 类型，可为null
	 * @return
	 * 返回判断结果
	 */
	public static boolean hasCodecType(Class<?> type) {
		if(type == null) {
			return false;
		}
		return codecTypes.containsKey(type);
	}
	
	/**
	 * 获取Codec类
	 * @param type 
	 * 类型，可为null
	 * @return
	 * 返回查找结果
	 */
	public static Class<? extends JSONCodec> getCodecType(Class<?> type) {
		if(type == null) {
			return null;
		}
		return codecTypes.get(type);
	}
	
	/**
	 * 判断是否包含Codec对象
	 * @param type  
	 * 类型，可为null
	 * @return
	 * 返回判断结果
	 */
	public static boolean hasCodec(Class<?> type) {
		if(type == null) {
			return false;
		}
		return codecs.containsKey(type);
	}
	
	/**
	 * 取得Codec对象
	 * @param type
	 * 类型，可为null
	 * @return
	 * 返回查找结果
	 */
	public static JSONCodec getCodec(Class<?> type) {
		if(type == null) {
			return null;
		}
		return codecs.get(type);
	}
	
	/**
	 * 移除Codec对象
	 * @param type
	 * 类型，可为null
	 * @return
	 * 对应Codec对象 
	 */
	public JSONCodec removeCodec(Class<?> type) {
		if(type == null) {
			return null;
		}
		return codecs.remove(type);
	}
	
	/**
	 * 清除Codec对象
	 * 已注册Codec类保留
	 */
	public void clearCodecs() {
		codecs.clear();
	}
	
	/**
	 * 设置类型属性名称
	 * @param name
	 * 属性名称，null和空串设置为默认值
	 */
	public static void setTypeAttrName(String name) {
		typeAttrName = StringUtils.isNullOrEmpty(name) ? DEF_TYPE_ATTR_NAME : name;
	}
	
	/**
	 * 获取类型属性名称
	 * @return
	 * 返回属性名称，非null
	 */
	public static String getTypeAttrName() {
		return typeAttrName;
	}
	
	/**
	 * 设置类型和类型名称的映射
	 * @param type
	 * 类型，不可为null，不可为接口
	 * @param typeName
	 * 类型名称，不可为null，不可为空串
	 * @throws UniException 
	 * 处理异常
	 */
	public static void setTypeMapping(Class<?> type, String typeName) throws UniException {
		if(type == null) {
			throw new UniException("args.type.null");
		}
		if(type.isInterface()) {
			throw new UniException("args.type.invalid");
		}
		if(typeName == null) {
			throw new UniException("args.typeName.null");
		}
		if(typeName.isEmpty()) {
			throw new UniException("args.typeName.empty");
		}
		typeMapping.put(type, typeName);
	}
	
	/**
	 * 移除类型和类型名称的映射
	 * @param type
	 * 类型，不可为null，不可为接口
	 * @return
	 * 类型名称
	 * @throws UniException 
	 * 处理异常
	 */
	public static String removeTypeMapping(Class<?> type) throws UniException {
		if(type == null) {
			throw new UniException("args.type.null");
		}
		if(type.isInterface()) {
			throw new UniException("args.type.invalid");
		}
		return typeMapping.remove(type);
	}
	
	/**
	 * 清除类型和类型名称的映射
	 */
	public static void clearTypeMappings() {
		typeMapping.clear();
	}
	
	/**
	 * 获取类型名称
	 * @param type
	 * 类型，可以为null，可以为接口
	 * @return
	 * 类型名称，如果为null表示未设置
	 */
	public static String getTypeMapping(Class<?> type) {
		if(type == null || type.isInterface()) {
			return null;
		}
		return typeMapping.get(type);
	}
	
	/**
	 * 是否包含类型名称
	 * @param type
	 * 类型，可以为null，可以为接口
	 * @return
	 * 返回判断结果
	 */
	public static boolean hasTypeMapping(Class<?> type) {
		if(type == null || type.isInterface()) {
			return false;
		}
		return typeMapping.containsKey(type);
	}
	
	/**
	 * 设置类型名称和类型的映射
	 * @param typeName
	 * 类型名称，不可为null，不可为空串，JSON对象的类型属性名称的值
	 * @param type
	 * 类型，不可为null，不可为接口
	 * @throws UniException 
	 * 处理异常
	 */
	public static void setTypeNameMapping(String typeName, Class<?> type) throws UniException {
		if(typeName == null) {
			throw new UniException("args.typeName.null");
		}
		if(typeName.isEmpty()) {
			throw new UniException("args.typeName.empty");
		}
		if(type == null) {
			throw new UniException("args.type.null");
		}
		if(type.isInterface()) {
			throw new UniException("args.type.invalid");
		}
		typeNameMapping.put(typeName, type);
	}
	
	/**
	 * 移除类型名称和类型的映射
	 * @param typeName
	 * 类型名称，不可为null，不可为空串
	 * @return
	 * 类型
	 * @throws UniException 
	 * 处理异常
	 */
	public static Class<?> removeTypeNameMapping(String typeName) throws UniException {
		if(typeName == null) {
			throw new UniException("args.typeName.null");
		}
		if(typeName.isEmpty()) {
			throw new UniException("args.typeName.empty");
		}
		return typeNameMapping.remove(typeName);
	}
	
	/**
	 * 清除类型名称和类型的映射
	 */
	public static void clearTypeNameMappings() {
		typeNameMapping.clear();
	}
	
	/**
	 * 获取类型名称的类型
	 * @param typeName
	 * 类型名称，可以为null，JSON对象的类型属性名称的值
	 * @return
	 * 类型，如果为null表示未设置
	 */
	public static Class<?> getTypeNameMapping(String typeName) {
		if(StringUtils.isNullOrEmpty(typeName)) {
			return null;
		}
		return typeNameMapping.get(typeName);
	}
	
	/**
	 * 是否包含类型名称的类型
	 * @param typeName
	 * 类型名称，可以为null，JSON对象的类型属性的值
	 * @return
	 * 返回判断结果
	 */
	public static boolean hasTypeNameMapping(String typeName) {
		if(StringUtils.isNullOrEmpty(typeName)) {
			return false;
		}
		return typeNameMapping.containsKey(typeName);
	}
	
	/**
	 * 对象转换为JSON对象
	 * @param obj
	 * 对象，不可为null
	 * @return
	 * 返回JSON对象
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONObject toJSON(final Object obj) throws UniException {
		return toJSON(obj, null, null, null);
	}
	
	/**
	 * 对象转换为JSON对象
	 * @param obj
	 * 对象，不可为null
	 * @param type
	 * 类型，可为null，不可为接口
	 * @return
	 * 返回JSON对象
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONObject toJSON(final Object obj, final Class<?> type) throws UniException {
		return toJSON(obj, null, null, type);
	}
	
	/**
	 * 对象转换为JSON对象
	 * @param obj
	 * 对象，不可为null
	 * @param customs
	 * 自定义JSON对象，为null会新建，不可为接口，可以为抽象类，必须和类型相容
	 * @param options
	 * 选择项，可为null
	 * @return
	 * 返回JSON对象
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONObject toJSON(final Object obj, JSONObject customs, JSONObject options) throws UniException {
		return toJSON(obj, customs, options, null);
	}
	
	/**
	 * 对象转换为JSON对象
	 * @param obj
	 * 对象，不可为null
	 * @param customs
	 * 自定义JSON对象，为null会新建，不可为接口，可以为抽象类，必须和类型相容
	 * @param options
	 * 选择项，可为null
	 * @param type
	 * 类型，可为null，不可为接口，必须和obj相容
	 * @return
	 * 返回JSON对象
	 * @throws UniException
	 * 处理异常
	 */
	public static JSONObject toJSON(final Object obj, JSONObject customs, JSONObject options,
			final Class<?> type) throws UniException {
		try {
			if(obj == null) {
				throw new UniException("args.object.null");
			}
			final Class<?> objType = obj.getClass();
			boolean objTypeFlag = false;
			Class<?> targetType = type;
			if(targetType == null) {
				targetType = objType;
				objTypeFlag = true;
			} else {
				if(!targetType.isAssignableFrom(objType)) {
					throw new UniException("args.type.invalid");
				}
			}
			String.class.isAssignableFrom(targetType);
			JSONCodec codec = findCodec(targetType, objTypeFlag);
			if(codec == null) {
				throw new UniException("args.object.invalid: " + targetType.getName());
			}
			JSONObject json = codec.encode(obj, customs, options);
			if(json == null) {
				return null;
			}
			String tmpTypeAttrName = typeAttrName;
			if(StringUtils.isNotEmpty(tmpTypeAttrName)) {
				if(objTypeFlag) {
					targetType = codec.type; // 按实际找到Codec的类型输出
				}
				String innerTypeName = typeMapping.get(targetType);
				json.put(tmpTypeAttrName, StringUtils.isNullOrEmpty(innerTypeName) ? targetType.getName() : innerTypeName);
			}
			return json;
		} catch(Throwable e) {
			throw rethrow(e);
		}
	}
	
	/**
	 * 对象转换为JSON字符串
	 * @param obj
	 * 对象，不可为null
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(Object obj) throws UniException {
		return toJSON(obj, null, null, (Class<?>) null).toString();
	}
	
	/**
	 * 对象转换为JSON字符串
	 * @param obj
	 * 对象，不可为null
	 * @param type
	 * 类型，可为null，不可为接口
	 * @return
	 * 返回JSON字符串 
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(Object obj, Class<?> type) throws UniException {
		return toJSON(obj, null, null, type).toString();
	}
	
	/**
	 * 对象转换为JSON字符串
	 * @param obj
	 * 对象，不可为null
	 * @param customs
	 * 自定义JSON对象，为null会新建，不可为接口，可以为抽象类，必须和类型相容
	 * @param options
	 * 选择项，可以为null
	 * @return
	 * 返回JSON字符串 
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(Object obj, JSONObject customs, JSONObject options) throws UniException {
		return toJSON(obj, customs, options, (Class<?>) null).toString();
	}
	
	/**
	 * 对象转换为JSON字符串
	 * @param obj
	 * 对象，不可为null
	 * @param customs
	 * 自定义JSON对象，为null会新建，不可为接口，可以为抽象类，必须和类型相容
	 * @param options
	 * 选择项，可以为null
	 * @param type
	 * 类型，可以为null，不可为接口，必须和obj相容
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(Object obj, JSONObject customs, JSONObject options, Class<?> type) throws UniException {
		return toJSON(obj, customs, options, type).toString();
	}
	
	///////////////////////////////////////////////////////////////////////////
	// 基础和JSONArray的转换
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * boolean数组转换为JSONArray
	 * @param array
	 * boolean数组，可以为null，为null时JSONArray为空，null是空数组
	 * @return
	 * 返回JSONArray
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONArray toJSONArray(boolean[] array) throws UniException {
		JSONArray jsonArray = new JSONArray();
		if(array == null) {
			return jsonArray;
		}
		int length = array.length;
		if(length == 0) {
			return jsonArray;
		}
		for(int i = 0; i < length; i++) {
			jsonArray.put(array[i]);
		}
		return jsonArray;
	}
	
	/**
	 * char数组转换为JSONArray
	 * @param array
	 * char数组，可以为null，为null时JSONArray为空，null是空数组
	 * @return
	 * 返回JSONArray
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONArray toJSONArray(char[] array) throws UniException {
		JSONArray jsonArray = new JSONArray();
		if(array == null) {
			return jsonArray;
		}
		int length = array.length;
		if(length == 0) {
			return jsonArray;
		}
		for(int i = 0; i < length; i++) {
			jsonArray.put(array[i]);
		}
		return jsonArray;
	}
	
	/**
	 * byte数组转换为JSONArray
	 * @param array
	 * byte数组，可以为null，为null时JSONArray为空，null是空数组
	 * @return
	 * 返回JSONArray
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONArray toJSONArray(byte[] array) throws UniException {
		JSONArray jsonArray = new JSONArray();
		if(array == null) {
			return jsonArray;
		}
		int length = array.length;
		if(length == 0) {
			return jsonArray;
		}
		for(int i = 0; i < length; i++) {
			jsonArray.put(array[i]);
		}
		return jsonArray;
	}
	
	/**
	 * short数组转换为JSONArray
	 * @param array
	 * short数组，可以为null，为null时JSONArray为空，null是空数组
	 * @return
	 * 返回JSONArray
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONArray toJSONArray(short[] array) throws UniException {
		JSONArray jsonArray = new JSONArray();
		if(array == null) {
			return jsonArray;
		}
		int length = array.length;
		if(length == 0) {
			return jsonArray;
		}
		for(int i = 0; i < length; i++) {
			jsonArray.put(array[i]);
		}
		return jsonArray;
	}
	
	/**
	 * int数组转换为JSONArray
	 * @param array
	 * int数组，可以为null，为null时JSONArray为空，null是空数组
	 * @return
	 * 返回JSONArray
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONArray toJSONArray(int[] array) throws UniException {
		JSONArray jsonArray = new JSONArray();
		if(array == null) {
			return jsonArray;
		}
		int length = array.length;
		if(length == 0) {
			return jsonArray;
		}
		for(int i = 0; i < length; i++) {
			jsonArray.put(array[i]);
		}
		return jsonArray;
	}
	
	/**
	 * long数组转换为JSONArray
	 * @param array
	 * long数组，可以为null，为null时JSONArray为空，null是空数组
	 * @return
	 * 返回JSONArray
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONArray toJSONArray(long[] array) throws UniException {
		JSONArray jsonArray = new JSONArray();
		if(array == null) {
			return jsonArray;
		}
		int length = array.length;
		if(length == 0) {
			return jsonArray;
		}
		for(int i = 0; i < length; i++) {
			jsonArray.put(array[i]);
		}
		return jsonArray;
	}
	
	/**
	 * float数组转换为JSONArray
	 * @param array
	 * float数组，可以为null，为null时JSONArray为空，null是空数组
	 * @return
	 * 返回JSONArray
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONArray toJSONArray(float[] array) throws UniException {
		JSONArray jsonArray = new JSONArray();
		if(array == null) {
			return jsonArray;
		}
		int length = array.length;
		if(length == 0) {
			return jsonArray;
		}
		for(int i = 0; i < length; i++) {
			try {
				jsonArray.put(array[i]);
			} catch(JSONException e) {
				throw new UniException(e);
			}
		}
		return jsonArray;
	}
	
	/**
	 * double数组转换为JSONArray
	 * @param array
	 * double数组，可以为null，为null时JSONArray为空，null是空数组
	 * @return
	 * 返回JSONArray
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONArray toJSONArray(double[] array) throws UniException {
		try {
			JSONArray jsonArray = new JSONArray();
			if(array == null) {
				return jsonArray;
			}
			int length = array.length;
			if(length == 0) {
				return jsonArray;
			}
			for(int i = 0; i < length; i++) {
				jsonArray.put(array[i]);
			}
			return jsonArray;
		} catch(Throwable e) {
			throw rethrow(e);
		}
	}
	
	/**
	 * String数组转换为JSONArray
	 * @param array
	 * String数组，可以为null，为null时JSONArray为空，null是空数组
	 * @return
	 * 返回JSONArray
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONArray toJSONArray(String[] array) throws UniException {
		JSONArray jsonArray = new JSONArray();
		if(array == null) {
			return jsonArray;
		}
		int length = array.length;
		if(length == 0) {
			return jsonArray;
		}
		for(int i = 0; i < length; i++) {
			String value = array[i];
			if(value == null) {
				jsonArray.put(JSONObject.NULL); // null输出
			} else {
				jsonArray.put(value);
			}
		}
		return jsonArray;
	}
	
	/**
	 * 对象数组转换为JSONArray
	 * @param array
	 * 对象数组，可以为null，为null时JSONArray为空，null是空数组
	 * @return
	 * 返回JSONArray
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONArray toJSONArray(Object[] array) throws UniException {
		return toJSONArray(array, null, null);
	}
	
	/**
	 * 对象数组转换为JSONArray
	 * @param array
	 * 对象数组，可以为null，为null时JSONArray为空，null是空数组
	 * @param type
	 * 类型，可以为null，不可为接口，必须和array相容
	 * @return
	 * 返回JSONArray
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONArray toJSONArray(Object[] array, Class<?> type) throws UniException {
		return toJSONArray(array, null, type);
	}
	
	/**
	 * 对象数组转换为JSONArray
	 * @param array
	 * 对象数组，可以为null，对象表达为JSON对象，为null时JSONArray为空，null是空数组
	 * @param customs
	 * JSON对象，为null会新建，不可为接口，可以为抽象类，必须和type和array相容
	 * @return
	 * 返回JSONArray 
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONArray toJSONArray(Object[] array, JSONObject customs) throws UniException {
		return toJSONArray(array, customs, null);
	}
	
	/**
	 * 对象数组转换为JSONArray
	 * @param array
	 * 对象数组，可以为null，为null时JSONArray为空，null是空数组
	 * @param customs
	 * JSON对象，为null会新建，不可为接口，可以为抽象类，必须和type和array相容
	 * @param type
	 * 类型，可以为null，不可为接口，必须和array相容
	 * @return
	 * 返回JSONArray
	 * @throws UniException
	 * 处理异常
	 */
	public static JSONArray toJSONArray(Object[] array, JSONObject customs, Class<?> type) throws UniException {
		JSONArray jsonArray = new JSONArray();
		if(array == null) {
			return jsonArray;
		}
		int length = array.length;
		if(length == 0) {
			return jsonArray;
		}
		for(int i = 0; i < length; i++) {
			Object value = array[i];
			if(value == null) {
				jsonArray.put(JSONObject.NULL); // null输出
			} else {
				jsonArray.put(toJSON(value, customs, null, type));
			}
		}
		return jsonArray;
	}
	
	/**
	 * 对象列表转换为JSONArray
	 * @param list
	 * 对象列表，可以为null，为null时JSONArray为空，null是空数组
	 * @return
	 * 返回JSONArray
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONArray toJSONArray(List<?> list) throws UniException {
		return toJSONArray(list, null, null);
	}
	
	/**
	 * 对象列表转换为JSONArray
	 * @param list
	 * 对象列表，可以为null，为null时JSONArray为空，null是空数组
	 * @param type
	 * 类型，可以为null，不可为接口，必须和list相容
	 * @return
	 * 返回JSONArray
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONArray toJSONArray(List<?> list, Class<?> type) throws UniException {
		return toJSONArray(list, null, type);
	}
	
	/**
	 * 对象列表转换为JSONArray
	 * @param list
	 * 对象列表，可以为null，为null时JSONArray为空，null是空数组
	 * @param customs
	 * JSON对象，为null会新建，不可为接口，可以为抽象类，必须和type和list相容
	 * @return
	 * 返回JSONArray 
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONArray toJSONArray(List<?> list, JSONObject customs) throws UniException {
		return toJSONArray(list, customs, null);
	}
	
	/**
	 * 对象列表转换为JSONArray
	 * @param list
	 * 对象列表，可以为null，为null时JSONArray为空，null是空数组
	 * @param customs
	 * JSON对象，为null会新建，不可为接口，可以为抽象类，必须和type和list相容
	 * @param type
	 * 类型，可以为null，不可为接口，必须和list相容
	 * @return
	 * 返回JSONArray
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONArray toJSONArray(List<?> list, JSONObject customs, Class<?> type) throws UniException {
		JSONArray jsonArray = new JSONArray();
		if(list == null) {
			return jsonArray;
		}
		int size = list.size();
		if(size == 0) {
			return jsonArray;
		}
		for(int i = 0; i < size; i++) {
			Object value = list.get(i);
			if(value == null) {
				jsonArray.put(JSONObject.NULL); // null输出
			} else {
				jsonArray.put(toJSON(value, customs, null, type));
			}
		}
		return jsonArray;
	}
	
	/**
	 * boolean数组转换为JSON字符串
	 * @param array
	 * boolean数组，可以为null，为null时JSON字符串为"[]"，null是空数组
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(boolean[] array) throws UniException {
		return toJSONArray(array).toString();
	}
	
	/**
	 * char数组转换为JSON字符串
	 * @param array
	 * char数组，可以为null，为null时JSON字符串为"[]"，null是空数组
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(char[] array) throws UniException {
		return toJSONArray(array).toString();
	}
	
	/**
	 * byte数组转换为JSON字符串
	 * @param array
	 * byte数组，可以为null，为null时JSON字符串为"[]"，null是空数组
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(byte[] array) throws UniException {
		return toJSONArray(array).toString();
	}
	
	/**
	 * short数组转换为JSON字符串
	 * @param array
	 * short数组，可以为null，为null时JSON字符串为"[]"，null是空数组
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(short[] array) throws UniException {
		return toJSONArray(array).toString();
	}
	
	/**
	 * int数组转换为JSON字符串
	 * @param array
	 * int数组，可以为null，为null时JSON字符串为"[]"，null是空数组
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(int[] array) throws UniException {
		return toJSONArray(array).toString();
	}
	
	/**
	 * long数组转换为JSON字符串
	 * @param array
	 * long数组，可以为null，为null时JSON字符串为"[]"，null是空数组
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(long[] array) throws UniException {
		return toJSONArray(array).toString();
	}
	
	/**
	 * float数组转换为JSON字符串
	 * @param array
	 * float数组，可以为null，为null时JSON字符串为"[]"，null是空数组
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(float[] array) throws UniException {
		return toJSONArray(array).toString();
	}
	
	/**
	 * double数组转换为JSON字符串
	 * @param array
	 * double数组，可以为null，为null时JSON字符串为"[]"，null是空数组
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(double[] array) throws UniException {
		return toJSONArray(array).toString();
	}
	
	/**
	 * String数组转换为JSON字符串
	 * @param array
	 * String数组，可以为null，为null时JSON字符串为"[]"，null是空数组
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(String[] array) throws UniException {
		return toJSONArray(array).toString();
	}
	
	/**
	 * 对象数组转换为JSON字符串
	 * @param array
	 * 对象数组，可以为null，为null时JSON字符串为"[]"，null是空数组
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(Object[] array) throws UniException {
		return toJSONArray(array, null, null).toString();
	}
	
	/**
	 * 对象数组转换为JSON字符串
	 * @param array
	 * 对象数组，可以为null，为null时JSON字符串为"[]"，null是空数组
	 * @param type
	 * 类型，可以为null，不可为接口，必须和array相容
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(Object[] array, Class<?> type) throws UniException {
		return toJSONArray(array, null, type).toString();
	}
	
	/**
	 * 对象数组转换为JSON字符串
	 * @param array
	 * 对象数组，可以为null，为null时JSON字符串为"[]"，null是空数组
	 * @param customs
	 * JSON对象，为null会新建，不可为接口，可以为抽象类，必须和type和array相容
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(Object[] array, JSONObject customs) throws UniException {
		return toJSONArray(array, customs, null).toString();
	}
	
	/**
	 * 对象数组转换为JSON字符串
	 * @param array
	 * 对象数组，可以为null，为null时JSON字符串为"[]"，null是空数组
	 * @param customs
	 * JSON对象，为null会新建，不可为接口，可以为抽象类，必须和type和array相容
	 * @param type
	 * 类型，可以为null，不可为接口，必须和array相容
	 * @return
	 * 返回JSON字符串
	 * @throws UniException
	 * 处理异常
	 */
	public static String toJSONString(Object[] array, JSONObject customs, Class<?> type) throws UniException {
		return toJSONArray(array, customs, type).toString();
	}
	
	/**
	 * 对象列表转换为JSON字符串
	 * @param list
	 * 对象列表，可以为null，为null时JSON字符串为"[]"，null是空数组
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(List<?> list) throws UniException {
		return toJSONArray(list, null, null).toString();
	}
	
	/**
	 * 对象列表转换为JSON字符串
	 * @param list
	 * 对象列表，可以为null，为null时JSON字符串为"[]"，null是空数组
	 * @param type
	 * 类型，可以为null，不可为接口，必须和list相容
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(List<?> list, Class<?> type) throws UniException {
		return toJSONArray(list, null, type).toString();
	}
	
	/**
	 * 对象列表转换为JSON字符串
	 * @param list
	 * 对象列表，可以为null，为null时JSON字符串为"[]"，null是空数组
	 * @param customs
	 * JSON对象，为null会新建，不可为接口，可以为抽象类，必须和type和list相容
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(List<?> list, JSONObject customs) throws UniException {
		return toJSONArray(list, customs, null).toString();
	}
	
	/**
	 * 对象列表转换为JSON字符串
	 * @param list
	 * 对象列表，可以为null，为null时JSON字符串为"[]"，null是空数组
	 * @param customs
	 * JSON对象，为null会新建，不可为接口，可以为抽象类，必须和type和list相容
	 * @param type
	 * 类型，可以为null，不可为接口，必须和list相容
	 * @return
	 * 返回JSON字符串
	 * @throws UniException
	 * 处理异常
	 */
	public static String toJSONString(List<?> list, JSONObject customs, Class<?> type) throws UniException {
		return toJSONArray(list, customs, type).toString();
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Map转换
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Map转换为JSON对象
	 * @param map
	 * Map，可以为null，为null时JSON对象为空，null是空对象
	 * @return
	 * 返回JSON对象 
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONObject toJSON(Map<String, Object> map) throws UniException {
		return toJSON(map, null, null, null);
	}
	
	/**
	 * Map转换为JSON对象
	 * @param map
	 * Map，可以为null，为null时JSON对象为空，null是空对象
	 * @param type
	 * 类型，可以为null，不可为接口，必须和map的元素都相容
	 * @return
	 * 返回JSON对象 
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONObject toJSON(Map<String, Object> map, Class<?> type) throws UniException {
		return toJSON(map, null, null, type);
	}
	
	/**
	 * Map转换为JSON对象
	 * @param map
	 * Map，可以为null，为null时JSON对象为空，null是空对象
	 * @param customs
	 * JSON对象，为null会新建，不可为接口，可以为抽象类，必须和type和map的元素都相容
	 * @param options
	 * 选择项，可为null
	 * @return
	 * 返回JSON对象 
	 * @throws UniException 
	 * 处理异常
	 */
	public static JSONObject toJSON(Map<String, Object> map, JSONObject customs, JSONObject options) throws UniException {
		return toJSON(map, customs, options, null);
	}
	
	/**
	 * Map转换为JSON对象
	 * @param map
	 * Map，可以为null，为null时JSON对象为空，null是空对象
	 * @param customs
	 * JSON对象，为null会新建，不可为接口，可以为抽象类，必须和type和map的元素都相容
	 * @param options
	 * 选择项，可为null
	 * @param type
	 * 类型，可以为null，不可为接口，必须和map的元素都相容
	 * @return
	 * 返回JSON对象
	 * @throws UniException
	 * 处理异常
	 */
	public static JSONObject toJSON(Map<String, Object> map, JSONObject customs, JSONObject options, Class<?> type) throws UniException {
		try {
			JSONObject json = new JSONObject();
			if(map == null) {
				return json;
			}
			if(map.size() == 0) {
				return json;
			}
			for(Map.Entry<String, Object> entry : map.entrySet()) {
				String key = entry.getKey();
				if(key == null) {
					key = "";
				}
				Object value = entry.getValue();
				if(value == null) {
					json.put(key, JSONObject.NULL); // null输出
				} else {
					Class<?> clazz = value.getClass();
					if(type != null && !type.isAssignableFrom(clazz)) {
						throw new UniException("args.map.invalid:key=" + key);
					}
					// NOTE 基础类型快速处理
					if(value instanceof Boolean) { // NOTE 等同于clazz == Boolean.class
						json.put(key, ((Boolean) value).booleanValue());
					} else if(value instanceof Character) { // NOTE 等同于clazz == Character.class
						json.put(key, ((Character) value).charValue());
					} else if(value instanceof Number) { // NOTE 合并了N多中判断
						json.put(key, (Number) value);
					} else if(value instanceof String) { // NOTE 等同于clazz == String.class
						json.put(key, (String) value);
					} else {
						if(clazz.isArray()) { // NOTE 数组值不输出
							clazz.getComponentType().isPrimitive();
						} else { // 对象或基础类型
							// NOTE 对象体系和基础类型的包装体系
							json.put(key, toJSON(value, customs, options, type));
						}
					}
				}
			}
			return json;
		} catch(Throwable e) {
			throw rethrow(e);
		}
	}
	
	/**
	 * Map转换为JSON字符串
	 * @param map
	 * Map，可以为null，为null时JSON字符串为"{}"，null是空对象
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(Map<String, Object> map) throws UniException {
		return toJSON(map, null, null, null).toString();
	}
	
	/**
	 * Map转换为JSON字符串
	 * @param map
	 * Map，可以为null，为null时JSON字符串为"{}"，null是空对象
	 * @param type
	 * 类型，可以为null，不可为接口，必须和map的元素都相容
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(Map<String, Object> map, Class<?> type) throws UniException {
		return toJSON(map, null, null, type).toString();
	}
	
	/**
	 * Map转换为JSON字符串
	 * @param map
	 * Map，可以为null，为null时JSON字符串为"{}"，null是空对象
	 * @param customs
	 * JSON对象，为null会新建，不可为接口，可以为抽象类，必须和type和map的元素都相容
	 * @param options
	 * 选择项，可为null
	 * @return
	 * 返回JSON字符串
	 * @throws UniException 
	 * 处理异常
	 */
	public static String toJSONString(Map<String, Object> map, JSONObject customs, JSONObject options) throws UniException {
		return toJSON(map, customs, options, null).toString();
	}
	
	/**
	 * Map转换为JSON字符串
	 * @param map
	 * Map，可以为null，为null时JSON字符串为"{}"，null是空对象
	 * @param customs
	 * JSON对象，为null会新建，不可为接口，可以为抽象类，必须和type和map的元素都相容
	 * @param options
	 * 选择项，可为null
	 * @param type
	 * 类型，可以为null，不可为接口，必须和map的元素都相容
	 * @return
	 * 返回JSON字符串
	 * @throws UniException
	 * 处理异常
	 */
	public static String toJSONString(Map<String, Object> map, JSONObject customs, JSONObject options, Class<?> type) throws UniException {
		return toJSON(map, customs, options, type).toString();
	}
	
	/**
	 * JSON对象转换为对象
	 * @param type 
	 * 对象类型，不可为null
	 * @param json
	 * JSON对象，不可为null
	 * @param customs 
	 * 自定义对象，为null会新建，不可为接口，可以为抽象类，必须和type和json相容
	 * @return
	 * 返回对象
	 * @throws UniException 
	 * 处理异常
	 */
	@SuppressWarnings("unchecked")
	public static <T> T fromJSON(Class<T> type, JSONObject json, Object customs) throws UniException {
		try {
			if(type == null) {
				throw new UniException("args.type.null");
			}
			if(json == null) {
				throw new UniException("args.json.null");
			}
			Class<?> targetType = null;
			String tmpTypeAttrName = typeAttrName;
			if(json.has(tmpTypeAttrName)) { // 存在类型属性
				String typeName = json.getString(tmpTypeAttrName);
				if(StringUtils.isNotEmpty(typeName)) { // 类型名称不为空
					targetType = typeNameMapping.get(typeName); // 先内部映射
					if(targetType == null) { // 内部没有映射,再外部类型
						try {
							targetType = Class.forName(typeName, false, JSONFactory.class.getClassLoader());
						} catch(Exception e) {
							throw new UniException(e);
						}
					}
					if(targetType == null || !type.isAssignableFrom(targetType)) { // 类型必须和指定类型相容
						throw new UniException("args.json.invalid: " + typeName);
					}
					type = (Class<T>) targetType;
				} else {
					if(type == Object.class) { // NOTE Object必须带类型名称
						throw new UniException("args.json.invalid:typeName");
					}
				}
			} else {
				if(type == Object.class) { // NOTE Object必须带类型名称
					throw new UniException("args.json.invalid:typeName");
				}
			}
			if(customs != null) { // NOTE 必须和类型相容
				if(!type.isInstance(customs)) {
					throw new UniException("args.object.invalid");
				}
			}
			JSONCodec codec = findCodec(type, false);
			if(codec == null) {
				throw new UniException("args.type.invalid");
			}
			return (T) codec.decode(json, customs);
		} catch(Throwable e) {
			throw rethrow(e);
		}
	}
	
	/**
	 * JSON对象转换为对象
	 * @param type 
	 * 对象类型，不可为null
	 * @param json
	 * JSON字符串，不可为null
	 * @param customs 
	 * 自定义对象，为null会新建，不可为接口，可以为抽象类，必须和type和json相容
	 * @return
	 * 返回对象
	 * @throws UniException 
	 * 处理异常
	 */
	public static <T> T fromJSONString(Class<T> type, String json, Object customs) throws UniException {
		JSONObject json_ = null;
		try {
			json_ = StringUtils.isNullOrEmpty(json) ? new JSONObject() : new JSONObject(json);
		} catch(JSONException ex) {
			throw new UniException(ex);
		}
		return fromJSON(type, json_, customs);
	}
	
	///////////////////////////////////////////////////////////////////////////
	// JSONArray和基础转换
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * JSONArray转换为boolean数组
	 * @param json
	 * JSONArray，不可为null
	 * @return
	 * 返回boolean数组
	 * @throws UniException 
	 * 处理异常
	 */
	public static boolean[] booleanArray(JSONArray json) throws UniException {
		try {
			if(json == null) {
				throw new UniException("args.jsonArray.null");
			}
			int length = json.length();
			boolean[] array = new boolean[length]; // NOTE 默认false
			for(int i = 0; i < length; i++) {
				if(!json.isNull(i)) {
					Object value = json.get(i);
					if(!(value instanceof Boolean)) {
						throw new UniException("args.jsonArray.invalid");
					}
					array[i] = ((Boolean) value).booleanValue();
				}
			}
			return array;
		} catch(Throwable e) {
			throw rethrow(e);
		}
	}
	
	/**
	 * JSON字符串转换为boolean数组
	 * @param json
	 * JSON字符串，不可为null
	 * @return
	 * 返回boolean数组
	 * @throws UniException
	 * 处理异常
	 */
	public static boolean[] booleanArray(String json) throws UniException {
		JSONArray json_ = null;
		try {
			json_ = StringUtils.isNullOrEmpty(json) ? new JSONArray() : new JSONArray(json);
		} catch(JSONException ex) {
			throw new UniException(ex);
		}
		return booleanArray(json_);
	}
	
	///////////////////////////////////////////////////////////////////////////
	// JSONArray和列表转换
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * JSONArray转换为对象列表
	 * @param type 
	 * 类型，不可为null，必须和结果相容
	 * @param json
	 * JSONArray，不可为null
	 * @param customs 
	 * 对象列表，为null会新建，不可为接口，可以为抽象类，必须和type和json相容
	 * @return
	 * 返回对象列表
	 * @throws UniException 
	 * 处理异常
	 */
	public static <T> List<T> listFromJSONArray(Class<T> type, JSONArray json, List<T> customs) throws UniException {
		try {
			if(type == null) {
				throw new UniException("args.type.null");
			}
			if(json == null) {
				throw new UniException("args.jsonArray.null");
			}
			if(customs == null) {
				customs = new ArrayList<>();
			}
			int length = json.length();
			for(int i = 0; i < length; i++) {
				if(json.isNull(i)) {
					customs.add(null);
				} else {
					customs.add(fromJSON(type, json.getJSONObject(i), null));
				}
			}
			return customs;
		} catch(Throwable e) {
			throw rethrow(e);
		}
	}
	
	/**
	 * JSON字符串转换为对象列表
	 * @param type 
	 * 类型，不可为null，必须和结果相容
	 * @param json
	 * JSON字符串，不可为null
	 * @param customs 
	 * 对象列表，为null会新建，不可为接口，可以为抽象类，必须和type和json相容
	 * @return
	 * 返回对象列表
	 * @throws UniException 
	 * 处理异常
	 */
	public static <T> List<T> listFromJSONString(Class<T> type, String json, List<T> customs) throws UniException {
		JSONArray json_ = null;
		try {
			json_ = StringUtils.isNullOrEmpty(json) ? new JSONArray() : new JSONArray(json);
		} catch(JSONException ex) {
			throw new UniException(ex);
		}
		return listFromJSONArray(type, json_, customs);
	}

	///////////////////////////////////////////////////////////////////////////
	// JSON和Map转换
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * JSON对象转换为Map
	 * @param type 
	 * 类型，不可为null，必须和结果相容
	 * @param json
	 * JSON对象，不可为null
	 * @param customs
	 * Map，为null会新建，不可为接口，可以为抽象类，必须和type相容
	 * @return
	 * 返回Map
	 * @throws UniException 
	 * 处理异常
	 */
	@SuppressWarnings("unchecked")
	public static <T> Map<String, T> mapFromJSON(Class<T> type, JSONObject json, Map<String, T> customs) throws UniException {
		try {
			if(type == null) {
				throw new UniException("args.type.null");
			}
			if(json == null) {
				throw new UniException("args.json.null");
			}
			if(customs == null) {
				customs = new HashMap<>();
			}
			Iterator<String> iterator = (Iterator<String>) json.keys();
			while(iterator.hasNext()) {
				String key = iterator.next();
				if(key == null) {
					key = "";
				}
				if(json.isNull(key)) {
					customs.put(key, null);
					continue;
				}
				Object value = json.get(key);
				if(value instanceof JSONArray) {
					JSONArray jsonArray = (JSONArray) value;
					Class<?> componentType = null;
					if(List.class.isAssignableFrom(type)) { // NOTE list特殊
						customs.put(key, (T) listFromJSONArray(Object.class, jsonArray, null)); // NOTE 省去强转
						continue;
					} else if(Object.class == type) {
						// empty
					} else {
						if(type.isArray()) {
							componentType = type.getComponentType();
						} else { // NOTE 别的都是错误
							throw new UniException("args.map.invalid:key=" + key);
						}
					}
					// 其余数组情形落到末尾抛出异常
				}
				if(value instanceof JSONObject) {
					JSONObject jsonObject = (JSONObject) value;
					if(Map.class.isAssignableFrom(type)) { // NOTE map特殊
						customs.put(key, (T) mapFromJSON(Object.class, jsonObject, null)); // NOTE 省去强转
						continue;
					}
					customs.put(key, fromJSON(type, json.getJSONObject(key), null));
					continue;
				}
				if(value instanceof String) {
					String valueT = (String) value;
					if(Object.class == type || String.class == type) { // NOTE 结果类型必须满足
						customs.put(key, (T) valueT); // NOTE 省去强转
					} else { 
						throw new UniException("args.map.invalid:key=" + key);
					}
					continue;
				}
				if(value instanceof Number) {
					Number valueT = (Number) value;
					if(Object.class == type || Number.class == type) { // NOTE 完全正常情形
						customs.put(key, (T) valueT); // NOTE 省去强转
					} else if(String.class == type) { // NOTE 如何转换为String?
						customs.put(key, (T) valueT.toString()); // NOTE 省去强转
					} else if(Byte.class == type) {
						customs.put(key, (T) Byte.valueOf(valueT.byteValue()));
					} else if(Short.class == type) {
						customs.put(key, (T) Short.valueOf(valueT.shortValue()));
					} else if(Integer.class == type) {
						customs.put(key, (T) Integer.valueOf(valueT.intValue()));
					} else if(Long.class == type) {
						customs.put(key, (T) Long.valueOf(valueT.longValue()));
					} else if(Float.class == type) {
						customs.put(key, (T) Float.valueOf(valueT.floatValue()));
					} else if(Double.class == type) {
						customs.put(key, (T) Double.valueOf(valueT.doubleValue()));
					} else {
						throw new UniException("args.map.invalid:key=" + key);
					}
					continue;
				}
				if(value instanceof Boolean) {
					Boolean valueT = (Boolean) value;
					if(Object.class == type || Boolean.class == type) { // NOTE 完全正常情形
						customs.put(key, (T) valueT); // NOTE 省去强转
					} else if(String.class == type) { // NOTE 如何转换为String?
						customs.put(key, (T) valueT.toString()); // NOTE 省去强转
					} else {
						throw new UniException("args.map.invalid:key=" + key);
					}
					continue;
				}
				throw new UniException("args.map.invalid:key=" + key);
			}
			return customs;
		} catch(Throwable e) {
			throw rethrow(e);
		}
	}
	
	/**
	 * JSON字符串转换为Map
	 * @param type 
	 * 类型，不可为null，必须和结果相容
	 * @param json
	 * JSON字符串，不可为null
	 * @param customs
	 * Map，为null会新建，不可为接口，可以为抽象类，必须和type相容
	 * @return
	 * 返回Map
	 * @throws UniException 
	 * 处理异常
	 */
	public static <T> Map<String, T> mapFromJSONString(Class<T> type, String json, Map<String, T> customs) throws UniException {
		JSONObject json_ = null;
		try {
			json_ = StringUtils.isNullOrEmpty(json) ? new JSONObject() : new JSONObject(json);
		} catch(JSONException ex) {
			throw new UniException(ex);
		}
		return mapFromJSON(type, json_, customs);
	}
	
	/**
	 * 查找Codec对象
	 * @param type
	 * 类型，不可为null
	 * @param scan
	 * 超类扫描标识
	 * @return
	 * 返回Codec对象
	 * @throws UniException 
	 * 处理异常
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	private static JSONCodec findCodec(Class<?> type, boolean scan) throws UniException {
		JSONCodec codec = codecs.get(type);
		if(codec != null) { // 找到对应的Codec对象
			return codec;
		}
		Class<? extends JSONCodec> codecType = codecTypes.get(type);
		if(codecType == null) { // codecType为null,则尝试推测codecType并缓存
			synchronized(codecTypes) {
				codecType = codecTypes.get(type);
				if(codecType == null) {
					// 推测的Codec类名：包名 + "json." + 简单类名 + "JSONCodec"
					String typeName = type.getName();
					StringBuilder codecName = new StringBuilder(); // Codec类型的名称
					int dot = typeName.lastIndexOf('.');
					if(-1 == dot) { // 没有包名
						codecName.append("json.");
						codecName.append(typeName);
						codecName.append("JSONCodec");
					} else { // 有包名
						int start = dot + 1;
						int length = typeName.length();
						codecName.append(typeName, 0, start);
						codecName.append("json.");
						codecName.append(typeName, start, length);
						codecName.append("JSONCodec");
					}
					String codecClassName = codecName.toString();
					Class<?>[] supers = CODEC_SUPERS;
					ClassLoader clsLoader = type.getClassLoader(); // type类型的加载器
					codecType = null;
					try {
						codecType = (Class<? extends JSONCodec>) RTUtils.forName(codecClassName, supers, true, clsLoader);
					} catch(UniException e) {
						// 推测的Codec类不可用
					}
					if(codecType != null) {
						codecTypes.put(type, codecType); // 放进codecTypes
					}
				}
			}
		}
		if(codecType == null) {
			if(scan) { // 是否扫描超类
				Class<?> superType = type.getSuperclass();
				return superType == null ? null : findCodec(superType, true);
			} else {
				return null;
			}
		} else { // 有codecType
			synchronized(type) {
				codec = codecs.get(type);
				if(codec == null) {
					try {
						codec = codecType.newInstance();
						codec.type = type; // NOTE 将关系绑定好
					} catch(Exception e) {
						throw new UniException(e);
					}
					codecs.put(type, codec);
				}
			}
		}
		return codec;
	}
	
	/**
	 * 原样抛出异常，不做包装
	 * @param thrown
	 * 异常
	 * @return
	 * 不会返回
	 * @throws T
	 * 原异常
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
