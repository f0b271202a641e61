package run.kit.android.platform.gui;

import run.kit.android.gui.theme.GUITheme;
import run.kit.android.platform.gui.theme.TabSkin;

/**
 * AndTheme
 */
public class AndTheme extends GUITheme {

    /**
     * Tab skin
     */
    public TabSkin tabSkin;

}
