/*
 * Enumerates engine kinds, pairing each with an integer code and a lowercase name from
 * EngineTypeConstants. The static methods convert among codes, names and constants. Null or
 * unmatched input gives UNKNOWN, code 0 or "unknown" instead of an exception. toString returns the
 * lowercase name.
 */
package run.kit.platform.model;

/**
 * 引擎类型
 */
public enum EngineType {

	/** 未知 */
	UNKNOWN(EngineTypeConstants.INT_UNKNOWN, EngineTypeConstants.STR_UNKNOWN),

	/** 原生 */
	NATIVE(EngineTypeConstants.INT_NATIVE, EngineTypeConstants.STR_NATIVE),

	/** 虚幻引擎 */
	UNREAL(EngineTypeConstants.INT_UNREAL, EngineTypeConstants.STR_UNREAL),

	/** unity3d引擎 */
	UNITY3D(EngineTypeConstants.INT_UNITY3D, EngineTypeConstants.STR_UNITY3D),

	/** gdx引擎 */
	GDX(EngineTypeConstants.INT_GDX, EngineTypeConstants.STR_GDX),

	/**
	 * Ends the constant list. A new engine goes above this line and needs a case in each of the
	 * four static switches.
	 */
	;

	private int num;

	private String str;

	EngineType(int num, String str) {
		this.num = num;
		this.str = str;
	}

	/**
	 * Only codes 1 to 4 are matched. For example, 4 gives GDX, while 0 or 5 give UNKNOWN.
	 */
	public static EngineType toEnum(int num) {
		switch (num) {
			case EngineTypeConstants.INT_NATIVE:
				return NATIVE;
			case EngineTypeConstants.INT_UNREAL:
				return UNREAL;
			case EngineTypeConstants.INT_UNITY3D:
				return UNITY3D;
			case EngineTypeConstants.INT_GDX:
				return GDX;
		}
		return UNKNOWN;
	}

	public static String stringValue(int num) {
		switch (num) {
			case EngineTypeConstants.INT_NATIVE:
				return EngineTypeConstants.STR_NATIVE;
			case EngineTypeConstants.INT_UNREAL:
				return EngineTypeConstants.STR_UNREAL;
			case EngineTypeConstants.INT_UNITY3D:
				return EngineTypeConstants.STR_UNITY3D;
			case EngineTypeConstants.INT_GDX:
				return EngineTypeConstants.STR_GDX;
		}
		return EngineTypeConstants.STR_UNKNOWN;
	}

	/**
	 * Null is caught before the switch, which would throw on a null String. Matching is
	 * case-sensitive, so "unity3d" gives UNITY3D and "Unity3D" gives UNKNOWN.
	 */
	public static EngineType toEnum(String str) {
		if (str == null) {
			return UNKNOWN;
		}
		switch (str) {
			case EngineTypeConstants.STR_NATIVE:
				return NATIVE;
			case EngineTypeConstants.STR_UNREAL:
				return UNREAL;
			case EngineTypeConstants.STR_UNITY3D:
				return UNITY3D;
			case EngineTypeConstants.STR_GDX:
				return GDX;
		}

		return UNKNOWN;
	}

	/**
	 * Gives the same result as toEnum(str).intValue() for every input, including 0 for null.
	 */
	public static int intValue(String str) {
		if (str == null) {
			return EngineTypeConstants.INT_UNKNOWN;
		}
		switch (str) {
			case EngineTypeConstants.STR_NATIVE:
				return EngineTypeConstants.INT_NATIVE;
			case EngineTypeConstants.STR_UNREAL:
				return EngineTypeConstants.INT_UNREAL;
			case EngineTypeConstants.STR_UNITY3D:
				return EngineTypeConstants.INT_UNITY3D;
			case EngineTypeConstants.STR_GDX:
				return EngineTypeConstants.INT_GDX;
		}

		return EngineTypeConstants.INT_UNKNOWN;
	}

	/**
	 * @param type 数据类型
	 * @return 空 或 未知类型 return true
	 */
	public static boolean isNullOrUnknown(EngineType type) {
		return type == null || EngineType.UNKNOWN == type;
	}

	/**
	 * @param type 数据类型
	 * @return 非空 且 非未知类型 return true
	 */
	public static boolean isNotUnknown(EngineType type) {
		return type != null && EngineType.UNKNOWN != type;
	}

	public String toString() {
		return this.str;
	}

	public int intValue() {
		return this.num;
	}

	public String stringValue() {
		return this.str;
	}

	public boolean isUnknown() {
		return this == UNKNOWN;
	}

}
