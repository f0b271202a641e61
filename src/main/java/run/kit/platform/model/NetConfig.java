/*
 * Holds network settings as nine values: strings for load balance, gateway, transporter, branch
 * and info hash, and ints for keep-alive time and interval and for reconnect count and interval.
 * The public constructor sets every string to empty and every int to zero, so getters never return
 * null on a default instance. The protected constructor and ModelFactory.set fill all nine at
 * once. The class itself offers only getters, and no unit or range for the ints is fixed here.
 */
package run.kit.platform.model;

/**
 * NetConfig
 */
public class NetConfig {

    protected String loadBalance;
    protected String gateway;
    protected int keepAliveTime;
    protected int keepAliveInterval;
    protected int reconnectTimes;
    protected int reconnectInterval;
    protected String transporter;
    protected String branch;
    protected String infoHash;

    public NetConfig() {
        // Empty strings rather than null let callers use string methods on a default config's
        // getter results without a null check.
        loadBalance = "";
        gateway = "";
        keepAliveTime = 0;
        keepAliveInterval = 0;
        reconnectTimes = 0;
        reconnectInterval = 0;
        transporter = "";
        branch = "";
        infoHash = "";
    }

    /**
     * Protected, so only this package and subclasses can build a filled config directly; parameter
     * names differ from the fields they fill, for example lbId goes to loadBalance and cachedHash
     * to infoHash.
     */
    protected NetConfig(String lbId, String gateway,
        int keepTime, int keepInterval,
        int recTimes, int recInterval,
        String transporterId, String branch, String cachedHash) {
        this.loadBalance = lbId;
        this.gateway = gateway;
        this.keepAliveTime = keepTime;
        this.keepAliveInterval = keepInterval;
        this.reconnectTimes = recTimes;
        this.reconnectInterval = recInterval;
        this.transporter = transporterId;
        this.branch = branch;
        this.infoHash = cachedHash;
    }

    // Accessors

    /**
     * Gets loadBalance.
     *
     * @return loadBalance
     */
    public String getLoadBalance() {
        return loadBalance;
    }

    /**
     * Gets gateway.
     *
     * @return gateway
     */
    public String getGateway() {
        return gateway;
    }

    /**
     * Gets keepAliveTime.
     *
     * @return keepAliveTime
     */
    public int getKeepAliveTime() {
        return keepAliveTime;
    }

    /**
     * Gets keepAliveInterval.
     *
     * @return keepAliveInterval
     */
    public int getKeepAliveInterval() {
        return keepAliveInterval;
    }

    /**
     * Gets reconnectTimes.
     *
     * @return reconnectTimes
     */
    public int getReconnectTimes() {
        return reconnectTimes;
    }

    /**
     * Gets reconnectInterval.
     *
     * @return reconnectInterval
     */
    public int getReconnectInterval() {
        return reconnectInterval;
    }

    /**
     * Gets transporter.
     *
     * @return transporter
     */
    public String getTransporter() {
        return transporter;
    }

    /**
     * Gets branch.
     *
     * @return branch
     */
    public String getBranch() {
        return branch;
    }

    /**
     * Gets infoHash.
     *
     * @return infoHash
     */
    public String getInfoHash() {
        return infoHash;
    }

}
