/*
 * Opens a screen that hosts one column-list fragment, built from three intent extras. start packs
 * the category id, parent id and display name into the intent, and initData reads them back to set
 * the top bar title and to build the fragment through newInstanceNoRequest. The fragment is added
 * to the wrap container only when nothing is there yet, so a recreated activity keeps the fragment
 * the framework restored.
 */
package com.eldero.android.product.component.column.activity;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.fragment.ColumnMultiFragment;

/**
 * 下级栏目: the stored child columns of column parId (under cateId), titled with its name.
 */
public class ColumnMultiActivity extends BaseActivity {

    /**
     * Extra keys written by start and read back in initData; both sides must use these same
     * constants or the extras come back null.
     */
    private static final String CATE_ID = "CATE_ID";
    private static final String PAR_ID = "PAR_ID";
    private static final String NAME = "NAME";

    public static void start(Activity activity, String cateId, String parId, String name) {
        Intent intent = new Intent(activity, ColumnMultiActivity.class);
        intent.putExtra(CATE_ID, cateId);
        intent.putExtra(PAR_ID, parId);
        intent.putExtra(NAME, name);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wrap_activity;
    }

    @Override
    protected void initData() {
        JmTopBar topBar = findViewById(R.id.top_toolbar);
        topBar.setTitle(getIntent().getStringExtra(NAME));
        topBar.setOnLeftClickListener(this::onBackPressed);
        ColumnMultiFragment fragment = ColumnMultiFragment.newInstanceNoRequest(
                getIntent().getStringExtra(CATE_ID), getIntent().getStringExtra(PAR_ID));
        if (getSupportFragmentManager().findFragmentById(R.id.wrap_fl) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commit();
        }
    }
}
