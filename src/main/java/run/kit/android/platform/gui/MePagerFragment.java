/*
 * Pager for the account tab, built from two named layouts, that starts with MeFragment as its
 * first pushed page.
 */
package run.kit.android.platform.gui;

import run.kit.android.gui.PagerFragment;

public class MePagerFragment
	extends PagerFragment
{
	public MePagerFragment()
	{
		super(ZH_SDK_GUI_FRG_TAB_ME, ZH_SDK_GUI_FRG_TAB_VP_ME);

		push(new MeFragment());
	}

	public static final String ZH_SDK_GUI_FRG_TAB_ME = "run_kit_android_platform_gui_frag_tab_me";

	public static final String ZH_SDK_GUI_FRG_TAB_VP_ME = "run_kit_android_platform_gui_frag_tab_me_vp";
}
