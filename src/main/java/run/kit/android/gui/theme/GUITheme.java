/*
 * Declares a public theme class that has no fields or methods.
 */
package run.kit.android.gui.theme;

public class GUITheme {
}
