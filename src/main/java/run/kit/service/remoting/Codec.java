package run.kit.service.remoting;

import run.kit.common.UniException;
import run.kit.extension.Extension;
import run.kit.service.remoting.buffer.ChannelBuffer;

/**
 * Turns messages into frames and back.
 */
@Extension("telnet")
public interface Codec {

    /** Returned by decode when the buffer does not hold a whole frame yet. */
    Object NEED_MORE_INPUT = new Object();

    void encode(Channel channel, ChannelBuffer buffer, Object message) throws UniException;

    /**
     * Decodes one message from the buffer.
     *
     * @return the message, or NEED_MORE_INPUT with the reader index left where it was
     */
    Object decode(Channel channel, ChannelBuffer buffer) throws UniException;
}
