/*
 * Pages a caller-supplied list of BackFragment instances for a ViewPager, with one page per list
 * element in list order. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches
 * the resumed state.
 */
package run.kit.android.platform.gui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import run.kit.android.gui.BackFragment;

public class AndPagerAdapter extends FragmentPagerAdapter {

    private List<BackFragment> fragments;

    public AndPagerAdapter(FragmentManager fm, List<BackFragment> fragments) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public BackFragment getItem(int i) {
        return this.fragments.get(i);
    }

}
