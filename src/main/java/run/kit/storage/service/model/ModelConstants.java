/*
 * Collects the JSON key names the codecs use, so encode and decode read and write the same keys;
 * renaming a value changes the wire format, and earlier JSON would then decode that field as its
 * default.
 */
package run.kit.storage.service.model;

public interface ModelConstants
{

    public static final String PARAM_INFOS = "infos";

    public static final String PARAM_PATH = "path";

    public static final String PARAM_CONTENT_TYPE = "contentType";

    public static final String PARAM_LENGTH = "length";

    public static final String PARAM_FILE_HASH = "fileHash";

    public static final String PARAM_LAST_MODIFIED = "lastModified";

    /**
     * Carries the numeric form of UploadStatus, not its string.
     */
    public static final String PARAM_STATUS = "status";

    public static final String PARAM_MESSAGE = "message";

    public static final String PARAM_LAST_MODIFIED_NEW = "lastModifiedNew";

    public static final String PARAM_REMOVED_IDS = "removedIds";

    public static final String PARAM_INST_ID = "instId";

    public static final String PARAM_QUESTION = "question";

    public static final String PARAM_ANSWER = "answer";

    public static final String PARAM_RESOLVED = "resolved";

    public static final String PARAM_UNSOLVED = "unsolved";

}// ModelConstants
