/*
 * Frames Request and Response messages for a channel, in both directions. Encoding serializes the
 * body into a byte stream first, so its length is known before the header is written; writeFrame
 * then checks that length against the location's payload and writes the header and the body.
 * Decoding reads a whole frame, or returns NEED_MORE_INPUT with the reader index back at the frame
 * start, and then branches on the request bit. Invocation and result bodies are wrapped in
 * DecodableInvocation or DecodableResult. They are decoded at once only when the location asks for
 * decoding in the I/O thread, and otherwise are left for a later decode() call.
 */
package run.kit.service.protocol.kit;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

import run.kit.common.UniException;
import run.kit.io.UnsafeByteArrayInputStream;
import run.kit.logging.Logger;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationUtils;
import run.kit.service.framework.Result;
import run.kit.service.remoting.Channel;
import run.kit.service.remoting.Codec;
import run.kit.service.remoting.buffer.ChannelBuffer;
import run.kit.service.remoting.exchange.Request;
import run.kit.service.remoting.exchange.Response;
import run.kit.service.remoting.exchange.support.PendingFuture;
import run.kit.service.serialization.Cleanable;
import run.kit.service.serialization.ObjectInput;
import run.kit.service.serialization.ObjectOutput;
import run.kit.service.serialization.Serialization;
import run.kit.service.serialization.Serializations;
import run.kit.utils.ArrayUtils;
import run.kit.utils.RTUtils;
import run.kit.utils.StringUtils;

/**
 * The "kit" codec: a 16-byte header, big-endian, then the body written by the location's
 * serialization.
 * <pre>
 * magic 0x4B54 (2) | flags (1) | status (1) | id (8) | body length (4)
 * flags: 0x80 request, 0x40 two-way, 0x20 event, low 5 bits the serialization id
 * </pre>
 * A request body is what {@link DecodableInvocation} reads, a response body what
 * {@link DecodableResult} reads; an event body is the event's data, and the body of a response
 * whose status is not OK its error message. The body may not be longer than the location's
 * payload.
 */
public class KitCodec implements Codec {

    public static final String NAME = "kit";

    /**
     * The protocol version, the first field of a request body unless the request has its own.
     */
    public static final String PROTOCOL_VERSION = "1.0.0";

    /**
     * The first two bytes of every frame; decode rejects any frame that does not start with them.
     */
    static final short MAGIC = 0x4B54;
    /**
     * 2 + 1 + 1 + 8 + 4 = 16, for magic, flags, status, id and length.
     */
    static final int HEADER_LENGTH = 16;
    static final int FLAG_REQUEST = 0x80;
    static final int FLAG_TWO_WAY = 0x40;
    static final int FLAG_EVENT = 0x20;
    /**
     * Five bits, so serialization ids 1 to 31 fit; for example, flags 0xC2 is a two-way request
     * with serialization id 2.
     */
    static final int SERIALIZATION_MASK = 0x1F;

    /// Result flags, as DecodableResult reads them.
    static final byte RESPONSE_WITH_EXCEPTION = 0;
    static final byte RESPONSE_VALUE = 1;
    static final byte RESPONSE_NULL_VALUE = 2;
    /**
     * Each _WITH_ATTACHMENTS flag is 3 above its plain counterpart, and writeResult picks it only
     * when the Result has attachments.
     */
    static final byte RESPONSE_WITH_EXCEPTION_WITH_ATTACHMENTS = 3;
    static final byte RESPONSE_VALUE_WITH_ATTACHMENTS = 4;
    static final byte RESPONSE_NULL_VALUE_WITH_ATTACHMENTS = 5;

    @Override
    public void encode(Channel channel, ChannelBuffer buffer, Object message) throws UniException {
        if (null == channel) {
            throw new UniException("args.channel.null");
        }
        if (null == buffer) {
            throw new UniException("args.buffer.null");
        }
        // Any message other than a Request or a Response is rejected without writing anything.
        if (message instanceof Request) {
            encodeRequest(channel, buffer, (Request) message);
        } else if (message instanceof Response) {
            encodeResponse(channel, buffer, (Response) message);
        } else {
            throw new UniException("args.message.invalid: " + message);
        }
    }

