package run.kit.service.serialization;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import run.kit.common.UniException;
import run.kit.extension.Extensions;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationUtils;

/**
 * 序列化管理类
 * <p>
 * 提供序列化扩展管理
 *
 */
public class Serializations {

	//================================================================================
	// Static Method
	//================================================================================

	/**
	 * 根据 ID 获取名字
	 *
	 * @param id 存在返回正常值, 不存在时返回 NULL
	 */
	public static String getNameById(int id)
	{
		// Returns null for an id no loaded extension reports.
		return idNameMap.get(id);
	}

	/**
	 * 根据名字获取 ID 值
	 *
	 * @param name 存在返回正常值, 不存在时返回 -1
	 */
	public static int getIdByName(String name)
	{
		Integer id = nameIdMap.get(name);
		return id == null ? -1 : id;
	}

	/**
	 * 根据标记获取序列化实例
	 *
	 * @param id ID值
	 * @return 存在时返回实例，不存在时返回NULL
	 */
	public static Serialization getSerializationById(int id)
	{
		return idSMap.get(id);
	}

	/**
	 * 根据地址创建序列化实例
	 *
	 * @param loc 地址对象
	 * @return 序列化
	 * @throws UniException 异常
	 */
	public static Serialization getSerialization(Location loc) throws UniException
	{
		String name = LocationUtils.getSerialization(loc);
		// Resolved by name from the location on each call, unlike the id lookups, which use the
		// tables built at class load.
		return Extensions.getExtensions(Serialization.class).getExtension(name);
	}

	/**
	 * 根据编码和地址对象获取序列化
	 *
	 * @param loc 地址对象
	 * @param id  ID值
	 * @return 存在序列化返回对应实例，不存在时抛出异常
	 */
	public static Serialization getSerialization(Location loc, int id) throws UniException
	{
		Serialization serialization = getSerializationById(id);
		if (serialization == null) {
			throw new UniException("args.id.invalid");
		}

		//判断类型是否匹配
		String name = idNameMap.get(id);
		String serializationName = LocationUtils.getSerialization(loc);
		// Only the Java-family ids must match the serialization named on the location. For
		// example, with json configured, id 10 throws, but id 3 returns the XML serialization.
		if (!serializationName.equals(name) && (id == Constants.JAVA_SERIALIZATION_ID || id == Constants.NATIVE_JAVA_SERIALIZATION_ID || id == Constants.COMPACTED_JAVA_SERIALIZATION_ID)) {
			throw new UniException("args.id.invalid");
		}

		return serialization;
	}

	/**
	 * 简单的反序列化
	 *
	 * @param loc 地址信息
	 * @param is  数据流
	 * @param id  序列化号
	 *
	 * @throws UniException 异常
	 */
	public static ObjectInput deserialize(Location loc, InputStream is, int id) throws UniException
	{
		Serialization serialization = getSerialization(loc, id);
		return serialization.deserialize(loc, is);
	}

	//================================================================================
	// Static Field
	//================================================================================

	/**
	 * ID - name Map
	 */
	private static final Map<Integer, String> idNameMap;
	/**
	 * name - id Map
	 */
	private static final Map<String, Integer> nameIdMap;
	/**
	 * ID - Serialization Map
	 */
	private static final Map<Integer, Serialization> idSMap;

	//================================================================================
	// Static Block
	//================================================================================
	static {
		Map<Integer, String> idNames = new HashMap<>();
		Map<String, Integer> nameIds = new HashMap<>();
		Map<Integer, Serialization> idSerializations = new HashMap<>();

		try {
			Extensions exts = Extensions.getExtensions(Serialization.class);
			// If two extensions report the same content-type id, the later one overwrites the id
			// entries, while the name-to-id map keeps both names.
			for (String item : (Set<String>) exts.getSupportedExtensions()) {
				Serialization serialization = (Serialization) exts.getExtension(item);
				int id = serialization.getContentTypeId();
				idNames.put(id, item);
				nameIds.put(item, id);
				idSerializations.put(id, serialization);
			}
		} catch (UniException e) {
			//找不到扩展是致命错误
			throw new RuntimeException(e);
		}

		//Map 初始化完成后直接赋值，可避免线程同步问题
		idNameMap = idNames;
		nameIdMap = nameIds;
		idSMap = idSerializations;
	}
}
