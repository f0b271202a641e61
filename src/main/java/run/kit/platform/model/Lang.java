/*
 * Enumerates supported languages. Each carries an integer code and a name made of a language or a
 * language plus "_" plus a country, such as "en_US", and also keeps the language and country parts
 * separately; all values come from LangConstants. toEnum maps a name back to a constant, and null
 * or unmatched names give UNKNOWN. A shared static default, ZH_CN at start, is replaced by
 * setDefault and read by getDefault. The public AppConfig constructor reads it.
 */
package run.kit.platform.model;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

/**
 * 语言
 */
public enum Lang implements EnumData, UnknowableData {

	/**
	 * UNKNOWN passes empty strings for language and country, so getLanguage and getCountry return
	 * "" for it, not null.
	 */
	UNKNOWN(LangConstants.INT_UNKNOWN, LangConstants.STR_UNKNOWN, "", ""),

	/** 英语 */
	EN(LangConstants.INT_EN, LangConstants.STR_EN, LangConstants.STR_LANG_EN),
	EN_UK(LangConstants.INT_EN_UK, LangConstants.STR_EN_UK, LangConstants.STR_LANG_EN, LangConstants.STR_CY_UK),
	EN_US(LangConstants.INT_EN_US, LangConstants.STR_EN_US, LangConstants.STR_LANG_EN, LangConstants.STR_CY_US),
	EN_AU(LangConstants.INT_EN_AU, LangConstants.STR_EN_AU, LangConstants.STR_LANG_EN, LangConstants.STR_CY_AU),

	/** 中文 */
	ZH_HANS(LangConstants.INT_ZH_HANS, LangConstants.STR_ZH_HANS, LangConstants.STR_LANG_ZH, LangConstants.STR_CY_HANS),
	ZH_CN(LangConstants.INT_ZH_CN, LangConstants.STR_ZH_CN, LangConstants.STR_LANG_ZH, LangConstants.STR_CY_CN),
	ZH_HANT(LangConstants.INT_ZH_HANT, LangConstants.STR_ZH_HANT, LangConstants.STR_LANG_ZH, LangConstants.STR_CY_HANT),
	ZH_HK(LangConstants.INT_ZH_HK, LangConstants.STR_ZH_HK, LangConstants.STR_LANG_ZH, LangConstants.STR_CY_HK),
	ZH_MO(LangConstants.INT_ZH_MO, LangConstants.STR_ZH_MO, LangConstants.STR_LANG_ZH, LangConstants.STR_CY_MO),
	ZH_TW(LangConstants.INT_ZH_TW, LangConstants.STR_ZH_TW, LangConstants.STR_LANG_ZH, LangConstants.STR_CY_TW),
	ZH_SG(LangConstants.INT_ZH_SG, LangConstants.STR_ZH_SG, LangConstants.STR_LANG_ZH, LangConstants.STR_CY_SG),

	/** 韩语 */
	KO(LangConstants.INT_KO, LangConstants.STR_KO, LangConstants.STR_LANG_KO, LangConstants.STR_CY_KR),
	KO_KR(LangConstants.INT_KO_KR, LangConstants.STR_KO_KR, LangConstants.STR_LANG_KO, LangConstants.STR_CY_KR),

	/** 日语 */
	JA_JP(LangConstants.INT_JA_JP, LangConstants.STR_JA_JP, LangConstants.STR_LANG_JA, LangConstants.STR_CY_JP),

	/** 德语 */
	DE(LangConstants.INT_DE, LangConstants.STR_DE, LangConstants.STR_LANG_DE),
	DE_DE(LangConstants.INT_DE_DE, LangConstants.STR_DE_DE, LangConstants.STR_LANG_DE, LangConstants.STR_CY_DE),

	/** 阿拉伯 */
	AR(LangConstants.INT_AR, LangConstants.STR_AR, LangConstants.STR_LANG_AR),
	AR_EG(LangConstants.INT_AR_EG, LangConstants.STR_AR_EG, LangConstants.STR_LANG_AR, LangConstants.STR_CY_EG),
	AR_AE(LangConstants.INT_AR_AE, LangConstants.STR_AR_AE, LangConstants.STR_LANG_AR, LangConstants.STR_CY_AE),

	/** 法语 */
	FR(LangConstants.INT_FR, LangConstants.STR_FR, LangConstants.STR_LANG_FR),
	FR_FR(LangConstants.INT_FR_FR, LangConstants.STR_FR_FR, LangConstants.STR_LANG_FR, LangConstants.STR_CY_FR),

