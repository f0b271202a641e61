package run.kit.net;

import run.kit.common.UniException;
import run.kit.events.EventObject;

/**
 * NetEvent: EventObject carrying a net result code and an optional failure.
 */
public class NetEvent extends EventObject {

    // result code
    private NetCodes code;
    /**
     * Null when the event reports no failure; hasFailure tests exactly this.
     */
    private UniException failure;

    public NetEvent(Object src, String status,
                    NetCodes code, UniException ex) {
        super(src, status);
        this.code = code;
        this.failure = ex;
    }

    public NetCodes getCode() {
        return code;
    }

    public UniException getFailure() {
        return failure;
    }

    public boolean hasFailure() {
        return failure != null;
    }

}
