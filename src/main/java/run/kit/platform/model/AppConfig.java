/*
 * Holds an application's settings as read-only values: id, key, channel, main class, region,
 * current language, supported languages, time zone and optional properties. The public constructor
 * sets empty strings and a zero channel, takes region, language and time zone from the defaults of
 * Region, Lang and TimeZone, and leaves langs and props null. The protected constructor stores
 * every argument as given. Callers check getLangsCount before getLangAt, and hasProps before
 * getProps.
 */
package run.kit.platform.model;

import run.kit.common.UniException;
import run.kit.props.Props;

/**
 * 应用信息
 */
public class AppConfig {

	/**
	 * 应用ID
	 */
	protected String appId;

	/**
	 * 应用密钥
	 */
	protected String appKey;

	/**
	 * 应用渠道
	 */
	protected int channel;

	/**
	 * 主类名
	 */
	protected String mainClass;

	/**
	 * 区域
	 */
	protected Region region;

	/**
	 * 当前语言
	 */
	protected Lang lang;

	/**
	 * 支持的语言列表
	 */
	protected Lang[] langs;

	/**
	 * 时区
	 */
	protected TimeZone timeZone;

	/**
	 * 应用属性
	 */
	protected Props props;

	public AppConfig() {
		this.appId = "";
		this.appKey = "";
		this.channel = 0;
		this.mainClass = "";
		this.region = Region.getDefault();
		// Reads the default once, at construction. A later Lang.setDefault leaves this instance
		// unchanged, so it holds ZH_CN unless setDefault ran first.
		this.lang = Lang.getDefault();
		// A null list means no supported languages. getLangsCount then reports 0, and every
		// getLangAt call throws.
		this.langs = null;
		this.timeZone = TimeZone.getDefault();
		this.props = null;
	}

	protected AppConfig(String appId, String appKey, int channel, String mainClass,
	                    Region region, Lang lang, Lang[] langs, TimeZone timeZone,
	                    Props props) {
		this.appId = appId;
		this.appKey = appKey;
		this.channel = channel;
		this.mainClass = mainClass;
		this.region = region;
		this.lang = lang;
		this.langs = langs;
		this.timeZone = timeZone;
		this.props = props;
	}

	public String getAppId() {
		return this.appId;
	}

	public String getAppKey() {
		return this.appKey;
	}

	public int getChannel() {
		return this.channel;
	}

	public String getMainClass() {
		return this.mainClass;
	}

	public Region getRegion() {
		return this.region;
	}

	public Lang getLang() {
		return this.lang;
	}

	public int getLangsCount() {
		return this.langs == null ? 0 : this.langs.length;
	}

	/**
	 * Every index outside 0 to count-1 throws UniException with the same "args.index.range" key,
	 * and so does every index while langs is null. With two languages, indexes 0 and 1 succeed and
	 * index 2 throws.
	 */
	public Lang getLangAt(int index) throws UniException {
		if (index < 0) {
			throw new UniException("args.index.range");
		} else if (this.langs == null) {
			throw new UniException("args.index.range");
		} else if (index >= this.langs.length) {
			throw new UniException("args.index.range");
		}
		return this.langs[index];
	}

	public TimeZone getTimeZone() {
		return this.timeZone;
	}

	/**
	 * The public constructor leaves props null, so call this before getProps.
	 */
	public boolean hasProps() {
		return this.props != null;
	}

	public Props getProps() {
		return this.props;
	}

}