    @Override
    public Object decode(Channel channel, ChannelBuffer buffer) throws UniException {
        if (null == channel) {
            throw new UniException("args.channel.null");
        }
        // readable is counted from the reader index, and a buffer with fewer than 16 bytes is left
        // untouched.
        final int readable = buffer.readableBytes();
        if (readable < HEADER_LENGTH) {
            return NEED_MORE_INPUT;
        }
        // Saved so that an incomplete frame can be rewound and a bad one skipped.
        final int start = buffer.readerIndex();
        final byte[] header = new byte[HEADER_LENGTH];
        buffer.readBytes(header);
        final ByteBuffer fields = ByteBuffer.wrap(header);
        final short magic = fields.getShort();
        // & 0xFF turns the signed bytes into 0..255, so flag and status values above 127 do not
        // come out negative.
        final int flags = fields.get() & 0xFF;
        final int status = fields.get() & 0xFF;
        final long id = fields.getLong();
        final int length = fields.getInt();
        // Past a bad header the frame boundaries are lost, so what was received is dropped.
        if (MAGIC != magic) {
            // start + readable is the writer index, so the buffer is left with nothing readable.
            buffer.readerIndex(start + readable);
            throw new UniException("frame.magic.invalid: " + channel.getRemoteAddress());
        }
        final int payload = LocationUtils.getPayload(channel.getLocation());
        // A payload of 0 or less means no limit. With a payload of 1000, a length of 1001 fails
        // before any body byte is read; a negative length means the header is corrupt.
        if (length < 0 || (payload > 0 && length > payload)) {
            buffer.readerIndex(start + readable);
            throw new UniException("frame.payload.exceeded: " + length + " > " + payload);
        }
        // Rewinds over the header just read, so the next call sees the whole frame once more bytes
        // arrive; for example, a length of 100 with 50 readable bytes gives 50 < 116.
        if (readable < HEADER_LENGTH + length) {
            buffer.readerIndex(start);
            return NEED_MORE_INPUT;
        }
        // The body is copied into its own array, so a later decode of the invocation or result
        // reads from that array and not from the channel buffer.
        final byte[] body = new byte[length];
        buffer.readBytes(body);
        final InputStream input = new UnsafeByteArrayInputStream(body);
        // The sender's serialization id, taken from the frame's low five bits and passed to every
        // deserialize call for this body.
        final int serialization = flags & SERIALIZATION_MASK;
        // Any frame without the request bit is read as a response, event responses included.
        if (0 != (flags & FLAG_REQUEST)) {
            return decodeRequest(channel, flags, id, input, serialization);
        }
        return decodeResponse(channel, flags, status, id, input, serialization);
    }

    /**
     * A failed event read, or a failed in-thread invocation decode, marks the request broken and
     * stores the cause as its data.
     */
    private Object decodeRequest(Channel channel, int flags, long id, InputStream input, int serialization) {
        final Location location = channel.getLocation();
        final Request request = new Request(id);
        request.setTwoWay(0 != (flags & FLAG_TWO_WAY));
        if (0 != (flags & FLAG_EVENT)) {
            request.setEvent(true);
            try {
                // An event body is read in full here, whatever the location's decode setting.
                request.setData(readEvent(location, input, serialization));
            } catch (Throwable t) {
                Logger.warning(t);
                request.setBroken(true);
                request.setData(t);
            }
            return request;
        }
        final DecodableInvocation invocation = new DecodableInvocation(channel, request, input, serialization);
        // Set before decoding: a failed decode replaces the data with its cause.
        request.setData(invocation);
        // Otherwise the invocation keeps its undecoded input until its decode method is called.
        if (LocationUtils.isDecodeInIOThread(location)) {
            try {
                invocation.decode();
            } catch (Throwable t) {
                request.setBroken(true);
                request.setData(t);
            }
        }
        return request;
    }

