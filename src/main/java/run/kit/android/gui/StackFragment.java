/*
 * Builds a chain of nested StackFragments, each a two-page ViewPagerEx with swiping disabled. Page
 * 0 shows the level's own fragment and page 1 a child StackFragment holding later pushes. push
 * fills page 0 first, then creates a child and scrolls to it, or hands the push to an existing
 * child, so the deepest child is the top. Going back, a child scrolls its parent to page 0, and
 * the parent's onPageSelected(0) detaches and removes that child. push does nothing until
 * onCreateView has created the adapter and pager.
 */
package run.kit.android.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import run.kit.android.platform.res.AndRes;
import run.kit.logging.Logger;

public class StackFragment extends BackFragment implements ViewPager.OnPageChangeListener {

	private class Adapter extends FragmentStatePagerAdapter {
		public Adapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}
		@Override
		public int getCount() {
			// The count is 0, 1 or 2. push fills the fragment slot before creating a child, so
			// index 0 is the own fragment and index 1 the child.
			int ret = 0;
			if (null != fragment) ++ret;
			if (null != stackFragment) ++ret;
			return ret;
		}
		@Override
		public BackFragment getItem(int index) {
			if (0 == index)
				return StackFragment.this.fragment;
			return StackFragment.this.stackFragment;
		}
		@Override
		public int getItemPosition(Object object) {
			// Only the own fragment keeps its position. The child page is reported as gone, so
			// replacing or dropping the child refreshes page 1.
			if (StackFragment.this.fragment == object)
				return POSITION_UNCHANGED;
			return POSITION_NONE;
		}
	}
	
	public static final String DEFAULT_LAYOUT_NAME = "run_kit_android_stack_fragment";
	public static final String DEFAULT_VIEW_PAGER_ID = "run_kit_android_view_pager";
	
	/**
	 * Child shown on page 1, or null when this level is the top.
	 */
	private StackFragment stackFragment;
	/**
	 * Level whose page 1 shows this one, or null for the root. Only the private constructor used
	 * by push sets it.
	 */
	private StackFragment parent;

	private String layoutId;
	private String viewPagerId;

	private View view;
	private BackFragment fragment;
	
	private Adapter adapter;
	private ViewPagerEx pager;
	
	public StackFragment() {
		this(DEFAULT_LAYOUT_NAME, DEFAULT_VIEW_PAGER_ID);
	}
	
	public StackFragment(BackFragment fragment) {
		this(DEFAULT_LAYOUT_NAME, DEFAULT_VIEW_PAGER_ID, fragment);
	}
	
	public StackFragment(String layoutId, String viewPagerId) {
		this(layoutId, viewPagerId, null);
	}
	
	public StackFragment(String layoutId, String viewPagerId, BackFragment fragment) {
		this(layoutId, viewPagerId, fragment, null);
	}
	
	private StackFragment(String layoutId, String viewPagerId, BackFragment fragment, StackFragment parent) {
		super();
		
		this.layoutId = layoutId;
		this.viewPagerId = viewPagerId;
		this.fragment = fragment;
		this.parent = parent;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
		Logger.info("ZhStackFragment.onBackPressed");
	// adapter
		if (null == this.adapter) return true;
		if (null == this.pager) return true;
	// stackFragment
		StackFragment stackFragment = this.stackFragment;
		// While a child exists, the press belongs to the deepest level.
		if (null != stackFragment)
			return stackFragment.onBackPressed();
		BackFragment fragment = this.fragment;
		StackFragment parent = this.parent;
		// The root with no child lets its own fragment handle the press, or returns BackFragment's
		// false when it has none.
		if (null == parent) {
			if (null == fragment)
				return super.onBackPressed();
			return fragment.onBackPressed();
		}
	// back
		if (null == fragment) {
			Logger.error("invalid stack fragment status");
			return true;
		}
		// A child pops itself by scrolling its parent to page 0; the parent's onPageSelected
		// finishes the removal.
		parent.pager.setCurrentItem(0, true);
		return true;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		Logger.info("ZhStackFragment.onPageSelected: " + position);
	// adapter
		Adapter adapter = this.adapter;
		if (null == adapter) return;
		if (null == this.pager) return;
		// Only arriving back on page 0 pops the child.
		if ( 0 != position) return;
	// stackFragment
		StackFragment stackFragment = this.stackFragment;
		if (null == stackFragment) return;
	// stackFragment
		BackFragment fragment = stackFragment.fragment;
		Adapter stackAdapter = stackFragment.adapter;
	// stackFragment
		stackFragment.fragment = null;
		stackFragment.parent = null;
		stackFragment.pager = null;
		stackFragment.adapter = null;
		this.stackFragment = null;
	// fragment
		FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
		// The child's fragment and the child itself are removed in one committed transaction.
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(fragment);
			fragmentTransaction.remove(stackFragment);
			fragmentTransaction.commit();
		stackAdapter.notifyDataSetChanged();
		// This adapter now counts only page 0, and getItemPosition reports the old child as gone.
		adapter.notifyDataSetChanged();
	}

	public String getLayoutId() {
		return layoutId;
	}
	
	public String getViewPagerId() {
		return viewPagerId;
	}
	
	public BackFragment getFragment() {
		return this.fragment;
	}
	
	public boolean push(BackFragment fragment) {
		if (null == fragment) return false;
		Adapter adapter = this.adapter;
		if (null == adapter) return false;
		ViewPagerEx pager = this.pager;
		if (null == pager) return false;
		// An empty level takes the fragment as its page 0 without scrolling.
		if (null == this.fragment) {
			this.fragment = fragment;
				adapter.notifyDataSetChanged();
				return true;
		}
		StackFragment stackFragment = this.stackFragment;
		// Pushes are handed down to the deepest level, keeping the newest fragment on top.
		if (null != stackFragment)
			return stackFragment.push(fragment);
		// The new child reuses this level's layout and pager names and points back here as its
		// parent. Scrolling to page 1 shows it.
		stackFragment = new StackFragment(layoutId, viewPagerId, fragment, this);
			this.stackFragment = stackFragment;
			adapter.notifyDataSetChanged();
			pager.setCurrentItem(1, true);
		return true;
	}
	
}
