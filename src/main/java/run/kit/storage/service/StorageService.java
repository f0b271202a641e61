/*
 * Declares the storage operations: two image uploads that each report an UploadResult, and a
 * lookup of FileInfo by path; each may fail with UniException.
 */
package run.kit.storage.service;

import run.kit.common.UniException;
import run.kit.storage.service.model.FileInfo;
import run.kit.storage.service.model.UploadResult;

public interface StorageService
{

    public abstract UploadResult uploadFeedbackImage()
            throws UniException;


    public abstract UploadResult uploadIdvImage()
            throws UniException;


    public abstract FileInfo getFileInfo(String path)
            throws UniException;


}// StorageService
