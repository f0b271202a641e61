package run.kit.platform.model;

public interface TimeZoneConstants {
    /**
     * UTC 时区字符串名称
     */
    String STR_UTC = "UTC";
    int INT_OFFSET_E8 = 28800000;
    /**
     * Zero offset, that of the UTC instance.
     */
    int INT_OFFSET_C = 0;

    /**
     * 中国上海时间
     */
    String STR_ASIA_SHANGHAI = "Asia/Shanghai";
}
