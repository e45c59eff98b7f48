/*
 * Feeds the column tab pager from two parallel lists, fragments and titles, that must stay the
 * same length and in the same order. moveFragment, addFragment and removeFragment change both
 * lists together and then call notifyDataSetChanged. getItemId and getItemPosition then let
 * FragmentPagerAdapter match each page to its fragment by identity rather than by index.
 */
package com.eldero.android.product.component.column.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the column tabs. Pages can be moved, added and removed while shown: each page keeps
 * its own item id, so the pager finds a moved page again instead of showing a stale one.
 */
public class ColumnScrollAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String> mTitles;

    public ColumnScrollAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags each attached fragment with its item id. An id tied to the
        // fragment object, not to the position, means a page moved from index 1 to 3 is found
        // again under the same tag.
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int position = mFragments.indexOf(object);
        // A fragment still in the list reports its current index. A removed one reports
        // POSITION_NONE, so the pager destroys its page.
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    public String getTabTitle(int position) {
        return mTitles.get(position);
    }

    public void moveFragment(int fromPosition, int toPosition) {
        // Titles move in lockstep with fragments; moving only one list would put the wrong title
        // on a tab.
        mFragments.add(toPosition, mFragments.remove(fromPosition));
        mTitles.add(toPosition, mTitles.remove(fromPosition));
        notifyDataSetChanged();
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
        notifyDataSetChanged();
    }

    public void removeFragment(int position) {
        mFragments.remove(position);
        mTitles.remove(position);
        notifyDataSetChanged();
    }
}
