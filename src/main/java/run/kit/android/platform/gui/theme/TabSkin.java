package run.kit.android.platform.gui.theme;

import run.kit.android.gui.theme.GUISkin;

/** Tab theme skin */
public class TabSkin extends GUISkin
{
	/** Is Tab show text */
	public boolean isTextShow() {
		// Always false in this skin, so a subclass must override it to show tab text.
		return false;
	}

}
