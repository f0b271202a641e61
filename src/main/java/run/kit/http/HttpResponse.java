package run.kit.http;

import java.io.InputStream;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.utils.StringUtils;

/**
 * An <code>HttpResponse</code> represents HTTP response.
 *
 * <p><b>NOTE:</b>
 * <p> This class is not thread-safe.
 */
public class HttpResponse extends HttpMessage {

    // status line
    private String version;
    private int code;
    private String phrase;

    // initial state
    {
        version = V11;
        code = 200;
        phrase = "OK";
    }

    public HttpResponse() {
        super();
    }

    public HttpResponse(int code, String reason) throws UniException {
        if (code < 100 || code >= 600) {
            throw new UniException("args.code.range");
        }
        if (null == reason) {
            reason = "";
        }

        this.version = V11;
        this.code = code;
        this.phrase = reason;
    }

    /**
     * Creates response from speicified input stream.
     *
     * @param is Input stream for response message.
     * @param charset Character-encoding for content parsing.
     * @return Response object.
     * @throws UniException If occurs any error.
     */
    public static HttpResponse parse(InputStream is, String charset) throws UniException {
        if (null == is) {
            throw new UniException("args.is.null");
        }
        if (null == charset) {
            charset = "UTF-8";
        }

        HttpResponse resp = new HttpResponse();
        try {
            // response line
            String respLine = readLine(is, charset);
            if (null == respLine) {
                throw new UniException("eof");
            }
            Logger.debug(respLine);
            resp.parseResponseLine(respLine);

            // response header
            resp.parseHeader(is, charset);

            // response content
            resp.parseTextContent(is, charset);
        }
        catch (UniException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UniException(e);
        }

        return resp;
    }

    /**
     * Creates response from speicified message.
     *
     * @param msg Message string for response.
     * @return Response object.
     * @throws UniException If occurs any error.
     */
    public static HttpResponse parse(String msg) throws UniException {
        if (null == msg || msg.isEmpty()) {
            throw new UniException("args.message.empty");
        }

        int pos = msg.indexOf(HttpMessage.CRLF);
        if (-1 == pos) {
            throw new UniException("args.message.fields.responseLine");
        }

        HttpResponse resp = new HttpResponse();
        resp.parseResponseLine(msg.substring(0, pos));
        pos += 2;  // skip CRLF
        resp.parseMessage(msg.substring(pos));

        return resp;
    }

    /**
     * Returns the defaut string of this response.
     *
     * <p><b>NOTE:</b> The returned string is for HTTP.</p>
     */
    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();

        // response line
        buf.append(HTTP);
        buf.append('/');
        buf.append(version);
        buf.append(' ');
        buf.append(code);
        buf.append(' ');
        buf.append(phrase);
        buf.append(CRLF);

        super.toString(buf);  // writes header as well as content

        return buf.toString();
    }

    /** Returns version to client. */
    public String getVersion() {
        return version;
    }

    /** Returns status-code from server. */
    public int getStatusCode() {
        return code;
    }

    /** Returns reason-phrase for status-code. */
    public String getReasonPhrase() {
        return phrase;
    }

    /** Parses HTTP response line. */
    private void parseResponseLine(String respLine) throws UniException {
        // start line
        if (!respLine.startsWith(HTTP + "/")) {
            throw new UniException("args.line.fields.protocol");
        }
        // protocol
        int pos = respLine.indexOf(' ');
        if (-1 == pos) {
            throw new UniException("args.line.fields.protocol");
        }

        // version
        int bPos = 5;
        String version = respLine.substring(bPos, pos);
        switch (version) {
            case V11:
                break;

            default:
                throw new UniException("args.line.fields.version");
        }

        // status-code
        bPos = pos + 1;
        pos = respLine.indexOf(' ', bPos);
        if (-1 == pos) {
            throw new UniException("args.line.fields.statusCode");
        }
        // followed by "reason-phrase"
        String nt = respLine.substring(bPos, pos);
        // validates status-code
        if (!StringUtils.isNumber(nt)) {
            throw new UniException("args.line.fields.statusCode");
        }
        int code = StringUtils.intValue(nt, 0);
        if (100 > code || 600 <= code) {
            throw new UniException("args.line.fields.statusCode");
        }

        // reason-phrase
        bPos = pos + 1;
        String phrase = respLine.substring(bPos);

        this.version = version;
        this.code = code;
        this.phrase = phrase;
    }

}