    /**
     * A failure while reading the body does not propagate; the response keeps its id and is turned
     * into an error response.
     */
    private Object decodeResponse(Channel channel, int flags, int status, long id, InputStream input,
                                  int serialization) {
        final Location location = channel.getLocation();
        final Response response = new Response(id);
        response.setStatus(status);
        final boolean event = 0 != (flags & FLAG_EVENT);
        response.setEvent(event);
        try {
            // A response with a non-OK status carries only the error message that encodeResponse
            // wrote.
            if (Response.OK != status) {
                final ObjectInput in = Serializations.deserialize(location, input, serialization);
                try {
                    response.setErrorMessage(in.readUTF());
                } finally {
                    // cleanup is called whenever the input is Cleanable, even if readUTF throws.
                    cleanup(in);
                }
            } else if (event) {
                response.setResult(readEvent(location, input, serialization));
            } else {
                // The original invocation gives the return types; it is null once the request
                // timed out, and the response is then dropped.
                final Invocation invocation = PendingFuture.getInvocation(id);
                final DecodableResult result = new DecodableResult(channel, response, input, invocation,
                        serialization);
                response.setResult(result);
                if (LocationUtils.isDecodeInIOThread(location)) {
                    result.decode();
                }
            }
        } catch (Throwable t) {
            Logger.warning(t);
            // Replaces whatever status came over the wire, OK included.
            response.setStatus(Response.CLIENT_ERROR);
            response.setErrorMessage(RTUtils.printStackTrace(t));
        }
        return response;
    }

    private void encodeRequest(Channel channel, ChannelBuffer buffer, Request request) throws UniException {
        final Location location = channel.getLocation();
        final Serialization serialization = Serializations.getSerialization(location);
        // The body is buffered because the header needs its length.
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        final ObjectOutput out = serialization.serialize(location, body);
        if (request.isEvent()) {
            out.writeEvent(request.getData());
        } else {
            writeInvocation(out, request);
        }
        // Moves the serializer's pending bytes into body; without this step the measured length
        // could come out short.
        out.flushBuffer();
        // The status byte is always 0 for requests; a two-way invocation with serialization id 2
        // gets 0x80 | 0x40 | 0x02 = 0xC2.
        int flags = FLAG_REQUEST | serializationFlag(serialization);
        if (request.isTwoWay()) {
            flags |= FLAG_TWO_WAY;
        }
        if (request.isEvent()) {
            flags |= FLAG_EVENT;
        }
        writeFrame(channel, buffer, flags, 0, request.getId(), body);
    }

    /**
     * An OK response whose body can not be written goes out as a SERVICE_ERROR response with the
     * same id, so the caller fails at once.
     */
    private void encodeResponse(Channel channel, ChannelBuffer buffer, Response response) throws UniException {
        try {
            final Location location = channel.getLocation();
            final Serialization serialization = Serializations.getSerialization(location);
            final ByteArrayOutputStream body = new ByteArrayOutputStream();
            final ObjectOutput out = serialization.serialize(location, body);
            final int status = response.getStatus();
            if (Response.OK != status) {
                out.writeUTF(response.getErrorMessage());
            } else if (response.isEvent()) {
                out.writeEvent(response.getResult());
            } else {
                writeResult(out, response.getResult());
            }
            out.flushBuffer();
            int flags = serializationFlag(serialization);
            if (response.isEvent()) {
                flags |= FLAG_EVENT;
            }
            writeFrame(channel, buffer, flags, status, response.getId(), body);
        } catch (Throwable t) {
            // Error and event responses are rethrown as they are. This also bounds the recursion
            // below: the replacement is a SERVICE_ERROR response, so if it fails too it takes this
            // branch instead of retrying.
            if (Response.OK != response.getStatus() || response.isEvent()) {
                throw t instanceof UniException ? (UniException) t : new UniException(t);
            }
            Logger.warning("Failed to encode the response " + response.getId(), t);
            // Keeps the id and version, so the peer can match the error to its request.
            final Response error = new Response(response.getId(), response.getVersion());
            error.setStatus(Response.SERVICE_ERROR);
            error.setErrorMessage("Failed to encode the response: " + t);
            // writeFrame checks the payload before writing any byte, so a body that was too large
            // leaves only this error frame in the buffer.
            encodeResponse(channel, buffer, error);
        }
    }

