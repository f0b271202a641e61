/*
 * Builds and fills the model objects of this package: each alloc method returns a fresh default
 * instance, and the matching set overload writes the given values straight into the fields of an
 * existing instance through package access. Callers either allocate first and set second, or pass
 * an instance they already hold. PlatformConfig has only a set overload because it is abstract, so
 * the instance must come from a subclass. The set overloads store the given references as they
 * are, so arrays and nested configs stay shared with the caller.
 */
package run.kit.platform.model;

import run.kit.logging.LoggingConfig;
import run.kit.props.Props;

/**
 * ModelFactory
 */
public class ModelFactory {

    /**
     * The constructor is protected, so instances come only from this package or a subclass.
     */
    protected ModelFactory() {
    }

    // AppConfig

    public AppConfig allocAppConfig() {
        return new AppConfig();
    }

    // NetConfig

    public NetConfig allocNetConfig() {
        return new NetConfig();
    }

    // NetInfo

    public NetInfo allocNetInfo() {
        return new NetInfo();
    }

    // NetChangedInfo

    public NetChangedInfo allocNetChangedInfo() {
        return new NetChangedInfo();
    }

    // LoginByTPAResult

    public LoginByTPAResult allocLoginByTPAResult() {
        return new LoginByTPAResult();
    }

    // Rect

    public Rect allocRect() {
        return new Rect();
    }

    // RoleInfo

    public RoleInfo allocRoleInfo() {
        return new RoleInfo();
    }

    // AppConfig

    public void set(AppConfig cfg,
        String id, String key, int channel, String mainCls,
        Region region, Lang lang, Lang[] langs, TimeZone timeZone,
        Props props) {
        cfg.appId = id;
        cfg.appKey = key;
        cfg.channel = channel;
        cfg.mainClass = mainCls;
        cfg.region = region;
        cfg.lang = lang;
        // langs is stored by reference, not copied, so later writes to the caller's array show up
        // in the config.
        cfg.langs = langs;
        cfg.timeZone = timeZone;
        cfg.props = props;
    }

    // NetConfig

    public void set(NetConfig cfg,
        String loadBalance, String gateway,
        int keepAliveTime, int keepAliveInterval,
        int reconnTimes, int reconnInterval,
        String transporter, String branch, String hash) {
        cfg.loadBalance = loadBalance;
        cfg.gateway = gateway;
        cfg.keepAliveTime = keepAliveTime;
        cfg.keepAliveInterval = keepAliveInterval;
        // The parameter names differ from the fields here: reconnTimes fills reconnectTimes and
        // hash fills infoHash.
        cfg.reconnectTimes = reconnTimes;
        cfg.reconnectInterval = reconnInterval;
        cfg.transporter = transporter;
        cfg.branch = branch;
        cfg.infoHash = hash;
    }

    // NetInfo

    public void set(NetInfo info, NetType type, NetQuality quality, NetState state) {
        info.type = type;
        info.quality = quality;
        info.state = state;
    }

    // NetChangedInfo

    public void set(NetChangedInfo info, NetInfo current, NetInfo previous, int count) {
        // Both NetInfo references are kept as given, so a later set on those NetInfo objects
        // changes what this record reports.
        info.current = current;
        info.previous = previous;
        info.count = count;
    }

    // PlatformConfig

    public void set(PlatformConfig cfg,
        Region region, Lang lang, Lang[] langs, TimeZone timeZone,
        Props props, AppConfig appCfg, LoggingConfig logCfg, NetConfig netCfg,
        boolean readOnly) {
        cfg.region = region;
        cfg.lang = lang;
        cfg.langs = langs;
        cfg.timeZone = timeZone;
        // Props and the nested configs are stored by reference, so an AppConfig or NetConfig
        // filled by the other overloads can be shared by several holders.
        cfg.props = props;
        cfg.appConfig = appCfg;
        cfg.loggingConfig = logCfg;
        cfg.netConfig = netCfg;
        cfg.readOnly = readOnly;
    }

    // LoginByTPAResult

    public void set(LoginByTPAResult result,
        String type, String openId, LoginByTPAStatus status, String errMsg, String errCode) {
        result.tpaType = type;
        // openId is stored in the tpa field and errCode in tpaCode, while errMsg goes to message.
        result.tpa = openId;
        result.status = status;
        result.message = errMsg;
        result.tpaCode = errCode;
    }

    // Rect

    public void set(Rect rect, int x, int y, int width, int height) {
        rect.x = x;
        rect.y = y;
        rect.width = width;
        rect.height = height;
    }

    // RoleInfo

    public void set(RoleInfo info, String srvId, String srvName, String roleId, String roleName) {
        info.serverId = srvId;
        info.serverName = srvName;
        info.roleId = roleId;
        info.roleName = roleName;
    }

}
