/*
 * Screen that asks to add a user with a chosen role to the company given by the corId extra.
 * initData builds the role spinner from the roll extra, stores the selected position as roleCode,
 * reads the current user's uuid and calls presenter.requestqygl. The submit button sends corId,
 * roleCode, both text fields, the selected duration label and uuid to presenter.addUser, then
 * starts the progress wheel. The presenter answers through the QiyeContract.View callbacks, and
 * toastMessage, showMoreError and submitsuccess decide whether the screen stays open or finishes.
 */
package com.eldero.android.product.jst.qiyebangding.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.jst.qiyebangding.QiyeContract;
import com.eldero.android.product.jst.qiyebangding.QiyePresenter;
import com.eldero.android.product.jst.qiyebangding.model.QyglEntity;
import com.eldero.android.product.jst.qiyebangding.model.QysqglEntity;
import com.eldero.android.product.jst.qiyebangding.model.QyxxEntity;
import com.eldero.android.product.jst.renzheng.SpinnerArrayAdapter;
import com.eldero.android.product.jst.user.JstUserModel;
import com.eldero.android.product.widget.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

public class QyaddsqActivity extends BaseActivity<QiyePresenter> implements View.OnClickListener, QiyeContract.View {

    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.et_tt2)
    EditText et_tt2;
    @BindView(R.id.et_tt5)
    EditText et_tt5;
    @BindView(R.id.spinner2)
    Spinner spinner2;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;

    /**
     * Index of the selected role as a string, written by spinner1's listener; with roll "1",
     * picking the second entry gives "1".
     */
    private String roleCode;
    private String uuid;
    /**
     * corId and roll are read from intent extras in initData. corId goes unchanged to addUser, and
     * roll only decides the role list.
     */
    private String corId;
    private String roll;
    @Override
    protected int getContentViewId() {
        return R.layout.qyaddsqlayout;
    }

    @Override
    public void setPresenter() {
        presenter = new QiyePresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {
        // Only this exact text counts as success and closes the screen. Any other message counts
        // as failure: it hides the wheel and leaves the form open for another try.
        if ("添加成功".equals(msg)){
            ToastUtils.showShort(msg);
            finish();
        }else{
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
            ToastUtils.showShort(msg);
        }
    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, Color.WHITE,true);
        im_top_back.setOnClickListener(v-> finish());
        bt_submit.setOnClickListener(this);
        List<String> timelist = new ArrayList<>();
        // onClick sends these labels, not an index, as the duration.
        timelist.add("一个月");
        timelist.add("两个月");
        timelist.add("三个月");
        SpinnerArrayAdapter timeadapter = new SpinnerArrayAdapter(QyaddsqActivity.this, timelist);
        timeadapter.setDropDownViewResource(R.layout.jst_spinner_item);
        spinner2.setAdapter(timeadapter);
    }

    @Override
    protected void initData() {
        corId= getIntent().getStringExtra("corId");
        roll= getIntent().getStringExtra("roll");
        //申请角色
        List<String> daltype = new ArrayList<>();
        // The offered roles depend on roll: "1" gives both entries and "2" only the first. Any
        // other value leaves spinner1 empty, so roleCode stays null.
        if ("1".equals(roll)){
            daltype.add("经办人");
            daltype.add("管理员");
        }else if ("2".equals(roll)){
            daltype.add("经办人");
        }
        SpinnerArrayAdapter daldapter = new SpinnerArrayAdapter(QyaddsqActivity.this, daltype);
        daldapter.setDropDownViewResource(R.layout.jst_spinner_item);
        spinner1.setAdapter(daldapter);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position is zero-based, so roleCode is "0" or "1". onNothingSelected leaves the
                // previous value in place.
                roleCode=position+"";
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // uuid is read once here and reused on every submit.
        uuid = new JstUserModel().getUserInfo().getUuid();
        presenter.requestqygl("");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                // Only the two text fields are checked, and text made only of spaces counts as
                // filled.
                if (!"".equals(et_tt2.getText().toString()) && !"".equals(et_tt5.getText().toString())){
                    presenter.addUser(corId,roleCode,et_tt2.getText().toString(),et_tt5.getText().toString(), spinner2.getSelectedItem().toString(),uuid);
                    // The wheel spins until the presenter answers through toastMessage,
                    // showMoreError or submitsuccess.
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.spin();
                }else{
                    ToastUtils.showShort("提交信息不能为空");
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void showQygl(List<QyglEntity> qyglEntities) {
    }

    @Override
    public void showQyxx(QyxxEntity qyxxEntity) {
    }

    @Override
    public void showQysqgl(List<QysqglEntity> sqglEntities) {
    }

    @Override
    public void showMoreError() {
        // Unlike a failure message in toastMessage, this failure also closes the screen.
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        ToastUtils.showShort("添加失败");
        finish();
    }

    @Override
    public void submitsuccess() {
        finish();
    }

    @Override
    public void showZhinanError() {

    }

    @Override
    public void showRefreshError() {

    }
}
