/*
 * Lazily decodes a response body into the call's result: the constructor only keeps the channel,
 * response, stream, originating invocation and serialization id. decode() reads a leading flag
 * byte that says whether a value, an exception or nothing follows, and whether an attachment map
 * comes after it. What it reads is stored in the inherited result state, and the invocation's
 * return types decide which class a value is read as. A failure is logged and written to the
 * response as a client error, and a flag stops a second decode.
 */
package run.kit.service.protocol.kit;

import java.io.InputStream;
import java.lang.reflect.Type;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.service.framework.BaseInvocation;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.Location;
import run.kit.service.framework.ServiceUtils;
import run.kit.service.framework.SyncResult;
import run.kit.service.remoting.Channel;
import run.kit.service.remoting.Decodable;
import run.kit.service.remoting.exchange.Response;
import run.kit.service.serialization.Cleanable;
import run.kit.service.serialization.ObjectInput;
import run.kit.service.serialization.Serializations;
import run.kit.utils.ArrayUtils;
import run.kit.utils.RTUtils;

/**
 * 可解码的调用结果
 */
public class DecodableResult extends SyncResult implements Decodable {
    private Channel channel;
    private Response response;
    private InputStream inputStream;
    /**
     * Source of the expected return types used by handleValue; nothing else reads it.
     */
    private Invocation invocation;
    private int serializationType;
    private volatile boolean hasDecoded;

    public DecodableResult(Channel channel, Response response, InputStream inputStream,
                        Invocation invocation, int serializationType) {
        this.channel = channel;
        this.response = response;
        this.inputStream = inputStream;
        this.invocation = invocation;
        this.serializationType = serializationType;
        this.hasDecoded = false;
    }

    @Override
    public void decode() throws UniException {
        if (hasDecoded) {
            return;
        }
        final Channel channel = this.channel;
        if (null == channel) {
            return ;
        }
        final InputStream inputStream = this.inputStream;
        if (null == inputStream) {
            return ;
        }
        // On failure the response gets status CLIENT_ERROR with the printed stack trace as its
        // error message, so the caller sees a failed response rather than an exception. hasDecoded
        // is set in finally either way.
        try {
            decode(channel, inputStream);
        } catch (Throwable throwable) {
            Logger.warning(throwable);
            final Response response = this.response;
            response.setStatus(Response.CLIENT_ERROR);
            response.setErrorMessage(RTUtils.printStackTrace(throwable));
        } finally {
            hasDecoded = true;
        }
    }

    /**
     * 通过指定输入流来解码数据
     * 
     * @param channel 通道
     * @param inputStream 输入流
     * @return DecodableResult
     * @throws UniException 异常
     */
    public Object decode(Channel channel, InputStream inputStream) throws UniException {
        Location location = channel.getLocation();
        ObjectInput input = Serializations.getSerialization(location, serializationType)
                .deserialize(location, inputStream);
        try {
            // Flags 3 to 5 repeat 0 to 2 but read an attachment map after the main part; for
            // example, flag 4 reads the value and then the attachments. Any other byte throws,
            // which decode() turns into a client error.
            byte flag = input.readByte();
            switch (flag) {
                case 0: // 异常
                    handleException(input);
                    break;
                case 1: // 结果值
                    handleValue(input);
                    break;
                case 2: // 空结果
                    break;
                case 3: // 异常及附属数据
                    handleException(input);
                    handleAttachments(input);
                    break;
                case 4: // 结果值及附属数据
                    handleValue(input);
                    handleAttachments(input);
                    break;
                case 5: // 空结果及附属数据
                    handleAttachments(input);
                    break;
                default:
                    throw new UniException("invalid result flag");
            }
        } finally {
            // Runs even when the flag is invalid or reading throws.
            if (input instanceof Cleanable) {
                ((Cleanable) input).cleanup();
            }
        }
        return this;
    }

    /**
     * 处理结果
     * 
     * @param input 对象输入流
     * @throws UniException 异常
     */
    private void handleValue(ObjectInput input) throws UniException {
        // Return types choose how the value is read. With none, it is read as Object. With one, it
        // is read as that class. With two or more, only the first two are passed: the class and
        // its generic type.
        Type[] types;
        // A BaseInvocation supplies its stored return types directly; other invocations get them
        // through ServiceUtils.
        if (invocation instanceof BaseInvocation) {
            types = ((BaseInvocation) invocation).getReturnTypes();
        } else {
            types = ServiceUtils.getReturnTypes(invocation);
        }
        
        final Object value = ArrayUtils.isNullOrEmpty(types) 
                ? input.readObject(Object.class)
                : (1 == types.length
                ? input.readObject((Class<?>) types[0])
                : input.readObject((Class<?>) types[0],
                types[1]));
        setValue(value);
    }
    /**
     * 处理异常
     * 
     * @param input 对象输入流
     * @throws UniException 异常
     */
    private void handleException(ObjectInput input) throws UniException {
        // The throwable read from the stream is stored as the result's exception, not thrown, so
        // the caller receives it through the result.
        setException(input.readThrowable());
    }
    /**
     * 处理调用结果附属数据
     * 
     * @param input 对象输入流
     * @throws UniException 异常
     */
    private void handleAttachments(ObjectInput input) throws UniException {
        set(input.readAttachments());
    }

}
