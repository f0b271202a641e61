/*
 * Builds a five-tab main screen: a row of tab buttons above a pager, with one page fragment per
 * tab. onCreateView finds each tab's views by numbered resource names, fills the per-tab arrays
 * and the fragment list, and then selects the starting tab. Tab clicks, page changes and outside
 * callers all go through changeTab, which keeps tabsIndex, the selected tab view and the pager's
 * current item in step. Back presses go to the current page's fragment first.
 */
package run.kit.android.platform.gui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import run.kit.android.gui.BackFragment;
import run.kit.android.gui.ViewPagerEx;
import run.kit.android.platform.AndActivity;
import run.kit.android.platform.model.AndModel;
import run.kit.android.platform.res.AndRes;
import run.kit.logging.Logger;

/**
 * 主界面 tabs

 */
public class TabsFragment extends BackFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

	private View view = null;

	// UI

	private ViewPagerEx pager;

	/**
	 * Created in onCreateView over the fragments list and given to the pager again on each tab
	 * change.
	 */
	private AndPagerAdapter pagerAdapter;

	private LinearLayout llTabs;

	// tab index (0~4) 
	private int tabsIndex = -1;

	/**
	 * Every per-tab array below is sized from this value when the object is built, and it bounds
	 * all index checks.
	 */
	private int tabsCount = 5;
	/**
	 * -1 means no default was set, so onCreateView starts on tab 0; setDefaultIndex only affects
	 * the next onCreateView.
	 */
	private int defaultIndex = -1;

	private LinearLayout[] tabs = new LinearLayout[tabsCount];

	// ImageView icons
	private ImageView[] tabIvs = new ImageView[tabsCount];

	// TextView labels
	private TextView[] tabTvs = new TextView[tabsCount];

	// image drawables
	private Drawable[] icons = new Drawable[tabsCount];

	/**
	 * Page order matters to callers: index 0 is a MePagerFragment and index 3 a CSPagerFragment.
	 * UnbindMobileFragment finds MePagerFragment by asking for index 0.
	 */
	private ArrayList<BackFragment> fragments = new ArrayList<BackFragment>();

	// 构造函数

	public TabsFragment() {
		Logger.info("TabsFragment." + "<ctor>");
	}

	// BackFragment

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.info("TabsFragment." + "onCreateView");		

		AndActivity activity = (AndActivity) getActivity();
		View view = this.view
				= inflater.inflate(AndRes.getLayoutIdentifier(activity, "run_kit_android_platform_gui_frag_tabs"), container, false);

		final AndModel model = AndModel.instance();

		// The icon size in pixels, used as both width and height for every tab icon's bounds.
		final int iconSize = (int) AndRes.getDimension(activity, "zh_sdk_dim_tab_icon");

		// pages

		llTabs = (LinearLayout) view.findViewById(AndRes.getIdentifier(activity, "zh_sdk_tabs"));

		LinearLayout[] tabs = this.tabs;
		ImageView[] tabIvs = this.tabIvs;
		TextView[] tabTvs = this.tabTvs;
		Drawable[] icons = this.icons;

		final Resources resources = getResources();
		final StringBuilder sb = new StringBuilder();

		// Resource names are built by appending the tab index; for i = 3 the loop looks up
		// "zh_sdk_tab_ll3", "zh_sdk_tab_ico_s3", "zh_sdk_tab_iv3" and "zh_sdk_tab_tv3". Each of
		// these must exist for indexes 0 to 4.
		for(int i = 0, n = tabsCount; i < n; i++) {
			sb.setLength(0); sb.append("zh_sdk_tab_ll"); sb.append(i);
			LinearLayout tab = tabs[i]
					= (LinearLayout) view.findViewById(AndRes.getIdentifier(activity, sb.toString()));
			tab.setOnClickListener(this);

			Drawable icon;
			// icons
			sb.setLength(0); sb.append("zh_sdk_tab_ico_s"); sb.append(i);
			icon = resources.getDrawable(AndRes.getDrawableIdentifier(activity, sb.toString()));
			// setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
			// here before the icon is put above the label.
			icon.setBounds(0, 0, iconSize, iconSize);
			icons[i] = icon;
			// tabIvs
			sb.setLength(0); sb.append("zh_sdk_tab_iv"); sb.append(i);
			ImageView iv = tabIvs[i]
					= (ImageView) view.findViewById(AndRes.getIdentifier(activity, sb.toString()));
			// tabTvs
			sb.setLength(0); sb.append("zh_sdk_tab_tv"); sb.append(i);
			TextView tv = tabTvs[i]
					= (TextView) view.findViewById(AndRes.getIdentifier(activity, sb.toString()));
			tv.setCompoundDrawables(null, icon, null, null);
		}		

		// fragments
		MePagerFragment mePagerFragment = new MePagerFragment();
		BackFragment csFragment = new BackFragment();
		BackFragment nearFragment = new BackFragment();
		CSPagerFragment csPagerFragment = new CSPagerFragment();
		BackFragment friendsFragment = new BackFragment();

		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		ArrayList<BackFragment> fragments = this.fragments;
		// Cleared first so that a recreated view does not append a second set of five pages.
		fragments.clear();
		fragments.add(mePagerFragment);
		fragments.add(csFragment);
		fragments.add(nearFragment);
		fragments.add(csPagerFragment);
		fragments.add(friendsFragment);
		pagerAdapter = new AndPagerAdapter(fragmentManager, fragments);

		ViewPagerEx pager = this.pager
				= (ViewPagerEx) view.findViewById(AndRes.getIdentifier(activity, "run_kit_android_vp"));
		pager.setTouchEnabled(false);
		// A limit equal to the tab count keeps every page alive while the user switches tabs.
		pager.setOffscreenPageLimit(tabsCount); pager.setAdapter(pagerAdapter);
		pager.addOnPageChangeListener(this);

		// 初始状态
		final int toIndex = defaultIndex < 0 ? 0 : defaultIndex;
		// Reset so that changeTab cannot return early when the view is rebuilt with the same tab,
		// and so it does not deselect a tab view from the old layout.
		tabsIndex = -1;
		changeTab(toIndex);

		// 设置标签是否显示为文本
		setTabTextVisible(model.isTabTextVisible());

		// 设置标签页是否显示
		setTabsVisible(model.isTabsVisible());

		return view;
	}

	@Override
	public boolean onBackPressed() {
		ViewPagerEx pager = this.pager;
		// When no page can be found, the press is reported as handled and nothing else reacts to
		// it.
		if(null == pager) return true; // 防止空IndexOutOfBoundsException

		int toIndex = pager.getCurrentItem();
		if(toIndex < 0) return true; // 防止空IndexOutOfBoundsException
		ArrayList<BackFragment> fragments = this.fragments;
		if(toIndex >= fragments.size()) return true; // 防止空IndexOutOfBoundsException

		BackFragment fragment = fragments.get(toIndex);
		if(null == fragment) return true; // 防止空IndexOutOfBoundsException

		// The visible page gets the first chance to consume the back press. Only if it declines
		// does the normal BackFragment handling run.
		boolean done = fragment.onBackPressed();
		if(done) return true;

		done = super.onBackPressed();
		return done;
	}

	// View.OnClickListener

	@Override
	public void onClick(View view) {
		LinearLayout[] tabs = this.tabs;
		// Matches the clicked view by identity against the stored tab layouts; a view that is not
		// one of them does nothing.
		for(int i = 0, n = tabs.length; i < n; i++) {
			if(view != tabs[i]) continue;
			changeTab(i);
			break;
		}
	}

	// ViewPager.OnPageChangeListener

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Moving to a page through setCurrentItem in changeTab comes back here, but changeTab then
	 * returns at once because tabsIndex already equals position.
	 */
	@Override
	public void onPageSelected(int position) {
		changeTab(position);
	}

	// public

	public int getTabsCount() {
		return tabsCount;
	}

	public int getTabsIndex() {
		return tabsIndex;
	}

	public void setDefaultIndex(int defaultIndex) {
		// Clamps into 0..tabsCount-1; for example, 7 becomes 4 and -3 becomes 0.
		defaultIndex = defaultIndex < 0 ? 0 : defaultIndex;
		defaultIndex = defaultIndex >= tabsCount ? (tabsCount - 1) : defaultIndex;

		this.defaultIndex = defaultIndex;
	}

	public int getDefaultIndex() {
		return defaultIndex;
	}

	/**
	 * Changes the main GUI tab to the specified `to` index. Returns the previously
	 * selected tab index.
	 * 
	 * @param to
	 */
	public int changeTab(int to) {
		final int from = tabsIndex;
		// Returns the current index without any change for negative or repeated requests. With tab
		// 2 selected, changeTab(2) and changeTab(5) both return 2.
		if(to < 0 || from == to) return from;

		LinearLayout[] tabs = this.tabs;
		if(to >= tabsCount) return from;

		// from is -1 before the first selection, so there is no old tab to deselect then.
		if(from >= 0) tabs[from].setSelected(false);
		tabsIndex = to;		
		tabs[to].setSelected(true);

		ViewPagerEx pager = this.pager;
		pager.setAdapter(pagerAdapter);
		// tabsIndex is updated before the pager moves, so the onPageSelected call this triggers
		// sees no change.
		pager.setCurrentItem(to, false/*不使用动画*/);
		int size = fragments.size();

		return from;
	}

	/**
	 * Returns the fragment of the pager's current page, or null before onCreateView or when the
	 * page index is outside the list.
	 */
	public BackFragment getFragment() {
		ViewPagerEx pager = this.pager;
		if(null == pager) return null; // 防止空IndexOutOfBoundsException

		int toIndex = pager.getCurrentItem();
		if(toIndex < 0) return null; // 防止空IndexOutOfBoundsException

		ArrayList<BackFragment> fragments = this.fragments;
		if(toIndex >= fragments.size()) return null; // 防止空IndexOutOfBoundsException

		BackFragment fragment = fragments.get(toIndex);
		if(null == fragment) return null; // 防止空IndexOutOfBoundsException

		return fragment;
	}

	public int getFragmentsCount() {
		return fragments.size();
	}

	public BackFragment getFragmentAt(int index) {
		// Returns null for any index outside the list instead of throwing.
		if(index < 0) return null; // 防止越界异常

		ArrayList<BackFragment> fragments = this.fragments;
		int n = fragments.size();
		if(n == 0) return null; // 防止数组空

		if(index >= n) return null; // 防止越界异常

		return fragments.get(index);
	}

	public void setTabsVisible(boolean visible) {
		LinearLayout llTabs = this.llTabs;

		// 防止没有初始化 LinearLayout
		if(null == llTabs) return;

		// Hides with GONE so the pager can take the space of the tab row; calls made before
		// onCreateView are ignored, and onCreateView applies the model's setting itself.
		int flag = llTabs.getVisibility();
		if(visible) {
			if(View.VISIBLE == flag) return;

			llTabs.setVisibility(View.VISIBLE);
		} else {
			if(View.GONE == flag) return;

			llTabs.setVisibility(View.GONE);
		}
	}

	/**
	 * Must run after onCreateView has filled the view arrays. Text mode shows only the TextView,
	 * which also carries the icon above its label; icon mode shows only the ImageView.
	 */
	public void setTabTextVisible(boolean visible) {
		final int n = tabsCount;

		ImageView[] tabIvs = this.tabIvs;
		TextView[] tabTvs = this.tabTvs;

		if(visible) {
			for(int i = 0; i < n; i++) {
				ImageView iv = tabIvs[i];
				TextView tv = tabTvs[i];

				iv.setVisibility(View.GONE);
				tv.setVisibility(View.VISIBLE);
			}
		} else {
			for(int i = 0; i < n; i++) {
				ImageView iv = tabIvs[i];
				TextView tv = tabTvs[i];

				iv.setVisibility(View.VISIBLE);
				tv.setVisibility(View.GONE);
			}
		}
	}

}
