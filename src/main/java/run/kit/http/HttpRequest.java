package run.kit.http;

import java.io.InputStream;
import java.io.OutputStream;

import run.kit.common.UniException;
import run.kit.logging.Logger;

/**
 * An <code>HttpRequest</code> represents HTTP request.
 *
 * <p><b>NOTE:</b>
 * <p> This class is not thread-safe.
 */
public class HttpRequest extends HttpMessage {

    public static final String GET = "GET";
    public static final String POST = "POST";

    // request line
    private String method;
    private String uri;
    private String version;

    // initial state
    {
        method = GET;
        uri = "/";
        version = V11;
    }

    public HttpRequest() {
        super();
    }

    public HttpRequest(String uri) {
        if (null == uri) {
            uri = "/";
        }

        method = GET;
        this.uri = uri;
        version = V11;
    }

    public HttpRequest(String method, String uri) {
        if (null == uri) {
            uri = "/";
        }

        this.method = (method != null ? method : GET);
        this.uri = uri;
        version = V11;
    }

    public HttpRequest(String method, String uri, String version) {
        if (null == uri) {
            uri = "/";
        }
        if (null == version) {
            version = V11;
        }

        this.method = (method != null ? method : GET);
        this.uri = uri;
        this.version = version;
    }

    /**
     * Creates request from speicified input stream.
     *
     * @param is Input stream for request message.
     * @param charset Character-encoding for content parsing.
     * @return Request object.
     * @throws UniException If occurs any error.
     */
    public static HttpRequest parse(InputStream is, String charset, OutputStream os) throws UniException {
        if (null == is) {
            throw new UniException("args.is.null");
        }
        if (null == charset) {
            charset = "UTF-8";
        }

        HttpRequest req = new HttpRequest();
        try {
            // request line
            String reqLine = readLine(is, charset);
            if (null == reqLine) {
                throw new UniException("eof");
            }
            Logger.debug(reqLine);
            req.parseRequestLine(reqLine);

            // request header
            req.parseHeader(is, charset);

            // request content
            req.parseTextContent(is, charset);
        }
        catch (UniException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UniException(e);
        }

        return req;
    }

    /**
     * Creates request from speicified message.
     *
     * @param msg Message string for request.
     * @return Request object.
     * @throws UniException If occurs any error.
     */
    public static HttpRequest parse(String msg) throws UniException {
        if (null == msg || msg.isEmpty()) {
            throw new UniException("args.message.empty");
        }

        int pos = msg.indexOf(HttpMessage.CRLF);
        if (-1 == pos) {
            throw new UniException("args.message.fields.requestLine");
        }

        HttpRequest req = new HttpRequest();
        req.parseRequestLine(msg.substring(0, pos));
        pos += 2;  // skip CRLF
        req.parseMessage(msg.substring(pos));

        return req;
    }

    /**
     * Returns the defaut string of this request.
     *
     * <p><b>NOTE:</b> The returned string is for HTTP.</p>
     */
    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();

        // request line
        buf.append(method);
        buf.append(' ');
        buf.append(uri);
        buf.append(' ');
        buf.append(HTTP);
        buf.append('/');
        buf.append(version);
        buf.append(CRLF);

        super.toString(buf);  // writes header as well as content

        return buf.toString();
    }

    /** Returns request method, like GET. */
    public String getMethod() {
        return method;
    }

    /** Returns the target resource identified by a URI. */
    public String getURI() {
        return uri;
    }

    /** Returns supported version from client. */
    public String getVersion() {
        return version;
    }

    /** Parses HTTP request line. */
    private void parseRequestLine(String reqLine) throws UniException {
        // method
        int pos = reqLine.indexOf(' ');
        if (-1 == pos) {
            throw new UniException("args.line.fields.method");
        }
        String m = reqLine.substring(0, pos);
        String method;
        switch (m) {
            case GET:
            case POST:
                method = m;
                break;

            default:
                throw new UniException("args.line.fields.method");
        }

        // uri
        int bPos = pos + 1;
        pos = reqLine.indexOf(' ', bPos);
        if (-1 == pos) {
            throw new UniException("args.line.fields.uri");
        }
        // followed by "protocol"
        String uriPath = reqLine.substring(bPos, pos);
        if (!uriPath.startsWith("/")) {
            throw new UniException("args.line.fields.uri");
        }

        // protocol/version
        bPos = pos;
        pos = reqLine.indexOf('/', bPos);
        if (-1 == pos) {
            throw new UniException("args.line.fields.protocol");
        }
        // followed by "version"
        // check protocol
        ++bPos;
        String protocol = reqLine.substring(bPos, pos);
        switch (protocol) {
            case HTTP:
                break;

            default:
                throw new UniException("args.line.fields.protocol");
        }
        // check version
        ++pos;
        String version = reqLine.substring(pos);
        switch (version) {
            case V11:
                break;

            default:
                throw new UniException("args.line.fields.version");
        }

        this.method = method;
        this.uri = uriPath;
        this.version = version;
    }

    /** Sets the JSON text as content, with its type and its length in UTF-8 bytes. */
    public void setJSONContent(String json) {
        setHeader("Content-Type", "application/json");
        setHeader("Content-Length", json.getBytes(java.nio.charset.StandardCharsets.UTF_8).length);
        content = json;
    }

}
