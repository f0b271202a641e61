/*
 * Abstract base for the top-level platform configuration: region, default language, an optional
 * list of languages, time zone, props, the nested app, logging and network configs, and a
 * read-only flag. The no-arg constructor takes region, language and time zone from their
 * getDefault methods and leaves the list, props and nested configs null. Until a subclass
 * constructor or ModelFactory.set fills them, getProps and the three nested config getters return
 * null. The class offers only getters, so changes go through subclasses or ModelFactory.
 */
package run.kit.platform.model;

import run.kit.common.UniException;
import run.kit.logging.LoggingConfig;
import run.kit.props.Props;

/**
 * PlatformConfig
 */
public abstract class PlatformConfig {

    public static final String FILE_NAME = "run.kit.platform.config";

    protected Region region;
    protected Lang lang;
    protected Lang[] langs;
    protected TimeZone timeZone;
    protected Props props;
    protected AppConfig appConfig;
    protected LoggingConfig loggingConfig;
    protected NetConfig netConfig;
    protected boolean readOnly;

    protected PlatformConfig() {
        region = Region.getDefault();
        lang = Lang.getDefault();
        langs = null;
        timeZone = TimeZone.getDefault();
        props = null;
        appConfig = null;
        loggingConfig = null;
        netConfig = null;
        readOnly = false;
    }

    protected PlatformConfig(Region region, Lang lang, Lang[] langs, TimeZone timeZone, Props props,
        AppConfig appCfg, LoggingConfig loggingCfg,
        NetConfig netCfg,
        boolean readOnly) {
        this.region = region;
        this.lang = lang;
        this.langs = langs;
        this.timeZone = timeZone;
        this.props = props;
        this.appConfig = appCfg;
        this.loggingConfig = loggingCfg;
        this.netConfig = netCfg;
        this.readOnly = readOnly;
    }

    public Region getRegion() {
        return region;
    }

    public Lang getLang() {
        return lang;
    }

    /**
     * A null list counts as empty, so a loop bounded by this count never touches langs.
     */
    public int getLangsCount() {
        return langs == null ? 0 : langs.length;
    }

    /**
     * Throws UniException with key "args.index.range" for a negative index, a null list, or an
     * index at or past the length; valid indexes run from 0 to getLangsCount() minus one, for
     * example 0 and 1 for two languages.
     */
    public Lang getLangAt(int idx) throws UniException {
        if (idx < 0) {
            throw new UniException("args.index.range");
        }
        if (langs == null) {
            throw new UniException("args.index.range");
        }
        if (idx >= langs.length) {
            throw new UniException("args.index.range");
        }
        return langs[idx];
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    /**
     * Has props.
     *
     * @return has props, or not
     *
     * @see #getProps()
     */
    public boolean hasProps() {
        return props != null;
    }

    /**
     * Gets props.
     *
     * @return props, maybe {@code null}.
     *
     * @see #hasProps()
     */
    public Props getProps() {
        return props;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public LoggingConfig getLoggingConfig() {
        return loggingConfig;
    }

    public NetConfig getNetConfig() {
        return netConfig;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

}
