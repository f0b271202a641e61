/*
 * String forms of each ContentType value; ContentType.toEnum switches on these, so they must stay
 * compile-time constants.
 */
package run.kit.storage.service.model;

public interface ContentTypeConstants
{

    public static final String STR_UNKNOWN = "unknown";

    // JPEG格式
    public static final String STR_IMAGE_JPEG = "image/jpeg";

    // PNG格式
    public static final String STR_IMAGE_PNG = "image/png";

}// ContentTypeConstants
