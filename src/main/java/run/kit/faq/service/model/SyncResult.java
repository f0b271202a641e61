package run.kit.faq.service.model;

import run.kit.app.service.model.PackageId;

/**
 * Result of one FAQ sync for a package: either a status with a message, or an OK result carrying
 * the IDs to remove, the FAQ items to replace or insert, and the server-side timestamp.
 */
public class SyncResult
{
    // the ID of package.
    protected PackageId packageId;

    // last modified timestamp of FAQ in local device.
    protected long lastModified;

    // current status value of packge
    protected SyncStatus status;

    // external message description which NOT null
    // generally, the message should be descript the status message.
    protected String message;

    // removed instance ID's array:
    // Received an unknow/null instance ID list from client side, need to remove those instances.
    protected long[] removedIds;

    // returned FAQ instance array:
    // The client need to replace/insert new FAQ items to use instances.
    protected FaqInfo[] infos;

    // last modified timestamp of FAQ in server side
    protected long lastModifiedNew;

    /**
     * These defaults are the values the JSON codec leaves out when encoding: null package, zero
     * timestamps, UNKNOWN status and an empty message.
     */
    protected SyncResult()
    {
        this.packageId = null;

        this.lastModified = 0;
        this.status = SyncStatus.UNKNOWN;
        this.message = "";

        this.removedIds = null;
        this.infos = null;
        this.lastModifiedNew = 0;
    }

    /**
     * Status-only result. removedIds and infos stay null and lastModifiedNew stays 0, so none of
     * them are written to JSON.
     */
    public SyncResult(PackageId packageId, long lastModified, SyncStatus status, String message)
    {
        this.packageId = packageId;

        this.lastModified = lastModified;
        this.status = status;
        this.message = message;

        this.removedIds = null;
        this.infos = null;
        this.lastModifiedNew = 0;
    }

    /**
     * Payload result. The status is always OK and the message empty. Both arrays are stored as
     * given, not copied.
     */
    public SyncResult(PackageId packageId, long lastModified, long[] removedIds, FaqInfo[] infos, long lastModifiedNew)
    {
        this.packageId = packageId;
        this.lastModified = lastModified;
        this.status = SyncStatus.OK;
        this.message = "";
        this.removedIds = removedIds;
        this.infos = infos;
        this.lastModifiedNew = lastModifiedNew;
    }

    public PackageId getPackageId()
    {
        return packageId;
    }

    public long getLastModified()
    {
        return this.lastModified;
    }

    public SyncStatus getStatus()
    {
        return this.status;
    }

    public String getMessage()
    {
        return this.message;
    }

    public boolean isUnknown()
    {
        return (SyncStatus.UNKNOWN == this.status);
    }

    public boolean isOK()
    {
        return (SyncStatus.OK == this.status);
    }

    public boolean isFresh()
    {
        return (SyncStatus.FRESH == this.status);
    }

    public boolean isDenied()
    {
        return (SyncStatus.DENIED == this.status);
    }

    public boolean isServerError()
    {
        return (SyncStatus.SERVER_ERROR == this.status);
    }

    /**
     * Returns the stored array itself, or null when none was set.
     */
    public long[] getRemovedIds()
    {
        return this.removedIds;
    }

    public FaqInfo[] getInfos()
    {
        return this.infos;
    }

    public long getLastModifiedNew()
    {
        return this.lastModifiedNew;
    }

}
