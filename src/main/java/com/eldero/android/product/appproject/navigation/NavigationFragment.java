/*
 * Settings screen showing the cache size, with entries for clearing it, about, help guide and
 * update check. A click on the cache row asks for confirmation, shows a progress dialog and has
 * the presenter clear the cache. The presenter then recomputes the size and calls showCacheSize,
 * which updates the label and closes that dialog. The dialog must therefore be shown before
 * presenter.clearCache runs.
 */
package com.eldero.android.product.appproject.navigation;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.AboutUsActivity;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.component.versionupdate.VersionUpdate;

import java.util.Objects;

public class NavigationFragment extends BaseFragment<NavigationPresenter> implements NavigationView, View.OnClickListener {

    @BindView(R.id.cache_size_tv)
    TextView sizeTv;
    @BindView(R.id.navigation_aboutus)
    TextView aboutusTv;
    @BindView(R.id.navigation_guide)
    TextView guideTv;
    @BindView(R.id.navigation_updata)
    TextView updataTv;
    @BindView(R.id.clear_cache_rl)
    RelativeLayout clearRl;
    //清缓存进度条
    private ProgressDialog progressDialog;



    @Override
    public void loadCacheSize() {
        // The size arrives asynchronously through showCacheSize.
        presenter.refreshCacheSize();

    }

    /**
     * 绑定Listeners
     */
    @Override
    public void bindListeners(View view) {
        clearRl.setOnClickListener(this);
        aboutusTv.setOnClickListener(this);
        guideTv.setOnClickListener(this);
        updataTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.clear_cache_rl:
                // An empty label means formatSize returned "" (zero bytes) or the size was
                // unknown, so the user just gets the cleared message and no dialog.
                if(StringUtils.isEmptyText(sizeTv.getText().toString())){
                    ToastUtils.showToast(R.string.navigation_clearcache_success);
                    return;
                }
                // The confirm dialog opens only while the activity is attached and focused;
                // otherwise the click is ignored.
                if(getActivity()==null || !getActivity().hasWindowFocus())return;
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("确定清空缓存？")
                        .setPositiveButton("确定", (dialog, which) -> clearCacheConfirmed(dialog,which))
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .show();
                break;
            case R.id.navigation_aboutus:
                AboutUsActivity.start(Objects.requireNonNull(getActivity()));
                break;
            case R.id.navigation_guide:
                HelpGuideActivity.start(Objects.requireNonNull(getActivity()));
                break;
            case R.id.navigation_updata:
                // The update check below runs whether or not the wait dialog could be shown.
                if(getActivity()!=null && getActivity().hasWindowFocus()){
                    ProgressDialog progressDialog1 = new ProgressDialog(getActivity());
                    progressDialog1.setMessage(getString(R.string.please_wait));
                    progressDialog1.show();
                }
                VersionUpdate versionupdate = new VersionUpdate(this);
                versionupdate.checkUpdate();
                break;
        }
    }

    private void clearCacheConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Kept in a field so showCacheSize can close it after the refreshed size arrives.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.navigation_clearcache_loading));
        progressDialog.show();
        presenter.clearCache();
    }

    @Override
    public void createPresenter() {
        presenter = new NavigationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_navigation;
    }

    @Override
    public void showCacheSize(String cacheSize) {
        // Null until a clear has been confirmed, for example on the first size load.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        sizeTv.setText(cacheSize);
    }


}
