package run.kit.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.utils.IOUtils;
import run.kit.utils.StringUtils;

/**
 * An <code>HttpMessage</code> represents the common abstraction for HTTP message.
 *
 * <p><b>NOTE:</b>
 * <p> This class is not thread-safe.
 */
public class HttpMessage {

    public static final String CRLF = "\r\n";

    public static final String HTTP = "HTTP";
    public static final String V11 = "1.1";

    private HashMap<String, String> headers;
    private int contentLength;
    private String contentType;
    protected String content;

    // initial state
    {
        headers = new HashMap<String, String>();
        contentLength = -1;
        contentType = "";
        content = "";
    }

    /**
     * Accepts header and sets to current message.

     * @param name Header name.
     * @param value Header value.
     */
    public void setHeader(String name, int value) {
        setHeader(name, Integer.toString(value));
    }

    /**
     * <p><b>NOTE:</b> Only "Content-Length" and "Content-Type" are matched ignoring case.
     */
    public void setHeader(String name, String value) {
        if (name != null && !name.isEmpty()) {
            if (null == value) {
                // ensure value is valid
                value = "";
            }

            if ("Content-Length".equalsIgnoreCase(name)) {
                contentLength = StringUtils.intValue(value, 0);
                name = "Content-Length";
            }
            else if ("Content-Type".equalsIgnoreCase(name)) {
                contentType = value;
                name = "Content-Type";
            }

            headers.put(name, value);
        }
    }

    public String getHeader(String name) {
        if (name != null && !name.isEmpty()) {
            return headers.get(name);
        }
        return null;
    }

    public boolean hasHeader(String name) {
        return getHeader(name) != null;
    }

    /** Returns message content-length.  -1 means no header "Content-Length". */
    public int getContentLength() {
        return contentLength;
    }

    /** Returns message content-type.  Empty string means no header "Content-Type". */
    public String getContentType() {
        return contentType;
    }

    public boolean isContentType(String type) {
        if (type != null && !type.isEmpty()) {
            return type.equals(contentType);
        }
        return false;
    }

    /** Returns message content. */
    public String getContent() {
        return content;
    }

    /**
     * Writes message to speicified output stream.  The encoding to bytes is required to {@code UTF-8}.
     *
     * @param out Output stream to save message.
     * @throws UniException If occurs any error.
     */
    public void writeTo(OutputStream out) throws UniException {
        try {
            String msg = toString();
            byte[] b = msg.getBytes("UTF-8");
            Logger.debug(msg);
            out.write(b);
        }
        catch (Exception e) {
            throw new UniException(e);
        }
    }

    // for subclass inherite
    protected void parseMessage(String message) throws UniException {
        int length = message.length();
        int bPos = 0;
        while (true) {
            int ePos = message.indexOf(CRLF, bPos);
            if (-1 == ePos) {
                throw new UniException("args.str.fields.crlf");
            }

            if (bPos == ePos) {
                // end of headers
                bPos += 2;  // skip CRLF
                break;
            }

            parseHeader(message.substring(bPos, ePos));
            bPos = ePos + 2;  // skip CRLF
        }
        if (bPos == length) {
            return;
        }

        // followed by content
        content = message.substring(bPos);
    }

    // for HTTP subclass inherite
    protected void parseHeader(InputStream is, String charset) throws UniException {
        while (true) {
            String line = readLine(is, charset);
            if (null == line) {
                throw new UniException("eof");
            }
            if (line.isEmpty()) {
                // end of headers
                break;
            }
            Logger.debug(line);
            parseHeader(line);
        }
    }

    /**
     * Reads message content and parses as string from speicified input stream.
     *
     * @param is Input stream for request message.
     * @param charset Character-encoding.
     * @throws UniException If occurs any error.
     */
    protected int parseTextContent(InputStream is, String charset) throws UniException {
        String type = getContentType();
        if (type.isEmpty()) {
            // no header "Content-Type"
            return 0;
        }

        int length = getContentLength();
        if (length <= 0) {
            // no header "Content-Length" or no content
            return 0;
        }

        if (type.indexOf(';') != -1) {
            // drops parameters such as "charset"
            type = type.substring(0, type.indexOf(';')).trim();
        }
        if (!type.equals("text/plain")
                && !type.equals("text/xml")
                && !type.equals("text/html")
                && !type.equals("application/json")
                && !type.equals("application/x-www-form-urlencoded")) {
            // means binary content or no content
            return 0;
        }

        // text content
        Logger.debug("Content length: " + length);
        try {
            // the buffer grows as bytes actually arrive
            ByteArrayOutputStream cBuf = new ByteArrayOutputStream(Math.min(length, 1024));
            IOUtils.writeTo(is, cBuf, length, null);
            // finished completely

            content = cBuf.toString(charset);
            Logger.debug("Content: " + content);
        }
        catch (UniException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UniException(e);
        }
        return length;
    }

    // reads one CRLF-terminated line; returns null at end of stream
    protected static String readLine(InputStream is, String charset) throws UniException {
        try {
            if (null == charset) {
                charset = "UTF-8";
            }

            ByteArrayOutputStream buf = new ByteArrayOutputStream(1024);
            boolean cr = false;
            while (true) {
                int c = is.read();  // may be thread-blocked...
                if (-1 == c) {
                    return null;  // end of stream
                }

                switch (c) {
                    case '\n':  // LF
                        if (cr) {
                            // got CR followed by LF
                            return buf.size() > 0 ? buf.toString(charset) : "";
                        }
                        else {
                            // keeps the single LF
                            buf.write('\n');
                        }
                        break;

                    case '\r':  // CR
                        cr = true;
                        break;

                    default:
                        if (cr) {
                            // got non-CR, write previous CR
                            buf.write('\r');
                            cr = false;
                        }
                        buf.write(c);
                        break;
                }
            }
        }
        catch (Exception e) {
            throw new UniException(e);
        }
    }

    // for subclass inherite
    protected void toString(StringBuilder buf) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            String name = e.getKey();
            String value = e.getValue();
            buf.append(name);
            buf.append(':');
            buf.append(' ');
            buf.append(value);
            buf.append(CRLF);
        }
        buf.append(CRLF);
        buf.append(content);
    }

    private void parseHeader(String header) throws UniException {
        // split "name: value"
        int pos = header.indexOf(':');
        if (-1 == pos) {
            throw new UniException("args.line.fields.colon");
        }
        String name = header.substring(0, pos);
        pos += 1;
        String value = header.substring(pos).trim();

        if (name.isEmpty()) {
            return;
        }

        setHeader(name, value);  // updates headers
    }

}
