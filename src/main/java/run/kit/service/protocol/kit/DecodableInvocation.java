/*
 * Lazily turns a request body into a method call: the constructor only stores the channel,
 * request, stream and serialization id, and nothing is read until decode() runs. decode() reads
 * the stream through the chosen serialization and fills in the target attachments, method name,
 * parameter types, arguments and extra attachments. A failure is recorded on the request instead
 * of being thrown. The decoded flag makes later calls return at once.
 */
package run.kit.service.protocol.kit;

import java.io.InputStream;
import java.util.Map;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.service.framework.BaseInvocation;
import run.kit.service.framework.Location;
import run.kit.service.framework.TypesDesc;
import run.kit.service.remoting.Channel;
import run.kit.service.remoting.Decodable;
import run.kit.service.remoting.exchange.Request;
import run.kit.service.serialization.Cleanable;
import run.kit.service.serialization.ObjectInput;
import run.kit.service.serialization.Serializations;
import run.kit.utils.ArrayUtils;
import run.kit.utils.StringUtils;

/**
 * 可反序列化的调用抽象
 *
 */
public class DecodableInvocation extends BaseInvocation implements Decodable {

    private final Channel channel;

    private final Request request;

    private final InputStream inputStream;

    /**
     * Id passed with the channel location to Serializations to pick the deserializer for this
     * body.
     */
    private final int serialization;

    private volatile boolean decoded;

    public DecodableInvocation(Channel channel, Request request, InputStream inputStream,
                            int serialization) {
        this.channel = channel;
        this.request = request;
        this.inputStream = inputStream;
        this.serialization = serialization;
        this.decoded = false;
    }

    @Override
    public void decode() throws UniException {
        if (decoded) {
            return ;
        }
        final Channel channel = this.channel;
        // With no channel or no stream nothing is read and the flag stays false.
        if (null == channel) {
            return ;
        }
        final InputStream inputStream = this.inputStream;
        if (null == inputStream) {
            return ;
        }
        // Failures are logged and stored on the request, which is marked broken with the throwable
        // as its data. The finally block sets the flag even then, so a broken body is never read
        // twice.
        try {
            decode(channel, inputStream);
        } catch (Throwable throwable) {
            Logger.warning(throwable);
            final Request request = this.request;
            request.setBroken(true);
            request.setData(throwable);
        } finally {
            decoded = true;
        }
    }
    
    /**
     * 通过指定输入流来解码数据
     * 
     * @param channel 通道
     * @param inputStream 输入流
     * @return DecodableInvocation
     * @throws UniException 异常
     */
    public Object decode(Channel channel, InputStream inputStream) throws UniException {
        final Location location = channel.getLocation();
        final ObjectInput input = Serializations.getSerialization(location, serialization)
                .deserialize(location, inputStream);
        // Fields are read in a fixed order that must match how the sender wrote them: kit string,
        // path, version, method name, parameter description, one value per parameter, then
        // attachments. The kit string also becomes the request version.
        final String kit = input.readUTF();
        /// 请求的版本信息
        request.setVersion(kit);
        setAttachment("kit", kit);
        setAttachment("path", input.readUTF());
        setAttachment("version", input.readUTF());
        {
            setMethodName(input.readUTF());
            final String paramDesc = input.readUTF();
            setParamTypesDesc(paramDesc);
            /// 解码数据
            try {
                // An empty description reads no arguments and leaves parameter types and arguments
                // unset. A description that resolves to two classes runs two readObject calls in
                // order, each with its own class.
                if (StringUtils.isNotEmpty(paramDesc)) {
                    Class<?>[] parameterClasses = TypesDesc.toTypes(paramDesc);
                    final Object[] args = new Object[parameterClasses.length];
                    for (int i = 0; i < args.length; i++) {
                        final Class<?> clazz = parameterClasses[i];
                        try {
                            args[i] = input.readObject(clazz);
                        } catch (Exception e) {
                            Logger.warning(e);
                            throw new UniException(e);
                        }
                    }
                    /// 参数数组
                    setParamTypes(parameterClasses);
                    /// 参数
                    setArgs(args);
                }
                /// 获取请求传递的附属数据
                Map<String, Object> attachment = input.readAttachments();
                // Stream attachments are merged in after the kit, path and version values set
                // above; an empty map adds nothing.
                if (ArrayUtils.isNotEmpty(attachment)) {
                    getAttachments().putAll(attachment);
                }
            } catch (ClassNotFoundException e) {
                throw new UniException(e);
            } finally {
                // Runs whether decoding succeeds or throws, so a Cleanable input is always cleaned
                // up.
                if (input instanceof Cleanable) {
                    ((Cleanable) input).cleanup();
                }
            }
        }
        return this;
    }

}
