/*
 * Declares a public skin class in the theme package that has no fields or methods.
 */
package run.kit.android.gui.theme;

public class GUISkin {
}