	/** 西班牙 */
	ES(LangConstants.INT_ES, LangConstants.STR_ES, LangConstants.STR_LANG_ES),
	ES_ES(LangConstants.INT_ES_ES, LangConstants.STR_ES_ES, LangConstants.STR_LANG_ES, LangConstants.STR_CY_ES),

	/** 俄语 */
	RU(LangConstants.INT_RU, LangConstants.STR_RU, LangConstants.STR_LANG_RU),
	RU_RU(LangConstants.INT_RU_RU, LangConstants.STR_RU_RU, LangConstants.STR_LANG_RU, LangConstants.STR_CY_RU),

	/** 意大利语 */
	IT_IT(LangConstants.INT_IT_IT, LangConstants.STR_IT_IT, LangConstants.STR_LANG_IT, LangConstants.STR_CY_IT),

	;

	/**
	 * Shared by all callers. It starts as ZH_CN and changes only through setDefault, which never
	 * stores null.
	 */
	private static Lang def = Lang.ZH_CN;

	private int num;

	private String str;

	private String lang;

	private String country;

	private String code;

	/**
	 * Delegates with an empty country, for constants that name only a language.
	 */
	Lang(int num, String str, String lang) {
		this(num, str, lang, "", "");
	}

	Lang(int num, String str, String lang, String country) {
		this(num, str, lang, country, "");
	}

	Lang(int num, String str, String lang, String country, String code) {
		this.num = num;
		this.str = str;
		this.lang = lang;
		this.country = country;
		this.code = "";
	}

	/**
	 * Matching is exact and case-sensitive, so "zh_CN" gives ZH_CN, while "zh-CN" or "zh_cn" give
	 * UNKNOWN. There is no int-to-constant lookup in this enum.
	 */
	public static Lang toEnum(String str) {
		if (str == null) {
			return UNKNOWN;
		}
		switch (str) {
			case LangConstants.STR_EN:
				return EN;
			case LangConstants.STR_EN_UK:
				return EN_UK;
			case LangConstants.STR_EN_US:
				return EN_US;
			case LangConstants.STR_EN_AU:
				return EN_AU;
			case LangConstants.STR_ZH_HANS:
				return ZH_HANS;
			case LangConstants.STR_ZH_CN:
				return ZH_CN;
			case LangConstants.STR_ZH_HANT:
				return ZH_HANT;
			case LangConstants.STR_ZH_HK:
				return ZH_HK;
			case LangConstants.STR_ZH_MO:
				return ZH_MO;
			case LangConstants.STR_ZH_TW:
				return ZH_TW;
			case LangConstants.STR_ZH_SG:
				return ZH_SG;
			case LangConstants.STR_KO:
				return KO;
			case LangConstants.STR_KO_KR:
				return KO_KR;
			case LangConstants.STR_JA_JP:
				return JA_JP;
			case LangConstants.STR_DE:
				return DE;
			case LangConstants.STR_DE_DE:
				return DE_DE;
			case LangConstants.STR_AR:
				return AR;
			case LangConstants.STR_AR_EG:
				return AR_EG;
			case LangConstants.STR_AR_AE:
				return AR_AE;
			case LangConstants.STR_FR:
				return FR;
			case LangConstants.STR_FR_FR:
				return FR_FR;
			case LangConstants.STR_ES:
				return ES;
			case LangConstants.STR_ES_ES:
				return ES_ES;
			case LangConstants.STR_RU:
				return RU;
			case LangConstants.STR_RU_RU:
				return RU_RU;
			case LangConstants.STR_IT_IT:
				return IT_IT;
		}

		return UNKNOWN;
	}

	/**
	 * @param type 数据类型
	 * @return 空 或 未知类型 return true
	 */
	public static boolean isNullOrUnknown(Lang type) {
		return type == null || Lang.UNKNOWN == type;
	}

	/**
	 * @param type 数据类型
	 * @return 非空 且 非未知类型 return true
	 */
	public static boolean isNotUnknown(Lang type) {
		return type != null && Lang.UNKNOWN != type;
	}

	/**
	 * Null is ignored, so getDefault never returns null. The change affects only AppConfig objects
	 * built afterwards.
	 */
	public static void setDefault(Lang lang) {
		if (lang == null) {
			return;
		}
		Lang.def = lang;
	}

	public static Lang getDefault() {
		return Lang.def;
	}

	/**
	 * Returns the name, such as "en_US", so this equals stringValue.
	 */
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

	/** 语言 */
	public String getLanguage() {
		return lang;
	}

	/** 国家 */
	public String getCountry() {
		return country;
	}

	/** 编码 */
	public String getCode() {
		return code;
	}

}
