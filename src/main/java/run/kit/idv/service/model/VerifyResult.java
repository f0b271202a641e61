/*
 * Outcome of a query or verification: a status, a message and the matching IdvInfo. The protected
 * constructor yields UNKNOWN, an empty message and no info; the public one stores its arguments
 * unchanged.
 */
package run.kit.idv.service.model;

public class VerifyResult {

    protected VerifyStatus status;
    protected String message;
    protected IdvInfo info;

    protected VerifyResult() {
        this.status = VerifyStatus.UNKNOWN;
        this.message = "";
        this.info = null;
    }

    public VerifyResult(VerifyStatus status, String message, IdvInfo info) {
        this.status = status;
        this.message = message;
        this.info = info;
    }

    public VerifyStatus getStatus() { return status; }

    public String getMessage() { return message; }

    public IdvInfo getInfo() { return info; }

}
