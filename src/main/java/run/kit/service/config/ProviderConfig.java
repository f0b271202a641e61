/*
 * Provider-level defaults for host, port, path, thread pool, codec, charset, payload, buffer and
 * the transporter, exchanger and dispatcher names, layered on the service configuration. Unlike
 * ProtocolConfig, host and path start as null. This class declares no coreThreads, serialization,
 * heartbeat or access-log fields of its own. Every accessor stores or returns the value unchanged,
 * with no validation, so a caller must treat null and 0 as "not set".
 */
package run.kit.service.config;

/**
 * 服务提供端方法配置
 */
public class ProviderConfig extends AbstractServiceConfig {

    //==================================================
    //构造方法
    //--------------------------------------------------
    
    public ProviderConfig() {
        // Field initializers run after super() returns, so host and path are null and port is 0
        // when construction finishes.
        super();
    }//ProviderConfig()

    //==================================================
    //属性定义
    //--------------------------------------------------
    
    /**
     * 服务主机名称.
     */
    protected String host = null;
    
    /**
     * 服务端口. 默认0.
     */
    protected int port = 0;
    
    /**
     * 协议中Service名称部分
     */
    protected String path = null;
    
    /**
     * 线程池类型
     */
    protected String threadPool;

    /**
     * 线程池名称
     */
    protected String threadName;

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

    public void setHost(String host) {
        // The host starts null rather than empty, so callers comparing against ProtocolConfig
        // defaults must handle both null and "".
        this.host = host;
    }
    
    public String getHost() {
        return host;
    }
    
    /**
     * The port has no range check, and 0 is the unset default.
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
     * Only the maximum thread count exists here. This class has no separate core count.
     */
    public void setThreads(int threads) {
        this.threads = threads;
    }
    
    public int getThreads() {
        return threads;
    }

    /**
     * The accessor pair uses the IOThreads spelling, the same as in ProtocolConfig.
     */
    public void setIOThreads(int ioThreads) {
        this.ioThreads = ioThreads;
    }
    
    public int getIOThreads() {
        return ioThreads;
    }

    public void setQueues(int queues) {
        this.queues = queues;
    }
    
    public int getQueues() {
        return queues;
    }
    
    /**
     * The value is stored as given, and 0 is the unset default.
     */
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
    
    public void setCharset(String charset) {
        this.charset = charset;
    }
    
    public String getCharset() {
        return charset;
    }
    
    /**
     * The limit is in bytes. It is recorded only and not enforced here.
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
     * The dispatcher is held as a name string only.
     */
    public void setDispatcher(String dispatcher) {
        this.dispatcher = dispatcher;
    }
    
    public String getDispatcher() {
        return dispatcher;
    }

}//class
