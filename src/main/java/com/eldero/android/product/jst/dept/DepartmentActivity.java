/*
 * Shows a two-column grid of department resources handed in through the launching intent, and
 * opens a web page for the tapped one when a user is signed in. The static launcher packs the list
 * into a nested bundle. initData gives that bundle to the presenter, which calls back
 * showDepartment. initData also asks the presenter for the current user, which arrives through
 * setUserInfo. The cached user is fetched again on every "login" or "logout" event from RxBus, so
 * a tap made after signing in elsewhere sees the new user.
 */
package com.eldero.android.product.jst.dept;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.jst.user.JstLoginActivity;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.utils.RxBus;

import java.util.ArrayList;

public class DepartmentActivity extends BaseActivity<DepartmentPresenter> implements DepartmentContract.View {

    /**
     * Key of the resource list inside the nested bundle; the presenter reads the list back under
     * this same key.
     */
    public static final String DEPTLIST = "DEPTLIST";
    public static final String DEPT_BUNDLE = "DEPT_BUNDLE";

    @BindView(R.id.toolbar_back)
    ImageView backImage;

    @BindView(R.id.recy)
    RecyclerView mRecy;

    private DepartmentAdapter adapter;

    private JstUserBean userBean;

    /**
     * The list goes into its own Bundle stored under DEPT_BUNDLE, not straight onto the intent, so
     * readers must use getBundleExtra with DEPT_BUNDLE first.
     */
    public static void intentActivity(Activity activity, ArrayList<ResourceBean> deptList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(DEPTLIST, deptList);

        Intent intent = new Intent(activity, DepartmentActivity.class);
        intent.putExtra(DEPT_BUNDLE, bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, Color.WHITE,true);

        backImage.setOnClickListener(v -> finish());

        // Two cells per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecy.setLayoutManager(manager);
        adapter = new DepartmentAdapter();
        mRecy.setAdapter(adapter);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        if (getIntent() != null) {
            presenter.getDepartment(getIntent().getBundleExtra(DEPT_BUNDLE));
        }
        // The user is looked up once here and again on each login or logout event; bindToLifecycle
        // ties both subscriptions to this activity's lifecycle.
        presenter.queryUserInfo();
        RxBus.getInstace().toObservable("login").compose(bindToLifecycle()).subscribe(rxEventMsg -> {
            presenter.queryUserInfo();
        });
        RxBus.getInstace().toObservable("logout").compose(bindToLifecycle()).subscribe(rxEventMsg -> {
            presenter.queryUserInfo();
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_department;
    }

    @Override
    public void setPresenter() {
        presenter = new DepartmentPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showDepartment(ArrayList<ResourceBean> deptList) {
        // A null list is ignored, so the grid keeps its previous items and no click listener is
        // set.
        if (deptList != null) {
            adapter.notifyRefresh(deptList);
            adapter.setOnItemClickClistener(resourceBean -> {
                // With no cached user a tap opens the login screen instead of the page; the user
                // is read at tap time, so a later login event changes the outcome.
                if (userBean == null) {
                    intentLogin();
                } else {
                    // The area code comes from shared preferences, with a fixed default when
                    // unset. With uuid u1, area a1 and spec s1, the query becomes
                    // ?uuid=u1&areacode=a1&usertype=20&ouguid=s1, and the resource name is used as
                    // the page title.
                    String areaCode = SPUtils.init().getString("areaspec", "370800");
                    String url = "https://203.0.113.10:8090/jmopen/webapp/html5/banshi/index.html";
                    String urlParams = url + "?uuid=" + userBean.getUuid() + "&areacode=" + areaCode + "&usertype=20&ouguid=" + resourceBean.getSpec();
                    WebviewActivity.start(this, urlParams, resourceBean.getResourceName(), "", "");
                }
            });
        }
    }

    @Override
    public void setUserInfo(JstUserBean userBean) {
        // May be null; the click handler in showDepartment treats null as signed out.
        this.userBean = userBean;
    }

    private void intentLogin() {
        Intent intent = new Intent();
        intent.setClass(this, JstLoginActivity.class);
        startActivity(intent);
    }
}
