/*
 * Fallback values for service settings such as thread pools, timeouts, heartbeat, transporter,
 * codec and payload size, held as interface constants.
 */
package run.kit.service.constants;

public interface Defaults {
    String DEFAULT_VERSION = "0.0.0";
    // available processors + 1, capped at 32
    int DEFAULT_IO_THREADS = Math.min(Runtime.getRuntime().availableProcessors() + 1, 32);
    int DEFAULT_THREADS = 200;
    int DEFAULT_CORE_THREADS = 0;
    int DEFAULT_QUEUES = 0;
    int DEFAULT_ALIVE = 60 * 1000;
    /**
     * 600 * 1000 gives 600000, ten times DEFAULT_ALIVE.
     */
    int DEFAULT_IDLE_TIMEOUT = 600 * 1000;
    String DEFAULT_THREAD_NAME = "Kit";
    String DEFAULT_THREAD_POOL = "limited";
    // 默认是netty实现
    String DEFAULT_TRANSPORTER = "netty";
    /**
     * Same value as CodecNames.TELNET_CODEC.
     */
    String DEFAULT_CODEC = "telnet";
    int DEFAULT_HEARTBEAT = 60 * 1000;
    String DEFAULT_EXCHANGER = "header";
    int DEFAULT_CONNECT_TIMEOUT = 3000;
    int DEFAULT_TIMEOUT = 1000;
    /**
     * 8 * 1024 * 1024 works out to 8388608.
     */
    int DEFAULT_PAYLOAD = 8 * 1024 * 1024;
    int DEFAULT_SHARE_CONNECTIONS = 1;
    int DEFAULT_ACCEPTS = 0;
    // 是否在 IO线程中 decode( codec.decode)
    boolean DEFAULT_DECODE_IN_IO_THREAD = false;
    /**
     * 默认的rpc的实现类型
     */
    String DEFAULT_REMOTING_CLIENT = "netty";
    String DEFAULT_REMOTING_SERIALIZATION = "json";
}
