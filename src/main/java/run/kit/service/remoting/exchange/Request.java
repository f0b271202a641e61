package run.kit.service.remoting.exchange;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A request frame: an id that its response carries back, the protocol version, whether a response
 * is awaited, and the data (an invocation, or an event's payload).
 */
public class Request {

    private static final AtomicLong INVOKE_ID = new AtomicLong(0);

    private final long id;

    private String version;

    private boolean twoWay = true;

    private boolean event = false;

    private boolean broken = false;

    private Object data;

    /** A request with a new id. */
    public Request() {
        this(INVOKE_ID.incrementAndGet());
    }

    /** A request with the id read from a frame. */
    public Request(long id) {
        this.id = id;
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

    public boolean isTwoWay() {
        return twoWay;
    }

    public void setTwoWay(boolean twoWay) {
        this.twoWay = twoWay;
    }

    public boolean isEvent() {
        return event;
    }

    public void setEvent(boolean event) {
        this.event = event;
    }

    /** An event with no data is a heartbeat. */
    public boolean isHeartbeat() {
        return event && data == null;
    }

    /** Whether the body could not be decoded; data then holds the cause. */
    public boolean isBroken() {
        return broken;
    }

    public void setBroken(boolean broken) {
        this.broken = broken;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Request [id=" + id + ", version=" + version + ", twoWay=" + twoWay + ", event=" + event
                + ", broken=" + broken + ", data=" + (data == this ? "this" : data) + "]";
    }
}
