/*
 * Maps the size-unit strings px, pt, dp, sp and cm to enum constants and back. Each constant keeps
 * its string from GUISkinUnitConstants, toString returns that string, and toEnum parses it.
 */
package run.kit.android.gui.theme;

/**
 * 换肤模块 尺寸单位 枚举
 */
public enum GUISkinUnit {
    /**
     * 屏幕像素
     */
    PX(GUISkinUnitConstants.STR_PX) ,
    /**
     * 点，1/72英寸
     */
    PT(GUISkinUnitConstants.STR_PT) ,
    /**
     * Density-independent Pixel 设备独立像素
     */
    DP(GUISkinUnitConstants.STR_DP) ,
    /**
     * Scale-independent Pixel 缩放无关像素
     */
    SP(GUISkinUnitConstants.STR_SP) ,
    /**
     * 厘米
     */
    CM(GUISkinUnitConstants.STR_CM) ;

    /**
     * Returned by toString, so toEnum(u.toString()) gives back u for every constant.
     */
    private String unit ;

    GUISkinUnit(String unit) { this.unit = unit ; }

    /**
     * The match is exact and case-sensitive: null or any unmatched string, such as "DP" or "em",
     * falls back to PX instead of failing.
     */
    public static GUISkinUnit toEnum(String value) {
        if (value == null) {
            return PX ;
        }
        switch (value) {
            case GUISkinUnitConstants.STR_PX: return PX ;
            case GUISkinUnitConstants.STR_PT: return PT ;
            case GUISkinUnitConstants.STR_DP: return DP ;
            case GUISkinUnitConstants.STR_SP: return SP ;
            case GUISkinUnitConstants.STR_CM: return CM ;
            default: return PX ;
        }
    }

    @Override
    public String toString() { return this.unit ; }
}
