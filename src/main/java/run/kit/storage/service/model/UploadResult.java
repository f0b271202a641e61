/*
 * Holds the outcome of an upload as an UploadStatus plus a message, with one predicate per status;
 * the protected constructor starts at UNKNOWN and an empty message so a decoder can fill it
 * through ModelFactory.
 */
package run.kit.storage.service.model;

public class UploadResult
{

    protected UploadStatus status;

    protected String message;


    protected UploadResult()
    {
        this.status = UploadStatus.UNKNOWN;
        this.message = "";
    }


    public UploadResult(UploadStatus status,
            String message
            )
    {
        super();

        this.status = status;
        this.message = message;
    }


    public UploadStatus getStatus()
    {
        return this.status;
    }


    public String getMessage()
    {
        return this.message;
    }


    /**
     * Each predicate compares by identity, so a null status makes all of them return false.
     */
    public boolean isUnknown()
    {
        return UploadStatus.UNKNOWN == this.status;
    }


    public boolean isOK()
    {
        return UploadStatus.OK == this.status;
    }


    public boolean isNotExists()
    {
        return UploadStatus.NOT_EXISTS == this.status;
    }


    public boolean isTimeout()
    {
        return UploadStatus.TIMEOUT == this.status;
    }


    public boolean isDenied()
    {
        return UploadStatus.DENIED == this.status;
    }


    public boolean isServerError()
    {
        return UploadStatus.SERVER_ERROR == this.status;
    }


}// UploadResult
