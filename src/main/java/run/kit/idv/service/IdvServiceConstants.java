/*
 * Holds the limits and key names that IdvServiceUtils checks against by static import: inclusive
 * length bounds per text field, the two accepted image type strings, an image size cap of 2 * 1024
 * * 1024 = 2,097,152 bytes, and snake_case parameter keys.
 */
package run.kit.idv.service;

public interface IdvServiceConstants {

    /**
     * 账号名称长度范围
     */
    int PLAYER_MIN_LENGTH = 0;
    int PLAYER_MAX_LENGTH = 64;

    /**
     * 姓名/名称长度范围
     */
    int RN_MIN_LENGTH = 2;
    int RN_MAX_LENGTH = 32;

    /**
     * 证件号长度范围
     */
    int IDN_MIN_LENGTH = 15;
    int IDN_MAX_LENGTH = 18;

    /**
     * 联系方式长度范围
     */
    int CONTACT_MIN_LENGTH = 0;
    int CONTACT_MAX_LENGTH = 64;

    /**
     * 备注长度范围
     */
    int REMARK_MIN_LENGTH = 0;
    int REMARK_MAX_LENGTH = 64;

    /**
     * 图片类型与大小
     */
    String IMAGE_JPG = "jpg";
    String IMAGE_PNG = "png";
    int IMAGE_MAX_SIZE = 2 * 1024 * 1024;

    /**
     * 参数
     */
    String PARAM_PLAYER = "player";
    String PARAM_REAL_NAME = "real_name";
    String PARAM_ID_NUM = "id_num";
    String PARAM_CONTACT = "contact";
    String PARAM_REMARK = "remark";
    String PARAM_IMAGE1 = "image1";
    String PARAM_IMAGE1_TYPE = "image1_type";
    String PARAM_IMAGE1_SIZE = "image1_size";
    String PARAM_IMAGE1_MD5 = "image1_md5";
    String PARAM_IMAGE2 = "image2";
    String PARAM_IMAGE2_TYPE = "image2_type";
    String PARAM_IMAGE2_SIZE = "image2_size";
    String PARAM_IMAGE2_MD5 = "image2_md5";
    String PARAM_STATUS = "status";
    String PARAM_INFO = "info";

}
