/*
 * Holds compile-time constant unit strings, which GUISkinUnit can therefore use as switch case
 * labels.
 */
package run.kit.android.gui.theme;

public interface GUISkinUnitConstants {
    String STR_PX = "px" ;
    String STR_PT = "pt" ;
    String STR_DP = "dp" ;
    String STR_SP = "sp" ;
    String STR_CM = "cm" ;
}
