/*
 * Maps content-type strings to a closed set of enum values and back, with UNKNOWN as the fallback
 * for anything unrecognised; the same string serves toString and stringValue, so FileInfoJSONCodec
 * can write a value and read it back through toEnum.
 */
package run.kit.storage.service.model;

import run.kit.data.StringData;
import run.kit.data.UnknowableData;

public enum ContentType
    implements StringData, UnknowableData
{

    UNKNOWN(ContentTypeConstants.STR_UNKNOWN),

    IMAGE_JPEG(ContentTypeConstants.STR_IMAGE_JPEG),

    IMAGE_PNG(ContentTypeConstants.STR_IMAGE_PNG),

    ;


    private String type;


    private ContentType(String type)
    {
        this.type = type;
    }


    /**
     * Matching is exact and case-sensitive: "image/png" gives IMAGE_PNG, while "Image/PNG",
     * "image/gif" or null all give UNKNOWN.
     */
    public static ContentType toEnum(String type)
    {
        if (type == null) {
            return UNKNOWN;
        }

        switch (type) {
            case ContentTypeConstants.STR_IMAGE_JPEG:
                return IMAGE_JPEG;
            case ContentTypeConstants.STR_IMAGE_PNG:
                return IMAGE_PNG;
            case ContentTypeConstants.STR_UNKNOWN:
                return UNKNOWN;
            default:
                return UNKNOWN;
        }// switch
    }


    public static boolean isNullOrUnknown(ContentType contentType)
    {
        return (contentType == null) || (UNKNOWN == contentType);
    }


    /**
     * The encoder uses this to decide whether to emit the field at all.
     */
    public static boolean isNotUnknown(ContentType contentType)
    {
        return (contentType != null) && (UNKNOWN != contentType);
    }


    @Override
    public String toString()
    {
        return this.type;
    }


    @Override
    public String stringValue()
    {
        return this.type;
    }


    @Override
    public boolean isUnknown()
    {
        return this == UNKNOWN;
    }


}// ContentType
