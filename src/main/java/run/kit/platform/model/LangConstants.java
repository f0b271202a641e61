/*
 * Defines the values the Lang enum uses: language codes, country or script codes, the integer
 * codes 1 to 26, and names. Each full name joins a language and a country with an underscore.
 * Because the names concatenate constant strings, they stay compile-time constants, which lets
 * Lang use them as switch case labels. Code 0 and "unknown" are kept for UNKNOWN.
 */
package run.kit.platform.model;

/**
 * @see Lang
 */
public interface LangConstants {

	int INT_UNKNOWN = 0;

	String STR_UNKNOWN = "unknown";

	String STR_LANG_EN = "en";

	String STR_LANG_ZH = "zh";

	String STR_LANG_KO = "ko";

	String STR_LANG_JA = "ja";

	String STR_LANG_DE = "de";

	String STR_LANG_AR = "ar";

	String STR_LANG_FR = "fr";

	String STR_LANG_ES = "es";

	String STR_LANG_RU = "ru";

	String STR_LANG_IT = "it";

	String STR_CY_US = "US";

	String STR_CY_UK = "UK";

	String STR_CY_AU = "AU";

	String STR_CY_CN = "CN";

	String STR_CY_KR = "KR";

	String STR_CY_JP = "JP";

	String STR_CY_DE = "DE";

	String STR_CY_EG = "EG";

	String STR_CY_AE = "AE";

	String STR_CY_FR = "FR";

	String STR_CY_ES = "ES";

	String STR_CY_RU = "RU";

	String STR_CY_IT = "IT";

	/**
	 * "Hans" and "Hant" are script codes, not countries, yet Lang stores them as the country,
	 * giving "zh_Hans" and "zh_Hant".
	 */
	String STR_CY_HANS = "Hans";

	String STR_CY_HANT = "Hant";

	String STR_CY_HK = "HK";

	String STR_CY_MO = "MO";

	String STR_CY_TW = "TW";

	String STR_CY_SG = "SG";

	/**
	 * The codes run from 1 to 26 with no gaps, in the same order as the Lang constants.
	 */
	int INT_EN = 1;

	/**
	 * A language-only name equals its language code, so STR_EN is "en".
	 */
	String STR_EN = LangConstants.STR_LANG_EN;

	int INT_EN_UK = 2;

	/**
	 * Built as "en" + "_" + "UK", which gives "en_UK".
	 */
	String STR_EN_UK = LangConstants.STR_LANG_EN + "_" + LangConstants.STR_CY_UK;

	int INT_EN_US = 3;

	String STR_EN_US = LangConstants.STR_LANG_EN + "_" + LangConstants.STR_CY_US;

	int INT_EN_AU = 4;

	String STR_EN_AU = LangConstants.STR_LANG_EN + "_" + LangConstants.STR_CY_AU;

	int INT_ZH_HANS = 5;

	String STR_ZH_HANS = LangConstants.STR_LANG_ZH + "_" + LangConstants.STR_CY_HANS;

	int INT_ZH_CN = 6;

	String STR_ZH_CN = LangConstants.STR_LANG_ZH + "_" + LangConstants.STR_CY_CN;

	int INT_ZH_HANT = 7;

	String STR_ZH_HANT = LangConstants.STR_LANG_ZH + "_" + LangConstants.STR_CY_HANT;

	int INT_ZH_HK = 8;

	String STR_ZH_HK = LangConstants.STR_LANG_ZH + "_" + LangConstants.STR_CY_HK;

	int INT_ZH_MO = 9;

	String STR_ZH_MO = LangConstants.STR_LANG_ZH + "_" + LangConstants.STR_CY_MO;

	int INT_ZH_TW = 10;

	String STR_ZH_TW = LangConstants.STR_LANG_ZH + "_" + LangConstants.STR_CY_TW;

	int INT_ZH_SG = 11;

	String STR_ZH_SG = LangConstants.STR_LANG_ZH + "_" + LangConstants.STR_CY_SG;

	int INT_KO = 12;

	String STR_KO = LangConstants.STR_LANG_KO;

	int INT_KO_KR = 13;

	String STR_KO_KR = LangConstants.STR_LANG_KO + "_" + LangConstants.STR_CY_KR;

	int INT_JA_JP = 14;

	String STR_JA_JP = LangConstants.STR_LANG_JA + "_" + LangConstants.STR_CY_JP;

	int INT_DE = 15;

	String STR_DE = LangConstants.STR_LANG_DE;

	int INT_DE_DE = 16;

	String STR_DE_DE = LangConstants.STR_LANG_DE + "_" + LangConstants.STR_CY_DE;

	int INT_AR = 17;

	String STR_AR = LangConstants.STR_LANG_AR;

	int INT_AR_EG = 18;

	String STR_AR_EG = LangConstants.STR_LANG_AR + "_" + LangConstants.STR_CY_EG;

	int INT_AR_AE = 19;

	String STR_AR_AE = LangConstants.STR_LANG_AR + "_" + LangConstants.STR_CY_AE;

	int INT_FR = 20;

	String STR_FR = LangConstants.STR_LANG_FR;

	int INT_FR_FR = 21;

	String STR_FR_FR = LangConstants.STR_LANG_FR + "_" + LangConstants.STR_CY_FR;

	int INT_ES = 22;

	String STR_ES = LangConstants.STR_LANG_ES;

	int INT_ES_ES = 23;

	String STR_ES_ES = LangConstants.STR_LANG_ES + "_" + LangConstants.STR_CY_ES;

	int INT_RU = 24;

	String STR_RU = LangConstants.STR_LANG_RU;

	int INT_RU_RU = 25;

	String STR_RU_RU = LangConstants.STR_LANG_RU + "_" + LangConstants.STR_CY_RU;

	int INT_IT_IT = 26;

	String STR_IT_IT = LangConstants.STR_LANG_IT + "_" + LangConstants.STR_CY_IT;

}
