package run.kit.service.remoting.exchange;

/**
 * A response frame: the id of its request, a status and the result (or the error message).
 */
public class Response {

    /** The request was answered; the result holds the value or the service's exception. */
    public static final int OK = 20;

    /** No response came in time. */
    public static final int TIMEOUT = 30;

    /** The server could not decode the request. */
    public static final int BAD_REQUEST = 40;

    /** The server failed while it served the request. */
    public static final int SERVICE_ERROR = 70;

    /** The client could not decode the response. */
    public static final int CLIENT_ERROR = 90;

    private final long id;

    private String version;

    private int status = OK;

    private boolean event = false;

    private String errorMessage;

    private Object result;

    public Response(long id) {
        this.id = id;
    }

    public Response(long id, String version) {
        this.id = id;
        this.version = version;
    }

    public long getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isEvent() {
        return event;
    }

    public void setEvent(boolean event) {
        this.event = event;
    }

    /** An event response with no result answers a heartbeat. */
    public boolean isHeartbeat() {
        return event && result == null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "Response [id=" + id + ", version=" + version + ", status=" + status + ", event=" + event
                + ", error=" + errorMessage + ", result=" + (result == this ? "this" : result) + "]";
    }
}
