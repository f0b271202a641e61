/*
 * Keeps an ordered list of BackFragment pages shown in a ViewPagerEx with swiping disabled, so
 * pages change only through push and back. push appends a page and scrolls to it. back and
 * onBackPressed store the target index in backIndex and scroll there. When the pager is idle on
 * that index, onPageSelected removes the page after it and notifies the adapter. The adapter and
 * pager exist only after onCreateView, so push before then only appends.
 */
package run.kit.android.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import run.kit.android.platform.res.AndRes;
import run.kit.logging.Logger;

public class PagerFragment extends BackFragment implements ViewPager.OnPageChangeListener {

	private class Adapter extends FragmentStatePagerAdapter {
		public Adapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}
		@Override
		public int getCount() {
			return fragments.size();
		}
		@Override
		public BackFragment getItem(int index) {
			return fragments.get(index);
		}
		@Override
		public int getItemPosition(Object object) {
			// Pages still in the list keep their position. A page removed from the list is
			// reported as gone, so the pager drops it on notifyDataSetChanged.
			if (PagerFragment.this.fragments.contains(object))
				return POSITION_UNCHANGED;
			return POSITION_NONE;
		}
	}
	
	public static final String DEFAULT_LAYOUT_ID = "run_kit_android_pager_fragment";
	public static final String DEFAULT_VIEW_PAGER_ID = "run_kit_android_view_pager";
	
	private String layoutId;
	private String viewPagerId;
	private ArrayList<BackFragment> fragments;
	private View view;
	private Adapter adapter;
	private ViewPagerEx pager;
	
	/**
	 * Index the pager is scrolling back to; the page after it is removed on arrival. -1 means no
	 * removal is pending.
	 */
	private int backIndex;
	
	/**
	 * Last scroll state reported by the pager.
	 */
	private int scrollState;
	
	public PagerFragment() {
		this(DEFAULT_LAYOUT_ID, DEFAULT_VIEW_PAGER_ID);
	}
	
	public PagerFragment(BackFragment fragment) {
		this(DEFAULT_LAYOUT_ID, DEFAULT_VIEW_PAGER_ID, fragment);
	}
	
	public PagerFragment(String layoutId, String viewPagerId) {
		this(layoutId, viewPagerId, null);
	}
	
	public PagerFragment(String layoutId, String viewPagerId, BackFragment fragment) {
		super();
		
		this.layoutId = layoutId;
		this.viewPagerId = viewPagerId;
		this.fragments = new ArrayList<BackFragment>();
		this.view = null;
		this.adapter = null;
		this.pager = null;
		this.backIndex = -1;
		this.scrollState = ViewPager.SCROLL_STATE_IDLE;
		
		if (null == fragment)
			return;
		fragments.add(fragment);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A second call returns the first inflated view, so the adapter and pager are not rebuilt.
		if (null != view) return view;
		FragmentActivity activity = getActivity();
		View ret = inflater.inflate(AndRes.getLayoutIdentifier(activity, layoutId), container, false);
		this.view = ret;
		
		FragmentManager manager = activity.getSupportFragmentManager();
		Adapter adapter = new Adapter(manager);
			this.adapter = adapter;
		ViewPagerEx pager = (ViewPagerEx) ret.findViewById(AndRes.getIdentifier(activity, viewPagerId));
			pager.addOnPageChangeListener(this);
			pager.setTouchEnabled(false);
			pager.setAdapter(adapter);
		this.pager = pager;
		
		return ret;
	}
	
	@Override
	public boolean onBackPressed() {
		Logger.info("PagerFragment.onBackPressed");
	// backIndex
		if (-1 != this.backIndex) return true;
	// pager
		ViewPagerEx pager = this.pager;
		if (null == pager) return true;
	// currentIndex
		int currentIndex = pager.getCurrentItem();
		if (0 > currentIndex) return true;
	// fragment
		ArrayList<BackFragment> fragments = this.fragments;
		int size = fragments.size();
		// With no pages, the press falls to BackFragment's default, which returns false.
		if (0 == size) return super.onBackPressed();
		if (currentIndex >= size) return true;
		BackFragment fragment = fragments.get(currentIndex);
		if (null == fragment) return true;
		// The current page gets the first chance to handle the press.
		if (fragment.onBackPressed()) return true;
	// previous
		if (2 > size) return false;
		Adapter adapter = this.adapter;
		if (null == adapter) return false;
		// Example: with three pages on index 2, backIndex becomes 1 and the pager scrolls there.
		// From index 0 there is no previous page, so false lets the host handle it.
		int previousIndex = currentIndex - 1;
		if (0 > previousIndex) return false;
		this.backIndex = previousIndex;
			pager.setCurrentItem(previousIndex, true);
		return true;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		this.scrollState = state;
		if (ViewPager.SCROLL_STATE_IDLE != state) return;
		ViewPagerEx pager = this.pager;
		if (null == pager) return;
		// Replays the selection on idle because onPageSelected ignores positions reported during a
		// scroll.
		onPageSelected(pager.getCurrentItem());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		Logger.info("PagerFragment.onPageSelected: " + position + " " + backIndex);
	// adapter
		Adapter adapter = this.adapter;
		if (null == adapter) return;
	// pager
		if (null == this.pager) return;
		// While a scroll is still running, the removal waits until the pager is idle.
		if (ViewPager.SCROLL_STATE_IDLE != scrollState) return;
	// backIndex
		if (position != backIndex) return;
	// backIndex
		backIndex = -1;
		// Example: with three pages and backIndex 1, arriving on page 1 removes index 2 and leaves
		// two pages; backIndex is reset first so a replayed call removes nothing more.
		fragments.remove(position + 1);
		adapter.notifyDataSetChanged();
	}
	
	public int push(BackFragment fragment) {
		return push(fragment, true);
	}
	
	public int push(BackFragment fragment, boolean smoothScroll) {
		if (null == fragment) return -1;
	// add
		ArrayList<BackFragment> fragments = this.fragments;
		if (!fragments.add(fragment)) return -1;
		int size = fragments.size();
		// The returned value is the new page's index, for example 0 for the first page pushed.
		int ret = size - 1;
		Adapter adapter = this.adapter;
		// Before onCreateView the page is only appended; the adapter reads the list size once it
		// is created.
		if (null == adapter) return ret;
		ViewPagerEx pager = this.pager;
		if (null == pager) return ret;
		
		adapter.notifyDataSetChanged();
			pager.setCurrentItem(ret, smoothScroll);
		return ret;
	}
	
	@Override
	public boolean back() {
		int size = this.fragments.size();
		// Fewer than two pages leaves nothing to pop.
		if (2 > size) return false;
		Adapter adapter = this.adapter;
		if (null == adapter) return false;
		ViewPagerEx pager = this.pager;
		if (null == pager) return false;
		// back always targets the second-to-last page, whatever page is shown. Example: with four
		// pages it targets index 2, and index 3 is removed on arrival.
		int previousIndex = size - 2;
		this.backIndex = previousIndex;
		// The pager reports no selection for the page it already shows, so the removal runs here.
		if (pager.getCurrentItem() == previousIndex) onPageSelected(previousIndex);
		else
			pager.setCurrentItem(previousIndex, true);
		return true;
	}
	
	public int getFragmentsCount() {
		return this.fragments.size();
	}
	
	public BackFragment getFragmentAt(int index) {
		// Out-of-range indexes, and any index on an empty list, return null instead of throwing.
		if (0 > index) return null;
		ArrayList<BackFragment> fragments = this.fragments;
		int size = fragments.size();
		if (0 == size) return null;
		if (index >= size) return null;
		return fragments.get(index);
	}
	
	public BackFragment getFirstFragment() {
		return getFragmentAt(0);
	}
	
	public BackFragment getLastFragment() {
		// Returns the page the pager currently shows, not necessarily the last in the list, and
		// null before onCreateView.
		ViewPagerEx pager = this.pager;
		if (null == pager) return null;
		return getFragmentAt(pager.getCurrentItem());
	}
}
