/*
 * Supplies the news pager with one fragment per column and the matching tab titles, held as two
 * parallel lists indexed by page position. getTabView inflates a text tab for the same index.
 * Returning POSITION_NONE makes the pager recreate every page on a data change instead of keeping
 * the old ones.
 */
package com.eldero.android.product.jst.news;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class NewsScrollAdapter extends FragmentStatePagerAdapter {

    /**
     * The constructor overwrites this initial list. The lists passed in are used as given, so the
     * fragment and title lists must be the same length.
     */
    private List<Fragment> mFragmentList=new ArrayList<>();
    private List<String> mTitles;
    private Context mContext;

    public NewsScrollAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.mContext=context;
        this.mFragmentList=fragmentList;
        this.mTitles=titles;
    }

    /**
     * Inflated without a parent, so the tab the view is placed in supplies its layout params.
     */
    public View getTabView(int index) {
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.news_scroll_tab_textview, null);
        textView.setText(mTitles.get(index));
        return textView;
    }

    @Override
    public Fragment getItem(int i) {
        return mFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
