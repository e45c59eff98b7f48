/*
 * Shows an about screen: the top bar's left button acts like the system back key, and the version
 * line is a string resource followed by a fixed version number.
 */
package com.eldero.android.product.appproject;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class AboutUsActivity extends BaseActivity{

    @BindView(R.id.top_toolbar) JmTopBar mTopToolBar;
    @BindView(R.id.aboutvison) TextView aboutvison;
    /**
     * Needs only the calling Activity; no extras are passed.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, AboutUsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.product_aboutus_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(){
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        aboutvison.setText(R.string.aboutus_appversion);
        // Appended after the resource text rather than formatted into it, so any separator must
        // come from the string resource.
        aboutvison.append("2.1.2");
    }

    @Override public void showEmptyView() {}
}
