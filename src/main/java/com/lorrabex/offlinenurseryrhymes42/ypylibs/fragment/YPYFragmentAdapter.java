package com.lorrabex.offlinenurseryrhymes42.ypylibs.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrabex.offlinenurseryrhymes42.ypylibs.view.YPYViewPager;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments, one page each, in list order.
 */
public class YPYFragmentAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> mListFragments;

    /**
     * viewPager is the pager this adapter is set on; the pages need nothing from it.
     */
    public YPYFragmentAdapter(FragmentManager fm, ArrayList<Fragment> listFragments, YPYViewPager viewPager) {
        // Only the visible page is resumed; neighbouring pages stay at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mListFragments = listFragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The FragmentManager reuses a fragment it already holds for a position, so this is only
        // asked for pages not yet added.
        return mListFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return mListFragments != null ? mListFragments.size() : 0;
    }
}
