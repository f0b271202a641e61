/*
 * Holds metadata for one stored file: path, content type, byte length, hash digest and
 * last-modified value, read through getters only; fields are protected so ModelFactory, in the
 * same package, can fill them after construction.
 */
package run.kit.storage.service.model;

import run.kit.security.Digest;

public class FileInfo
{

    protected String path;

    protected ContentType contentType;

    protected long length;

    protected Digest fileHash;

    protected long lastModified;


    /**
     * These defaults match what FileInfoJSONCodec treats as absent: empty path, UNKNOWN type, zero
     * length, null hash, zero time.
     */
    protected FileInfo()
    {
        this.path = "";
        this.contentType = ContentType.UNKNOWN;
        this.length = 0;
        this.fileHash = null;
        this.lastModified = 0;
    }


    public FileInfo(String path,
            ContentType contentType,
            long length,
            Digest fileHash,
            long lastModified
            )
    {
        super();

        this.path = path;
        this.contentType = contentType;
        this.length = length;
        this.fileHash = fileHash;
        this.lastModified = lastModified;
    }


    public String getPath()
    {
        return this.path;
    }


    public ContentType getContentType()
    {
        return this.contentType;
    }


    public long getLength()
    {
        return this.length;
    }


    public Digest getFileHash()
    {
        return this.fileHash;
    }


    public long getLastModified()
    {
        return this.lastModified;
    }


}// FileInfo
