package run.kit.service.serialization;

/**
 * 序列化单据
 * <p>
 * 定义序列化用的标签
 *
 */
public interface Constants {

	/**
	 * JSON 标签数据
	 */
	int JSON_SERIALIZATION_ID = 1;
	/**
	 * JSON 数据内容类型
	 */
	String CT_JSON = "text/json";

	/**
	 * BSON 标签数据
	 */
	int BSON_SERIALIZATION_ID = 2;
	/**
	 * BSON 数据内容类型
	 */
	String CT_BSON = "x-application/bson";

	/**
	 * XML 标签数据
	 */
	int XML_SERIALIZATION_ID = 3;
	/**
	 * XML 数据内容类型
	 */
	String CT_XML = "text/xml";

	/**
	 * JAVA 标签数据
	 */
	byte JAVA_SERIALIZATION_ID = 10;
	/**
	 * compact java 序列化
	 */
	byte COMPACTED_JAVA_SERIALIZATION_ID = 11;
	/**
	 * 原生 JAVA 序列化
	 */
	byte NATIVE_JAVA_SERIALIZATION_ID = 12;

}
