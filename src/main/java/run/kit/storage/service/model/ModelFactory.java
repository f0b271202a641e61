/*
 * Creates and fills FileInfo and UploadResult objects apart from their constructors; sitting in
 * the model package, it can reach their protected constructors and fields, which the json codecs
 * cannot, so they go through a subclass instance of this factory.
 */
package run.kit.storage.service.model;

import run.kit.security.Digest;

public class ModelFactory
{

    protected ModelFactory()
    {
        // Nothing
    }


    /*
     * 分配／创建对象
     */


    public FileInfo allocFileInfo()
    {
        return new FileInfo();
    }


    public UploadResult allocUploadResult()
    {
        return new UploadResult();
    }


    /*
     * 对象初始化／设置初值
     */


    public void set(FileInfo FILE_INFO,
            String path,
            ContentType contentType,
            long length,
            Digest fileHash,
            long lastModified
            )
    {
        // Overwrites every field with no checks, so the caller must validate values first.
        FILE_INFO.path = path;
        FILE_INFO.contentType = contentType;
        FILE_INFO.length = length;
        FILE_INFO.fileHash = fileHash;
        FILE_INFO.lastModified = lastModified;
    }


    public void set(UploadResult RESULT,
            UploadStatus status,
            String message
            )
    {
        RESULT.status = status;
        RESULT.message = message;
    }


}// ModelFactory
