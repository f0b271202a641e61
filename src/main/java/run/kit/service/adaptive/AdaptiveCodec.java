/*
 * Picks a concrete Codec on each call from the channel's location and forwards the work to it.
 * Encode and decode both read the codec name through LocationUtils and look it up in the Codec
 * extension registry. They fall back to the registry's default when the name is null or empty.
 * Nothing is cached, so the lookup repeats on every call.
 */
package run.kit.service.adaptive;

import run.kit.common.UniException;
import run.kit.extension.Adaptive;
import run.kit.extension.Extensions;
import run.kit.service.framework.LocationUtils;
import run.kit.service.remoting.Channel;
import run.kit.service.remoting.Codec;
import run.kit.service.remoting.buffer.ChannelBuffer;
import run.kit.utils.StringUtils;

/**
 * Adaptive encoding and decoding
 */
@Adaptive
public class AdaptiveCodec implements Codec {

    public void encode(Channel channel, ChannelBuffer buff, Object msg) throws UniException {
        if(channel == null) {
            throw new UniException("args.channel.null");
        }
        String codec = LocationUtils.getCodec(channel.getLocation());
        Extensions extensions = Extensions.getExtensions(Codec.class);
        Codec c;
        if(StringUtils.isNullOrEmpty(codec)) {
            c = (Codec) extensions.getDefaultExtension();
        } else  {
            c = (Codec) extensions.getExtension(codec);
        }
        // The buffer and message pass through unchanged; the chosen codec does all the writing.
        c.encode(channel, buff, msg);
    }

    public Object decode(Channel channel, ChannelBuffer buff) throws UniException {
        if(channel == null) {
            throw new UniException("args.channel.null");
        }
        String codec = LocationUtils.getCodec(channel.getLocation());
        Extensions extensions = Extensions.getExtensions(Codec.class);
        Codec c;
        if(StringUtils.isNullOrEmpty(codec)) {
            c = (Codec) extensions.getDefaultExtension();
        } else  {
            c = (Codec) extensions.getExtension(codec);
        }
        return c.decode(channel, buff);
    }
}
