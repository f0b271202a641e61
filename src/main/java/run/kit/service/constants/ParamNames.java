/*
 * String keys for service parameters, grouped loosely into thread, connection, channel, heartbeat
 * and transport settings. Most keys are lower-case or dotted, but shareConnections, ioThreads and
 * serviceName are camelCase, so each key must be written exactly as declared.
 */
package run.kit.service.constants;

public interface ParamNames {
    String PARAM_CODEC = "codec";
    String PARAM_METHODS = "methods";
    String PARAM_METHOD = "method";
    String PARAM_VERSION = "version";
    String PARAM_PATH = "path";
    String PARAM_PORT = "port";
    /**
     * The bind variants add the "bind." prefix to the plain port and ip keys.
     */
    String PARAM_BIND_PORT = "bind.port";
    String PARAM_IP = "ip";
    String PARAM_BIND_IP = "bind.ip";
    String PARAM_THREADS = "threads";
    String PARAM_THREAD_NAME = "threadname";
    String PARAM_THREAD_POOL = "threadpool";
    String PARAM_QUEUES = "queues";
    String PARAM_ALIVE = "alive";
    // default config
    String PARAM_DEFAULT_THREADS = "default.threads";
    String PARAM_DEFAULT_THREAD_NAME = "default.threadname";
    String PARAM_DEFAULT_THREAD_POOL = "default.threadpool";
    String PARAM_DEFAULT_QUEUES = "default.queues";
    String PARAM_DEFAULT_ALIVE = "default.alive";

    /**
     * Equals PARAM_DEFAULT_PREFIX plus PARAM_CORE_THREADS.
     */
    String PARAM_DEFAULT_CORE_THREADS = "default.corethreads";
    /**
     * 核心线程池
     */
    String PARAM_CORE_THREADS = "corethreads";

    String PARAM_PROTOCOL = "protocol";

    /**
     * Same string as ProtocolNames.KIT_PROTOCOL.
     */
    String PARAM_KIT_VERSION = "kit";

    String PARAM_CLIENT = "client";
    String PARAM_REVISION = "revision";
    String PARAM_SIDE = "side";
    String PARAM_IS_SERVER = "isserver";
    String PARAM_RECONNECT = "reconnect";
    String PARAM_SEND_RECONNECT = "send.reconnect";
    // 延迟连接
    String PARAM_LAZY_CONNECT = "lazy";

    String PARAM_WARNING = "warning";
    String PARAM_CONNECTIONS = "connections";
    String PARAM_DISPATCHER = "dispatcher";

    String PARAM_TOKEN = "token";
    String PARAM_TIMEOUT = "timeout";

    String PARAM_CALLBACK_SERVICE = "callback.service.instid";
    String PARAM_SHARE_CONNECTIONS = "shareConnections";
    /**
     * This "sent" key and the "send" key below differ by one letter, so take care not to swap
     * them.
     */
    String PARAM_CHANNEL_READONLYEVENT_SENT = "channel.readonly.sent";
    String PARAM_CHANNEL_SEND_READONLYEVENT = "channel.readonly.send";
    String PARAM_HEARTBEAT = "heartbeat";
    String PARAM_HEARTBEAT_TIMEOUT = "heartbeat.timeout";
    String PARAM_CHANNEL_HANDLER = "channel.handler";

    /**
     * Shared prefix of every default.* key in this interface, including default.transporter.
     */
    String PARAM_DEFAULT_PREFIX = "default.";
    String PARAM_CONNECT_TIMEOUT = "connect.timeout";
    String PARAM_IDLE_TIMEOUT = "idle.timeout";
    String PARAM_ACCEPTS = "accepts";
    /**
     * 默认的Exchanger 是header
     */
    String PARAM_EXCHANGER = "exchanger";
    String PARAM_STUB_EVENT = "kit.stub.event";
    String PARAM_LAZY_CONNECT_INITIAL_STATE = "connect.lazy.initial.state";
    String PARAM_GENERIC = "generic";
    /**
     * Equals PARAM_DEFAULT_PREFIX + PARAM_TRANSPORTER.
     */
    String PARAM_DEFAULT_TRANSPORTER = "default.transporter";
    String PARAM_TRANSPORTER = "transporter";
    String PARAM_SERVER = "server";

    String PARAM_CHANNEL_ATTRIBUTE_READONLY = "channel.readonly";


    // 数据包净荷
    String PARAM_PAYLOAD = "payload";
    String PARAM_IO_THREADS = "ioThreads";
    String PARAM_PROXY = "proxy";
    String PARAM_ANYHOST = "anyhost";
    String PARAM_ON_CONNECT = "onconnect";
    String PARAM_ON_DISCONNECT = "ondisconnect";
    String PARAM_SCOPE = "scope";
    String PARAM_GROUP = "group";
    String PARAM_RETURN = "return";
    String PARAM_SERIALIZATION = "serialization";
    String PARAM_SERVICE_NAME = "serviceName";
    String PARAM_DECODE_IN_IO_THREAD = "decode.in.io";
}
