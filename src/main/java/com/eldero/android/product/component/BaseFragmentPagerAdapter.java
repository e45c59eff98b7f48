/*
 * Adapts a caller-supplied list of fragments and a parallel list of titles for a swiping pager.
 * The page count comes from the fragment list only, and titles are read at the same position, so
 * the title list needs at least as many entries as the fragment list. getTabView builds a text
 * label for a custom tab from the same titles.
 */
package com.eldero.android.product.component;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The empty list is only a default; the constructor replaces it with the caller's list, so
     * later changes to that list change the pages this adapter reports.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitles;
    private Context mContext;

    public BaseFragmentPagerAdapter(FragmentManager fm, Context context,
                                    List<Fragment> mFragmentList, List<String> mTitles) {
        super(fm);
        this.mContext = context ;
        this.mFragmentList = mFragmentList ;
        this.mTitles = mTitles ;
    }

    /**
     * Inflates a new label on every call with no parent, so the caller must attach it, for example
     * as a tab's custom view.
     */
    public View getTabView(int position) {
        // The layout's root view is the TextView itself
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.column_scroll_tab_textview, null);
        tv.setText(mTitles.get(position));
        return tv;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

}