    /**
     * The body order of {@link DecodableInvocation}: protocol version, path, version, method name,
     * parameter descriptor, the arguments, the attachments.
     */
    private void writeInvocation(ObjectOutput out, Request request) throws UniException {
        final Object data = request.getData();
        // A non-event request can only carry an Invocation.
        if (!(data instanceof Invocation)) {
            throw new UniException("args.data.invalid: " + data);
        }
        final Invocation invocation = (Invocation) data;
        final String version = request.getVersion();
        // A request with a null or empty version carries PROTOCOL_VERSION, "1.0.0".
        out.writeUTF(StringUtils.isNullOrEmpty(version) ? PROTOCOL_VERSION : version);
        // Path and version come from the attachments and are written as null when absent.
        out.writeUTF(toString(invocation.getAttachment("path")));
        out.writeUTF(toString(invocation.getAttachment("version")));
        out.writeUTF(invocation.getMethodName());
        final int count = invocation.getParamsCount();
        // The types come from the invocation's declared parameters, not from the argument objects,
        // so null arguments still have a type; (String, int) gives "Ljava/lang/String;I", which
        // TypesDesc.toTypes reads back.
        final Class<?>[] types = new Class<?>[count];
        for (int i = 0; i < count; i++) {
            types[i] = invocation.getParamTypeAt(i);
        }
        out.writeUTF(RTUtils.getDesc(types));
        for (int i = 0; i < count; i++) {
            out.writeObject(invocation.getArgAt(i));
        }
        out.writeAttachments(invocation.getAttachments());
    }

    /**
     * The body of {@link DecodableResult}: a flag, then the exception or the value, then the
     * attachments when there are any. A result that is not a {@link Result} is a value.
     */
    private void writeResult(ObjectOutput out, Object result) throws UniException {
        // A plain object is written as a bare value and never carries attachments.
        if (!(result instanceof Result)) {
            if (null == result) {
                out.writeByte(RESPONSE_NULL_VALUE);
            } else {
                out.writeByte(RESPONSE_VALUE);
                out.writeObject(result);
            }
            return;
        }
        final Result r = (Result) result;
        final Map<String, Object> attachments = r.getAttachments();
        // With no attachments, the plain flag is written and the attachment section is left out.
        final boolean attach = ArrayUtils.isNotEmpty(attachments);
        final Throwable exception = r.getException();
        // The exception wins over the value: a Result that has both writes only the exception.
        if (null != exception) {
            out.writeByte(attach ? RESPONSE_WITH_EXCEPTION_WITH_ATTACHMENTS : RESPONSE_WITH_EXCEPTION);
            out.writeThrowable(exception);
        } else if (null == r.getValue()) {
            out.writeByte(attach ? RESPONSE_NULL_VALUE_WITH_ATTACHMENTS : RESPONSE_NULL_VALUE);
        } else {
            out.writeByte(attach ? RESPONSE_VALUE_WITH_ATTACHMENTS : RESPONSE_VALUE);
            out.writeObject(r.getValue());
        }
        if (attach) {
            out.writeAttachments(attachments);
        }
    }

    /**
     * Writes header and body; a body over the payload throws before anything is written.
     */
    private void writeFrame(Channel channel, ChannelBuffer buffer, int flags, int status, long id,
                            ByteArrayOutputStream body) throws UniException {
        final int length = body.size();
        final int payload = LocationUtils.getPayload(channel.getLocation());
        if (payload > 0 && length > payload) {
            throw new UniException("frame.payload.exceeded: " + length + " > " + payload);
        }
        // Big-endian is ByteBuffer's default order, which matches the ByteBuffer reads in decode.
        final ByteBuffer header = ByteBuffer.allocate(HEADER_LENGTH);
        header.putShort(MAGIC)
                .put((byte) flags)
                .put((byte) status)
                .putLong(id)
                .putInt(length);
        buffer.writeBytes(header.array());
        buffer.writeBytes(body.toByteArray());
    }

    /**
     * A content type id of 2 is returned as it is; 0 or 32 throw, since 0 would mean no id and 32
     * would spill into FLAG_EVENT.
     */
    private static int serializationFlag(Serialization serialization) throws UniException {
        final int id = serialization.getContentTypeId();
        if (id <= 0 || id > SERIALIZATION_MASK) {
            throw new UniException("args.serialization.invalid: " + id);
        }
        return id;
    }

    /**
     * Used for both request and response events; the input is cleaned up even when readEvent
     * throws.
     */
    private static Object readEvent(Location location, InputStream input, int serialization) throws UniException {
        final ObjectInput in = Serializations.deserialize(location, input, serialization);
        try {
            return in.readEvent();
        } finally {
            cleanup(in);
        }
    }

    private static void cleanup(ObjectInput in) {
        if (in instanceof Cleanable) {
            ((Cleanable) in).cleanup();
        }
    }

    /**
     * Keeps null as null, so a missing attachment is written as a null string rather than "null".
     */
    private static String toString(Object value) {
        return null == value ? null : value.toString();
    }
}
