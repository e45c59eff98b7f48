/*
 * Shows a home screen made of channels: the presenter loads local and then remote channel lists
 * and reports each through showChannels. showChannels splits a list into bottom tabs and an
 * overflow "more" list, or shows one page with no tabs. initTabLayout then rebuilds the tab strip.
 * Selecting a tab runs a fragment transaction that hides every page, then creates or re-shows the
 * page for that tab's tag in the shared container. The tag is the channel index 0 to 4, where 4
 * means either the fifth channel or the "more" entry. channelsList, moreChannelsList and the five
 * page fields are the state all these steps share.
 */
package com.eldero.android.product.component.channel;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.jst.home.JstHomeFragment;
import com.eldero.android.product.jst.life.JstLifeFragment;
import com.eldero.android.product.jst.news.NewsFragment;
import com.eldero.android.product.jst.serve.ServeFragment;
import com.eldero.android.product.widget.TabMoreDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeCenterFragment extends BaseFragment<ChannelPresenter> implements ChannelContract.View {

    @BindView(R.id.home_progressbar)
    ProgressBar homePb;
    @BindView(R.id.home_reload_tv)
    TextView reloadTv;
    @BindView(R.id.home_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.home_bottom_ll)
    LinearLayout bottomLl;

    /**
     * Channels that get their own tab, indexed by the same number used as the tab tag.
     */
    private List<ChannelBean> channelsList = new ArrayList<>();
    /**
     * Overflow channels shown in TabMoreDialog; a non-empty list is what makes tag 4 a "more" tab
     * instead of a fifth channel.
     */
    private List<ChannelBean> moreChannelsList = new ArrayList<>();
    /**
     * One lazily created page per tag 0 to 4, null until first selected, then hidden and shown
     * rather than recreated.
     */
    private Fragment f1, f2, f3, f4, f5;



    @Override
    public int getContentViewId() {
        return R.layout.frament_home_center;
    }



    @Override
    public void initData() {

        // Local results come first so tabs can appear before the remote reply arrives and replaces
        // them through showChannels.
        presenter.loadLocalChannels();
        presenter.loadRemoteChannels();
    }

    @Override
    public void setPresenter() {
        presenter = new ChannelPresenter();
    }

    @Override
    public void initView() {

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection opens a new transaction: pages already created are hidden in it,
                // then only the chosen page is added or shown.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                hidePages(transaction);
                // A switch on the tag rather than the position works because initTabLayout stores
                // 0 to 3 (or 4) as each tab's tag.
                switch ((int) tab.getTag()) {
                    case 0:
                        BarUtils.setStatusBarColor(getActivity(), Color.BLACK, false);
                        if (f1 == null) {
                            // The channel id passed here is read only when the page is first
                            // created; later selections reuse the same fragment.
                            f1 = JstHomeFragment.newInstance(channelsList.get(0).getId());
                            transaction.add(R.id.product_home_fl, f1, "1");
                        } else {
                            transaction.show(f1);
                        }
                        transaction.commit();
                        break;
                    case 1:
                        BarUtils.setStatusBarColor(getActivity(), Color.WHITE, true);
                        if (f2 == null) {
                            f2 = ServeFragment.newInstance(channelsList.get(1).getId());
                            transaction.add(R.id.product_home_fl, f2, "2");
                        } else {
                            transaction.show(f2);
                        }
                        transaction.commit();
                        break;
                    case 2:
                        BarUtils.setStatusBarColor(getActivity(), Color.WHITE, true);
                        if (f3 == null) {
                            f3 = NewsFragment.newInstance(channelsList.get(2).getId());
                            transaction.add(R.id.product_home_fl, f3, "3");
                        } else {
                            transaction.show(f3);
                        }
                        transaction.commit();
                        break;
                    case 3:
                        BarUtils.setStatusBarColor(getActivity(), Color.BLACK, false);
                        if (f4 == null) {
                            f4 = JstLifeFragment.newInstance(channelsList.get(3).getId());
                            transaction.add(R.id.product_home_fl, f4, "4");
                        } else {
                            transaction.show(f4);
                        }
                        transaction.commit();
                        break;
                    case 4:
                        BarUtils.hideStatusBar(getActivity(), false);
                        // With exactly five channels, moreChannelsList is empty and tag 4 is the
                        // fifth channel page. With six or more, it opens the dialog instead, and
                        // this transaction is never committed, so the page shown before stays
                        // visible.
                        if (moreChannelsList == null || moreChannelsList.size() <= 0) {
                            if (f5 == null) {
                                f5 = FragmentFactory.createChannelFragment(channelsList.get(4));
                                transaction.add(R.id.product_home_fl, f5, "5");
                            } else {
                                transaction.show(f5);
                            }
                            transaction.commit();
                        } else
                            new TabMoreDialog(getActivity(), moreChannelsList, bottomLl.getHeight()).show();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Re-tapping a selected tab does not fire onTabSelected, so the "more" dialog has
                // to be reopened here.
                if ((int) tab.getTag() == 4 && moreChannelsList != null && moreChannelsList.size() > 0) {
                    new TabMoreDialog(getActivity(), moreChannelsList, bottomLl.getHeight()).show();
                }
            }
        });
        // A retry only asks for remote channels; the spinner stays until showChannels or
        // showLoadFailed hides it.
        reloadTv.setOnClickListener(view -> {
            homePb.setVisibility(View.VISIBLE);
            reloadTv.setVisibility(View.GONE);
            presenter.loadRemoteChannels();
        });

    }

    private void initTabLayout() {
        bottomLl.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated showChannels calls from piling up duplicate tabs.
        mTabLayout.removeAllTabs();
        for (int i = 0; i < channelsList.size(); i++) {
            ChannelBean bean = channelsList.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, mTabLayout, false);
            ImageView iv_icon = view.findViewById(R.id.tab_iv);
            TextView tv_title = view.findViewById(R.id.tab_tv);
            // Only a fourth tab named 生活 gets a wider icon area of 48 by 24 dp; other tabs keep
            // the layout's size.
            if (i == 3 && "生活".equals(channelsList.get(i).getName())) {
                iv_icon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(48), DensityUtils.dp2px(24)));
            }
            loadTabImg(iv_icon, bean.getFirstpic());
            tv_title.setText(bean.getName());
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(view);
            tab.setTag(i);
            // Adding the first tab as selected fires onTabSelected for tag 0, so building the
            // strip also opens the first page.
            mTabLayout.addTab(tab, i == 0 ? true : false);
        }

        if (moreChannelsList != null && moreChannelsList.size() > 0) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, mTabLayout, false);
            ImageView iv_icon = view.findViewById(R.id.tab_iv);
            TextView tv_title = view.findViewById(R.id.tab_tv);
            tintTabImg(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_home_tab_more), iv_icon);
            tv_title.setText("更多");
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(view);
            // The "more" tab reuses tag 4, which onTabSelected reads as "open the dialog" whenever
            // moreChannelsList has entries.
            tab.setTag(4);
            mTabLayout.addTab(tab);
        }
    }

    @Override
    public void showLoadFailed() {
        // With channels already shown, a failed load only hides the spinner; the reload text
        // appears only when there is nothing to show.
        if (channelsList == null || channelsList.size() <= 0) {
            homePb.setVisibility(View.GONE);
            reloadTv.setVisibility(View.VISIBLE);
        } else {
            homePb.setVisibility(View.GONE);
            reloadTv.setVisibility(View.GONE);
        }
    }

    /**
     * MainActivity hands results here; the Weex page of the fifth tab passes them to its modules.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (f5 != null) {
            f5.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Selects the tab at index (0 = first), as a Weex page asks through ChangeTabModule; an index
     * without a tab changes nothing.
     */
    public void setCurrentTab(int index) {
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void toastMessage(String message) {
        if (!StringUtils.isEmpty(message))
            ToastUtils.showShort(message);
    }

    @Override
    public void showChannels(List<ChannelBean> channelsList, boolean isupdate) {
        // Both lists are emptied first, so each call fully replaces the previous split.
        moreChannelsList.clear();
        this.channelsList.clear();
        if (isupdate) {
            // Only the first page is removed and nulled, so the next selection of tag 0 recreates
            // it with the new list's first id; pages for tags 1 to 4 are kept.
            if (f1 != null) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.remove(f1);
                transaction.commit();
                f1 = null;
            }
            if (channelsList == null || channelsList.size() <= 0) {
                homePb.setVisibility(View.GONE);
                reloadTv.setVisibility(View.VISIBLE);
            } else {
                homePb.setVisibility(View.GONE);
                reloadTv.setVisibility(View.GONE);
            }
        } else {
            // When isupdate is false and the list is empty, the spinner stays visible instead of
            // offering reload.
            if (channelsList != null && channelsList.size() > 0) {
                homePb.setVisibility(View.GONE);
                reloadTv.setVisibility(View.GONE);
            } else {
                homePb.setVisibility(View.VISIBLE);
                reloadTv.setVisibility(View.GONE);
            }
        }
        // Two or more channels build tabs. For example, 7 channels put indices 0 to 3 in
        // channelsList and 4 to 6 in moreChannelsList, giving four channel tabs plus a "more" tab.
        // From 2 to 5 channels, every channel gets its own tab.
        if (channelsList != null && channelsList.size() > 1) {
            if (channelsList.size() > 5) {
                // The first four channels become tabs; the rest go into the "more" dialog
                for (int i = 0; i < channelsList.size(); i++) {
                    if (i >= 4) {
                        moreChannelsList.add(channelsList.get(i));
                    } else {
                        this.channelsList.add(channelsList.get(i));
                    }
                }
            } else {
                // The caller's list is kept as is rather than copied into the field.
                this.channelsList = channelsList;
            }
            initTabLayout();
        } else {
            // With one channel or none, the tab bar is hidden. A single channel is shown directly
            // as the first page through FragmentFactory; an empty or null list shows no page.
            bottomLl.setVisibility(View.GONE);
            if (channelsList != null && channelsList.size() == 1) {
                this.channelsList = channelsList;
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                hidePages(transaction);
                if (f1 == null) {
                    f1 = FragmentFactory.createChannelFragment(this.channelsList.get(0));
                    transaction.add(R.id.product_home_fl, f1, "1");
                } else {
                    transaction.show(f1);
                }
                transaction.commit();
            }
        }
    }

    /**
     * Only adds hide steps to the caller's transaction; nothing changes on screen until the caller
     * commits it.
     */
    private void hidePages(FragmentTransaction transaction) {
        for (Fragment page : new Fragment[]{f1, f2, f3, f4, f5}) {
            if (page != null)
                transaction.hide(page);
        }
    }

    private void loadTabImg(ImageView imageView,String imgurl){
        new LoaderUtils.Builder()
                .into(imageView)
                .load(imgurl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets the loader handle a failed image in its default
                        // way.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning true means the loader does not set the image itself, so
                        // tintTabImg is what puts the drawable into the view.
                        tintTabImg(resource, imageView);
                        return true;
                    }
                })
                .show();
    }

    private void tintTabImg(Drawable drawable, ImageView imageView) {

        // Colours pair with states by index: selected and pressed use color11, and every other
        // state uses #A0998E.
        int[] colors = new int[]{
                ContextCompat.getColor(getActivity(), R.color.color11),
                ContextCompat.getColor(getActivity(), R.color.color11),
                Color.parseColor("#A0998E")
        };
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_pressed};
        // The empty state set matches anything, so it must come last or it would hide the selected
        // and pressed entries.
        states[2] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        StateListDrawable mStateListDrawable = new StateListDrawable();
        mStateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawable);
        mStateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable);
        mStateListDrawable.addState(new int[]{}, drawable);
        Drawable.ConstantState constantState = mStateListDrawable.getConstantState();
        // The drawable is wrapped and mutated, built from the constant state when one exists, so
        // the tint applies to this copy only and not to other users of the same image.
        Drawable drawable2 = DrawableCompat.wrap(constantState == null ? mStateListDrawable : constantState.newDrawable()).mutate();
        DrawableCompat.setTintList(drawable2, colorList);
        imageView.setImageDrawable(drawable2);
    }

}
