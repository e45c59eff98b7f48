/*
 * Shows one QyxxEntity record, selected by the corId extra of the starting intent, and offers
 * three actions on it: delete its binding, call setmoren on the presenter, or open QysqglActivity
 * for the same corId. initView reads corId and wires the buttons. initData hides the content block
 * and spins the progress wheel while the request runs, and showQyxx fills the text views and
 * reveals the content. Replies to the two presenter actions arrive in toastMessage, which stops
 * the spinner, shows the text, and closes the screen only after the unbind-success text.
 */
package com.eldero.android.product.jst.qiyebangding.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.jst.qiyebangding.QiyeContract;
import com.eldero.android.product.jst.qiyebangding.QiyePresenter;
import com.eldero.android.product.jst.qiyebangding.adapter.QyglAdapter;
import com.eldero.android.product.jst.qiyebangding.model.QyglEntity;
import com.eldero.android.product.jst.qiyebangding.model.QysqglEntity;
import com.eldero.android.product.jst.qiyebangding.model.QyxxEntity;
import com.eldero.android.product.widget.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

public class QyjbxxActivity extends BaseActivity<QiyePresenter> implements View.OnClickListener, QiyeContract.View {

    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.info_nodata_tv)
    TextView info_nodata_tv;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    @BindView(R.id.emptyview)
    ImageView emptyview;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_shiming)
    TextView tv_shiming;
    @BindView(R.id.tv_frdb)
    TextView tv_frdb;
    @BindView(R.id.tv_dh)
    TextView tv_dh;
    @BindView(R.id.tv_rq)
    TextView tv_rq;
    @BindView(R.id.tv_tyxydm)
    TextView tv_tyxydm;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.bt_jiebang)
    Button bt_jiebang;
    @BindView(R.id.bt_moren)
    Button bt_moren;
    @BindView(R.id.bt_sqgl)
    Button bt_sqgl;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    private LinearLayout ll_footer;
    protected List<LightAppBean> mInfos = new ArrayList<LightAppBean>();
    private QyglAdapter qyglAdapter;
    /**
     * Read once from the intent in initView and passed unchanged to every presenter call and to
     * QysqglActivity; it is null if the extra is missing.
     */
    private String corId;
    private QyxxEntity entity;

    @Override
    protected int getContentViewId() {
        return R.layout.qyxxlayout;
    }

    @Override
    public void setPresenter() {
        presenter = new QiyePresenter();
    }

    @Override
    public void showQygl(List<QyglEntity> entities) {
        
    }

    @Override
    public void showQysqgl(List<QysqglEntity> entities) {

    }

    @Override
    public void showZhinanError() {

    }

    @Override
    public void showQyxx(QyxxEntity entity) {
        // Reveals the block that initData hid; each text below is copied straight from the entity.
        rl_all.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        this.entity = entity;
        tv_1.setText(entity.getCorName());
        // Only the exact string "1" selects the first label; null, "0" or any other value falls
        // through to the second.
        if ("1".equals(entity.getIstrue())){
            tv_shiming.setText("已实名");
        }else {
            tv_shiming.setText("未实名");
        }
        tv_frdb.setText(entity.getRealName());
        tv_dh.setText(entity.getLinkTel());
        tv_rq.setText(entity.getRegTime());
        tv_tyxydm.setText(entity.getCreditCode());
        tv_address.setText(entity.getRegAddress());
    }

    @Override
    public void showRefreshError() {

    }

    @Override
    public void showMoreError() {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    @Override
    public void showEmptyView() {
        // Only the no-data text is shown here; the spinner and the hidden content block are not
        // touched.
        info_nodata_tv.setVisibility(View.VISIBLE);
    }

    @Override
    public void submitsuccess() {

    }

    @Override
    public void toastMessage(String message) {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        ToastUtils.showShort(message);
        // Finishing on the unbind-success text returns to the previous screen; the setmoren reply
        // and any other message leave this screen open.
        if ("解绑成功".equals(message)){
            finish();
        }
    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, Color.WHITE, true);
        // initData sends this value, so it must be read here before initData runs.
        corId = getIntent().getStringExtra("corId");
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bt_jiebang.setOnClickListener(this);
        bt_moren.setOnClickListener(this);
        bt_sqgl.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        presenter.requestqyjbxx(corId,"");
        rl_all.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
        progressbar.spin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the empty-state image each time the screen comes back to the front, whatever state
        // it was left in.
        emptyview.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_jiebang:
                // Unbind and setmoren both show the spinner until toastMessage reports back; a
                // second tap before then sends another request.
                presenter.deletebangding(corId,"");
                progressbar.setVisibility(View.VISIBLE);
                progressbar.spin();
                break;
            case R.id.bt_moren:
                presenter.setmoren(corId,"");
                progressbar.setVisibility(View.VISIBLE);
                progressbar.spin();
                break;
            case R.id.bt_sqgl:
                Intent intent = new Intent();
                // Forwards the same corId so the next screen loads records for this one.
                intent.putExtra("corId",corId);
                intent.setClass(this, QysqglActivity.class);
                startActivity(intent);
                break;
        }
    }
}
