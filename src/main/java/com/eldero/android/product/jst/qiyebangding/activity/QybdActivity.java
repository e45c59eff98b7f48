/*
 * Entry screen for company binding. Three buttons open QybdsqActivity with a role code, and three
 * panels open PhotoBrowseActivity on one shared list of three image addresses. initView fills that
 * list and makes this activity the click listener for all six views, so onClick dispatches by view
 * id. setPresenter creates no presenter.
 */
package com.eldero.android.product.jst.qiyebangding.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;

import java.util.ArrayList;

public class QybdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.bt_frsq)
    Button bt_frsq;
    @BindView(R.id.bt_glysq)
    Button bt_glysq;
    @BindView(R.id.bt_jbrsq)
    Button bt_jbrsq;
    @BindView(R.id.rl_frjs)
    RelativeLayout rl_frjs;
    @BindView(R.id.rl_glyjs)
    RelativeLayout rl_glyjs;
    @BindView(R.id.rl_jbrjs)
    RelativeLayout rl_jbrjs;
    /**
     * Order matters: indexes 0, 1 and 2 are the start positions that rl_frjs, rl_glyjs and
     * rl_jbrjs pass to PhotoBrowseActivity.
     */
    ArrayList<String> arrayList=new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.qybdlayout;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, Color.WHITE,true);
        arrayList.add("http://portal.example/h5/fddbr.png");
        arrayList.add("http://portal.example/h5/gly.png");
        arrayList.add("http://portal.example/h5/jbr.png");
        im_top_back.setOnClickListener(v-> finish());
        bt_frsq.setOnClickListener(this);
        bt_glysq.setOnClickListener(this);
        bt_jbrsq.setOnClickListener(this);
        rl_frjs.setOnClickListener(this);
        rl_glyjs.setOnClickListener(this);
        rl_jbrjs.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The codes "1", "2" and "0" must match the values QybdsqActivity.initData checks to
            // choose its title and role text.
            case R.id.bt_frsq:
                QybdsqActivity.start(this, "1");
                break;
            case R.id.bt_glysq:
                QybdsqActivity.start(this, "2");
                break;
            case R.id.bt_jbrsq:
                QybdsqActivity.start(this, "0");
                break;
            case R.id.rl_frjs:
                // Each panel passes the whole list, and the fifth argument picks which image shows
                // first; here it is the first of the three.
                PhotoBrowseActivity.intent(this,arrayList,"","",0,1);
                break;
            case R.id.rl_glyjs:
                PhotoBrowseActivity.intent(this,arrayList,"","",1,1);
                break;
            case R.id.rl_jbrjs:
                PhotoBrowseActivity.intent(this,arrayList,"","",2,1);
                break;
        }
    }
}
