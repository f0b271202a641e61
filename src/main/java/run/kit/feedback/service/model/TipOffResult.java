/*
 * Outcome of a tip-off call: a status code plus a message, with boolean helpers that test the
 * status for each of its four values.
 */
package run.kit.feedback.service.model;

public class TipOffResult{

    protected TipOffStatus status;
    protected String message;

    /**
     * Defaults to UNKNOWN with an empty message, so isUnknown is true until ModelFactory.set fills
     * it in.
     */
    protected TipOffResult() {
        this.status=TipOffStatus.UNKNOWN;
        this.message="";
        }

    public TipOffResult(TipOffStatus status, String message) {
        this.status=status;
        this.message=message;
        }

    public TipOffStatus getStatus() { return status; }
    public String getMessage() { return message; }

    public boolean isUnknown() { return TipOffStatus.UNKNOWN==status; }
    public boolean isOK() { return TipOffStatus.OK==status; }
    public boolean isDenied() { return TipOffStatus.DENIED==status; }
    public boolean isServerError() { return TipOffStatus.SERVER_ERROR==status; }

}
