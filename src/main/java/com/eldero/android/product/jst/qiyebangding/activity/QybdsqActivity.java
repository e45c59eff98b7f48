/*
 * Form for one company binding application, opened through start with a role code that initData
 * turns into the title and the fixed role text in et_tt1. initView fills in the name and ID number
 * from the stored user info in masked form and locks those fields; when a stored value is empty,
 * the field stays editable. Spinner listeners turn the company-type and certificate-type choices
 * into one-based codes. The submit button sends these codes, the text fields, the unmasked name
 * and ID and the duration label to presenter.submitqyfr. The presenter answers through the
 * QiyeContract.View callbacks, where success closes the screen and failure stops the progress
 * wheel.
 */
package com.eldero.android.product.jst.qiyebangding.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.jst.user.JstUserModel;
import com.eldero.android.product.widget.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

public class QybdsqActivity extends BaseActivity<QiyePresenter> implements View.OnClickListener, QiyeContract.View {

    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.qy_type_spinner)
    Spinner qyTypeSpinner;
    @BindView(R.id.qy_code_type_spinner)
    Spinner codeTypeSpinner;
    @BindView(R.id.et_tt2)
    EditText et_tt2;
    @BindView(R.id.et_tt1)
    TextView et_tt1;
    @BindView(R.id.et_tt5)
    EditText et_tt5;
    @BindView(R.id.et_tt6)
    EditText et_tt6;
    @BindView(R.id.certificate_type_spinner)
    Spinner certTypeSpinner;
    @BindView(R.id.et_tt8)
    EditText et_tt8;
    @BindView(R.id.time_spinner)
    Spinner timeSpinner;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    /**
     * One-based string codes written by the spinner listeners: the first entry gives "1".
     */
    private String qyTypeCode;
    private String certTypeCode;
    private String uuid,type;
    /**
     * name and cardid hold the unmasked values sent on submit; the fields show only masked copies
     * when these come from the stored profile.
     */
    private String name;
    private String cardid;
    /**
     * Extra key written by start; initData reads the same key through the literal "type".
     */
    public static final String TYPE="type";


    /**
     * Callers pass "1", "2" or "0". Any other value skips the title and role-text updates in
     * initData.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, QybdsqActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.qybdsqlayout;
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
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        ToastUtils.showShort(msg);
    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, Color.WHITE, true);
        JstUserBean userInfo = new JstUserModel().getUserInfo();
        // A stored real name is shown masked and locked, so onClick later sends the stored name
        // instead of the field text.
        if (!"".equals(userInfo.getRealname())) {
            name = userInfo.getRealname();
            et_tt6.setText(changeName(name));
            et_tt6.setEnabled(false);
        }else{
            name="";
            et_tt6.setEnabled(true);
        }
        // Same rule for the ID number. changeCardid needs a stored value of at least four
        // characters.
        if (!"".equals(userInfo.getCardid())) {
            cardid = userInfo.getCardid();
            et_tt8.setText(changeCardid(cardid));
            et_tt8.setEnabled(false);
        }else{
            cardid="";
            et_tt8.setEnabled(true);
        }
        im_top_back.setOnClickListener(v -> finish());
        uuid = new JstUserModel().getUserInfo().getUuid();
        bt_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            if ("1".equals(type)) {
                tv_title.setText("法定代表人");
                et_tt1.setText("法人");
            } else if ("2".equals(type)) {
                tv_title.setText("管理员");
                et_tt1.setText("管理员");
            } else if ("0".equals(type)) {
                tv_title.setText("经办人");
                et_tt1.setText("经办人");
            }

        }
        initQyType();
        initQyCodeType();
        initCertType();
        initTime();
    }

    private void initQyType() {
        List<String> qytype = new ArrayList<>();
        qytype.add("法人");
        qytype.add("个体工商户");
        qytype.add("社会组织/团体");
        qytype.add("事业单位");
        SpinnerArrayAdapter adapter = new SpinnerArrayAdapter(this, qytype);
        adapter.setDropDownViewResource(R.layout.jst_spinner_item);
        qyTypeSpinner.setAdapter(adapter);
        qyTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position is zero-based, so the first type gives "1" and the fourth gives "4".
                qyTypeCode= (position+1)+"";
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initQyCodeType() {
        List<String> codetype = new ArrayList<>();
        codetype.add("统一信用代码");
        codetype.add("组织机构代码");
        SpinnerArrayAdapter codedapter = new SpinnerArrayAdapter(QybdsqActivity.this, codetype);
        codedapter.setDropDownViewResource(R.layout.jst_spinner_item);
        // This spinner has no listener; onClick sends the selected label text itself instead of a
        // code.
        codeTypeSpinner.setAdapter(codedapter);
    }

    private void initCertType() {
        List<String> certype = new ArrayList<>();
        certype.add("身份证");
        certype.add("护照");
        certype.add("港澳通行证");
        SpinnerArrayAdapter certdapter = new SpinnerArrayAdapter(QybdsqActivity.this, certype);
        certdapter.setDropDownViewResource(R.layout.jst_spinner_item);
        certTypeSpinner.setAdapter(certdapter);
        certTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same one-based coding as qyTypeCode: the second entry gives "2".
                certTypeCode= (position+1)+"";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initTime() {
        List<String> timelist = new ArrayList<>();
        timelist.add("一个月");
        timelist.add("两个月");
        timelist.add("三个月");
        SpinnerArrayAdapter timeadapter = new SpinnerArrayAdapter(QybdsqActivity.this, timelist);
        timeadapter.setDropDownViewResource(R.layout.jst_spinner_item);
        timeSpinner.setAdapter(timeadapter);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                //提交
                if (!"".equals(et_tt1.getText().toString()) && !"".equals(et_tt2.getText().toString()) &&
                        !"".equals(et_tt5.getText().toString()) && !"".equals(et_tt6.getText().toString()) &&
                        !"".equals(et_tt8.getText().toString())
                ){
                    // Only fields that are still editable override the stored values. A locked
                    // field's masked text must not replace the real name or ID.
                    if (et_tt6.isEnabled()) {
                        name = et_tt6.getText().toString();
                    }
                    if (et_tt8.isEnabled()) {
                        cardid = et_tt8.getText().toString();
                    }
                    // Sends the stored name and cardid, not the masked text shown in et_tt6 and
                    // et_tt8. qyTypeCode and certTypeCode stay null until their spinners report a
                    // selection.
                    presenter.submitqyfr(type,et_tt2.getText().toString(),qyTypeCode,codeTypeSpinner.getSelectedItem().toString(),et_tt5.getText().toString(),name,
                            certTypeCode,cardid,timeSpinner.getSelectedItem().toString(),uuid);
                    // The wheel keeps spinning until toastMessage, showMoreError or submitsuccess
                    // runs.
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.spin();
                }else{
                    ToastUtils.showShort("提交信息不能为空");
                }
                break;
        }
    }


    @Override
    public void showQygl(List<QyglEntity> list) {
        // Fills the company name and credit code from the first entry only. The list must not be
        // empty, or get(0) throws IndexOutOfBoundsException.
        et_tt2.setText(list.get(0).getCorname());
        et_tt5.setText(list.get(0).getCreditcode());
    }

    @Override
    public void showQyxx(QyxxEntity qyxxEntity) {

    }

    @Override
    public void showQysqgl(List<QysqglEntity> sqglEntities) {

    }

    @Override
    public void showMoreError() {
        // Unlike QyaddsqActivity, a failure here keeps the form open for a retry.
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        ToastUtils.showShort("提交失败");
    }

    @Override
    public void showZhinanError() {

    }

    @Override
    public void submitsuccess() {
        ToastUtils.showShort("提交成功");
        finish();
    }

    @Override
    public void showRefreshError() {

    }
    //姓名首字替换为*，已打码的原样返回
    public String changeName(String realName){
        // Requires a non-empty name, and only the first character is checked. "Anna" becomes
        // "*nna", while "*nna" is returned unchanged.
        String first=realName.substring(0,1);
        String result=realName;
        if(!"*".equals(first)){
            result="*"+realName.substring(1);
        }
        return result;
    }

    //身份证号加*号  前4位，后4位不变，中间为*号
    public String changeCardid(String idCard){
        // Keeps the first four and the last four characters and puts exactly four asterisks
        // between them, whatever the length, so an 18-character number becomes 12 characters.
        // Input shorter than four characters makes substring throw
        // StringIndexOutOfBoundsException.
        return idCard.substring(0,4)+"****"+idCard.substring(idCard.length()-4,idCard.length());
    }
}
