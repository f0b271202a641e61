/*
 * A pager tab for customer service whose constructor pushes a CSFragment as the first page.
 */
package run.kit.android.platform.gui;

import run.kit.android.gui.PagerFragment;

public class CSPagerFragment extends PagerFragment {

	public CSPagerFragment() {
		super(
				"run_kit_android_platform_gui_frag_tab_cs", 
				"run_kit_android_platform_gui_frag_tab_cs_vp");

		this.push(new CSFragment());
	}
}
