/*
 * Holds one protocol's server settings: name, host, port and path; thread-pool sizing; codec,
 * serialization and charset; payload, buffer and heartbeat limits; and transporter, exchanger and
 * dispatcher names. Both constructors give name, host, port and path defined values, while every
 * other field keeps its Java default of null or 0. The name has no setter, so it is fixed once the
 * object is built. The remaining accessors store and return values unchanged, with no range or
 * consistency checks.
 */
package run.kit.service.config;

/**
 * ProtocolConfig
 *
 * 服务提供端对应协议配置
 */
public class ProtocolConfig extends AbstractConfig {

    //==================================================
    //构造方法
    //--------------------------------------------------
    
    public ProtocolConfig() {
        super();
        // Empty strings stand in for "not set", so getHost and getPath return non-null until a
        // setter is given null.
        this.name = "";
        this.host = "";
        this.port = 0;
        this.path = "";
    }//ProtocolConfig()
    
    /**
     * The name is taken as given, and a null argument leaves the name null.
     */
    public ProtocolConfig(String name) {
        super();
        this.name = name;
        this.host = "";
        this.port = 0;
        this.path = "";
    }//ProtocolConfig()
    
    //==================================================
    //属性定义
    //--------------------------------------------------
    
    /**
     * 协议名称
     */
    protected String name;
    
    /**
     * 服务主机名称
     */
    protected String host;
    
    /**
     * 服务端口. 默认0.
     */
    protected int port;
    
    /**
     * 协议中Service名称部分
     */
    protected String path;
    
    /**
     * 线程池类型
     */
    protected String threadPool;

    /**
     * 线程池名称
     */
    protected String threadName;

    /**
     * 核心线程数. 并发处理能力
     */
    protected int coreThreads;
    
    /**
     * 最大线程数. 可响应最大并发能力.
     */
    protected int threads;
    
    /**
     * IO线程数
     */
    protected int ioThreads;

    /**
     * 队列总长度
     */
    protected int queues;
    
    /**
     * 服务提供端最大接收并发数
     */
    protected int accepts;
    
    /**
     * 主协议的编解码器(SPI)
     */
    protected String codec;
    
    /**
     * 序列化方式(SPI)
     */
    protected String serialization;
    
    /**
     * 字符集
     */
    protected String charset;
    
    /**
     * 允许传输的最大数据长度，单位字节.
     */
    protected int payload;
    
    /**
     * 传输缓冲区长度，单位字节.
     */
    protected int buffer;
    
    /**
     * 发送心跳包间隔
     */
    protected int heartbeat;
    
    /**
     * 访问日志记录配置
     */
    private String accessLog;
    
    /**
     * 网络传输通道协议
     */
    protected String transporter;
    
    /**
     * 网络交换器(SPI)
     */
    protected String exchanger;
    
    /**
     * 消息分发器(SPI)
     */
    protected String dispatcher;
    
  //==================================================
    //成员函数
    //--------------------------------------------------

    public String getName() {
        // Only the constructors set this value.
        return name;
    }

    public void setHost(String host) {
        this.host = host;
    }
    
    public String getHost() {
        return host;
    }
    
    /**
     * There is no range check here, so negative values or values above 65535 are stored as they
     * are.
     */
    public void setPort(int port) {
        this.port = port;
    }
    
    public int getPort() {
        return port;
    }
    
    public void setPath(String path) {
        this.path = path;
    }
    
    public String getPath() {
        return path;
    }
    
    public void setThreadPool(String threadPool) {
        this.threadPool = threadPool;
    }
    
    public String getThreadPool() {
        return threadPool;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }
    
    public String getThreadName() {
        return threadName;
    }

    /**
     * Nothing keeps this value at or below the threads value set by setThreads.
     */
    public void setCoreThreads(int coreThreads) {
        this.coreThreads = coreThreads;
    }
    
    public int getCoreThreads() {
        return coreThreads;
    }
    
    public void setThreads(int threads) {
        this.threads = threads;
    }
    
    public int getThreads() {
        return threads;
    }

    /**
     * The accessor pair uses the IOThreads spelling rather than IoThreads.
     */
    public void setIOThreads(int ioThreads) {
        this.ioThreads = ioThreads;
    }
    
    public int getIOThreads() {
        return ioThreads;
    }

    /**
     * The value is stored as given. A zero default means this class sets no queue length.
     */
    public void setQueues(int queues) {
        this.queues = queues;
    }
    
    public int getQueues() {
        return queues;
    }
    
    public void setAccepts(int accepts) {
        this.accepts = accepts;
    }
    
    public int getAccepts() {
        return accepts;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }
    
    public String getCodec() {
        return codec;
    }
    
    public void setSerialization(String serialization) {
        this.serialization = serialization;
    }
    
    public String getSerialization() {
        return serialization;
    }
    
    public void setCharset(String charset) {
        this.charset = charset;
    }
    
    public String getCharset() {
        return charset;
    }
    
    /**
     * The limit is in bytes. It is only recorded here and not enforced.
     */
    public void setPayload(int payload) {
        this.payload = payload;
    }
    
    public int getPayload() {
        return payload;
    }

    /**
     * The buffer size is in bytes, and the default is 0.
     */
    public void setBuffer(int buffer) {
        this.buffer = buffer;
    }
    
    public int getBuffer() {
        return buffer;
    }
    
    public void setHeartbeat(int heartbeat) {
        this.heartbeat = heartbeat;
    }
    
    public int getHeartbeat() {
        return heartbeat;
    }
    
    /**
     * This field is private, unlike the others, so subclasses can reach it only through this
     * accessor pair.
     */
    public void setAccessLog(String accessLog) {
        this.accessLog = accessLog;
    }

    public String getAccessLog() {
        return accessLog;
    }

    public void setTransporter(String transporter) {
        this.transporter = transporter;
    }
    
    public String getTransporter() {
        return transporter;
    }
    
    public void setExchanger(String exchanger) {
        this.exchanger = exchanger;
    }
    
    public String getExchanger() {
        return exchanger;
    }
    
    /**
     * The value is stored as a name only. Nothing here resolves it to an implementation.
     */
    public void setDispatcher(String dispatcher) {
        this.dispatcher = dispatcher;
    }
    
    public String getDispatcher() {
        return dispatcher;
    }
    
}//class
