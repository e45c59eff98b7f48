/*
 * Shows the help guide pages in a ViewPager backed by GuideAdapter and closes the guide when the
 * user drags on the last page without moving it. Scroll callbacks record whether any pixel
 * movement happened during a drag. The idle state change uses that record together with the
 * current page to decide. On a first launch, while isFirst is still true, it opens MainActivity
 * before finishing; in both cases it then stores isFirst as false.
 */
package com.eldero.android.product.appproject.helpguide;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.main.MainActivity;

public class HelpGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager guidePager;
    private GuideAdapter adapter;
    /**
     * Zero means no horizontal movement has been reported since the pager last became idle; it is
     * reset to 0 at every idle transition.
     */
    private int maxScrollOffset = 0;

    public static void start(Activity activity) {
        Intent it = new Intent(activity, HelpGuideActivity.class);
        activity.startActivity(it);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.product_guide_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While the value is zero, each callback copies the reported pixel offset. Once a nonzero
        // offset is seen it stays latched until idle, since only zero versus nonzero matters.
        if (maxScrollOffset == 0) {
            maxScrollOffset = Math.max(maxScrollOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // 在最后一页拖动却没有发生滑动时结束引导
                if (maxScrollOffset == 0 && (guidePager.getCurrentItem() == adapter.getImageIds().length - 1)) {
                    if (ConfigUtils.getInstance().getBoolean("isFirst", true)) {
                        Intent it = new Intent(this, MainActivity.class);
                        startActivity(it);
                    }
                    ConfigUtils.getInstance().put("isFirst", false);
                    finish();
                }
                maxScrollOffset = 0;
                break;
        }
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarStyle(this, false);
        guidePager = findViewById(R.id.guidePages);
        // The adapter is kept in a field so the last-page check can read its image count.
        adapter = new GuideAdapter(this);
        guidePager.setAdapter(adapter);
        guidePager.addOnPageChangeListener(this);
    }

}
