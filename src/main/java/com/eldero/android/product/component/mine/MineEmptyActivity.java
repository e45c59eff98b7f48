/*
 * Shows a screen with only a top bar, titled by the string that start puts into the launch intent,
 * and whose left button goes back.
 */
package com.eldero.android.product.component.mine;

import android.app.Activity;
import android.content.Intent;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

/**
 * 空白activity
 */
public class MineEmptyActivity extends BaseActivity {

    /**
     * The intent extra key that is shared by start, which writes the title, and loadData, which
     * reads it.
     */
    private static final String TITLE = "TITLE";
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    @Override
    public void createPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_empty;
    }

    /**
     * This is the only way here to pass a title. Starting the activity with another intent leaves
     * the extra out, so null goes to setTitle.
     */
    public static void start(Activity activity,String title) {
        Intent intent = new Intent(activity, MineEmptyActivity.class);
        intent.putExtra(TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        // The intent is checked for null before the title extra is read from it.
        if (null != intent) {
            String title = intent.getStringExtra(TITLE);
            mTopToolBar.setTitle(title);
        }
    }

    @Override
    protected void initView() {
        mTopToolBar.setOnLeftClickListener(()->onBackPressed());

    }
}
