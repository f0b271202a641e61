/*
 * Holds the codes 0 to 4 and the lowercase names that EngineType pairs, as constants usable in its
 * switch case labels.
 */
package run.kit.platform.model;

/**
 * @see EngineType
 */
public interface EngineTypeConstants {

	int INT_UNKNOWN = 0;

	String STR_UNKNOWN = "unknown";

	/** 原生 */
	int INT_NATIVE = 1;

	String STR_NATIVE = "native";

	/** 虚幻引擎 */
	int INT_UNREAL = 2;

	String STR_UNREAL = "unreal";

	/** unity3d引擎 */
	int INT_UNITY3D = 3;

	String STR_UNITY3D = "unity3d";

	/** gdx引擎 */
	int INT_GDX = 4;

	String STR_GDX = "gdx";

}
