/*
 * Runs a basic identity check screen: the user picks an ethnic group from a spinner, enters a name
 * and an ID number, and the form is submitted through RenZhengPresenter together with the stored
 * user's uuid and token. initData fills mzList from an embedded JSON table, then builds the
 * spinner from it, so spinner positions line up with list indices. The spinner listener keeps
 * ethnicCode in step with the selection, and the submit handler reads it. The presenter reports
 * back through the View callbacks: errors and empty results stop the progress wheel, and success
 * broadcasts an event and closes the screen.
 */
package com.eldero.android.product.jst.renzheng;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.jst.user.JstUserModel;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.widget.ProgressWheel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View half of the RenZheng contract. Several contract callbacks are left empty here
 * because this screen only drives the basic submission path.
 */
public class ChujiRenZhengActivity extends BaseActivity<RenZhengPresenter> implements RenZhengContract.View {

    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;// 标题栏

    @BindView(R.id.mz_spinner)
    Spinner mzSpinner;

    @BindView(R.id.bt_submit)
    Button bt_submit;

    @BindView(R.id.progressbar)
    ProgressWheel progressbar;

    @BindView(R.id.et_tt2)
    EditText et_tt2;

    @BindView(R.id.et_tt3)
    EditText et_tt3;

    /**
     * Holds the ethnic entries in display order. The index of each entry equals the spinner
     * position of its label, which the selection listener depends on.
     */
    private List<MinzuBean> mzList = new ArrayList<>();

    /**
     * Starts at "01", the value of the first entry in the embedded table. A submission made before
     * any selection event therefore still sends the code matching the first spinner row.
     */
    private String ethnicCode = "01";

    @Override
    public void setPresenter() {
        presenter = new RenZhengPresenter();
    }

    @Override
    public void showEmptyView() {
        // Hides the wheel that the submit handler started, so the form is usable again once the
        // presenter reports that nothing came back.
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    @Override
    public void toastMessage(String toastErr) {
        // Stops the wheel before showing the message, so a failed submission leaves the screen
        // ready for another attempt.
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        ToastUtils.showShort(toastErr);
    }

    @Override
    public void startFaceUnique(String token, String path) {

    }

    @Override
    protected void initView() {
        // Sends the top bar's left button through the normal back handling, so it behaves the same
        // as the system back key.
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        bt_submit.setOnClickListener(view -> {
            String name = et_tt2.getText().toString();
            String idNumber = et_tt3.getText().toString();
            // Only emptiness is checked on both fields. The handler returns before the wheel
            // starts, so a rejected tap leaves no spinner running.
            if(StringUtils.isEmpty(name)){
                ToastUtils.showShort("请输入姓名");
                return;
            }
            if(StringUtils.isEmpty(idNumber)){
                ToastUtils.showShort("请输入与身份证号");
                return;
            }
            // The wheel stays visible until showEmptyView, toastMessage or authSuccess ends it.
            progressbar.setVisibility(View.VISIBLE);
            progressbar.spin();
            // Reads the saved user record on each tap, so the uuid and token sent are whatever is
            // stored at submit time.
            JstUserModel jstUserModel = new JstUserModel();
            JstUserBean jstUserBean = jstUserModel.getUserInfo();
            // ethnicCode carries the two-digit code, not the displayed name, followed by name,
            // ID, uuid and token in that order.
            presenter.submitchuji(ethnicCode,name,idNumber,jstUserBean.getUuid(),jstUserBean.getToken());
        } );
    }

    @Override
    protected int getContentViewId() {
        return R.layout.jst_cjrz_activity;
    }

    @Override
    protected void initData() {
        // Must run first. Until it runs, mzList is still the empty initial list, and the loop
        // below would produce a spinner with no rows.
        initmingzu();

        // Copies names in the same order as mzList, so label i and mzList.get(i) describe the same
        // entry.
        List<String> labels = new ArrayList<String>();
        for (MinzuBean bean : mzList) {
            labels.add(bean.getName());
        }
        SpinnerArrayAdapter dataAdapter = new SpinnerArrayAdapter(this, labels);
        // The closed spinner and its open dropdown use different row layouts; this sets the
        // dropdown one.
        dataAdapter.setDropDownViewResource(R.layout.jst_spinner_item);
        mzSpinner.setAdapter(dataAdapter);
        mzSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the position straight back into mzList. For example, picking the third row
                // (i = 2) sets ethnicCode to "03".
                MinzuBean selected = mzList.get(i);
                ethnicCode = selected.getValue();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void setUserInfo(JstUserBean userInfo) {

    }

    @Override
    public void authSuccess() {
        // On success the screen shows a toast, then posts the "auth_success" tag with a null
        // payload to RxBus for any subscriber on that tag, and only then finishes.
        ToastUtils.showShort("更新成功");
        RxBus.getInstace().post("auth_success",null);
        finish();
    }

    @Override
    public void otherAuthSuccess() {

    }
    /**
     * Builds the ethnic table from an inline JSON array of 56 objects, each pairing a display name
     * with a two-digit value from "01" to "56" in ascending order. The spinner rows follow this
     * array order.
     */
    public void initmingzu(){
        List<MinzuBean> lcz = JSONToObject("[ {\n" +
                "        \"name\": \"汉族\",\n" +
                "                \"value\": \"01\"\n" +
                "    }, {\n" +
                "        \"name\": \"蒙古族\",\n" +
                "                \"value\": \"02\"\n" +
                "    }, {\n" +
                "        \"name\": \"回族\",\n" +
                "                \"value\": \"03\"\n" +
                "    }, {\n" +
                "        \"name\": \"藏族\",\n" +
                "                \"value\": \"04\"\n" +
                "    }, {\n" +
                "        \"name\": \"维吾尔族\",\n" +
                "                \"value\": \"05\"\n" +
                "    }, {\n" +
                "        \"name\": \"苗族\",\n" +
                "                \"value\": \"06\"\n" +
                "    }, {\n" +
                "        \"name\": \"彝族\",\n" +
                "                \"value\": \"07\"\n" +
                "    }, {\n" +
                "        \"name\": \"壮族\",\n" +
                "                \"value\": \"08\"\n" +
                "    }, {\n" +
                "        \"name\": \"布依族\",\n" +
                "                \"value\": \"09\"\n" +
                "    }, {\n" +
                "        \"name\": \"朝鲜族\",\n" +
                "                \"value\": \"10\"\n" +
                "    }, {\n" +
                "        \"name\": \"满族\",\n" +
                "                \"value\": \"11\"\n" +
                "    }, {\n" +
                "        \"name\": \"侗族\",\n" +
                "                \"value\": \"12\"\n" +
                "    }, {\n" +
                "        \"name\": \"瑶族\",\n" +
                "                \"value\": \"13\"\n" +
                "    }, {\n" +
                "        \"name\": \"白族\",\n" +
                "                \"value\": \"14\"\n" +
                "    }, {\n" +
                "        \"name\": \"土家族\",\n" +
                "                \"value\": \"15\"\n" +
                "    }, {\n" +
                "        \"name\": \"哈尼族\",\n" +
                "                \"value\": \"16\"\n" +
                "    }, {\n" +
                "        \"name\": \"哈萨克族\",\n" +
                "                \"value\": \"17\"\n" +
                "    }, {\n" +
                "        \"name\": \"傣族\",\n" +
                "                \"value\": \"18\"\n" +
                "    }, {\n" +
                "        \"name\": \"黎族\",\n" +
                "                \"value\": \"19\"\n" +
                "    }, {\n" +
                "        \"name\": \"傈僳族\",\n" +
                "                \"value\": \"20\"\n" +
                "    }, {\n" +
                "        \"name\": \"佤族\",\n" +
                "                \"value\": \"21\"\n" +
                "    }, {\n" +
                "        \"name\": \"畲族\",\n" +
                "                \"value\": \"22\"\n" +
                "    }, {\n" +
                "        \"name\": \"高山族\",\n" +
                "                \"value\": \"23\"\n" +
                "    }, {\n" +
                "        \"name\": \"拉祜族\",\n" +
                "                \"value\": \"24\"\n" +
                "    }, {\n" +
                "        \"name\": \"水族\",\n" +
                "                \"value\": \"25\"\n" +
                "    }, {\n" +
                "        \"name\": \"东乡族\",\n" +
                "                \"value\": \"26\"\n" +
                "    }, {\n" +
                "        \"name\": \"纳西族\",\n" +
                "                \"value\": \"27\"\n" +
                "    }, {\n" +
                "        \"name\": \"景颇族\",\n" +
                "                \"value\": \"28\"\n" +
                "    }, {\n" +
                "        \"name\": \"柯尔克孜族\",\n" +
                "                \"value\": \"29\"\n" +
                "    }, {\n" +
                "        \"name\": \"土族\",\n" +
                "                \"value\": \"30\"\n" +
                "    }, {\n" +
                "        \"name\": \"达斡尔族\",\n" +
                "                \"value\": \"31\"\n" +
                "    }, {\n" +
                "        \"name\": \"仫佬族\",\n" +
                "                \"value\": \"32\"\n" +
                "    }, {\n" +
                "        \"name\": \"羌族\",\n" +
                "                \"value\": \"33\"\n" +
                "    }, {\n" +
                "        \"name\": \"布朗族\",\n" +
                "                \"value\": \"34\"\n" +
                "    }, {\n" +
                "        \"name\": \"撒拉族\",\n" +
                "                \"value\": \"35\"\n" +
                "    }, {\n" +
                "        \"name\": \"毛南族\",\n" +
                "                \"value\": \"36\"\n" +
                "    }, {\n" +
                "        \"name\": \"仡佬族\",\n" +
                "                \"value\": \"37\"\n" +
                "    }, {\n" +
                "        \"name\": \"锡伯族\",\n" +
                "                \"value\": \"38\"\n" +
                "    }, {\n" +
                "        \"name\": \"阿昌族\",\n" +
                "                \"value\": \"39\"\n" +
                "    }, {\n" +
                "        \"name\": \"普米族\",\n" +
                "                \"value\": \"40\"\n" +
                "    }, {\n" +
                "        \"name\": \"塔吉克族\",\n" +
                "                \"value\": \"41\"\n" +
                "    }, {\n" +
                "        \"name\": \"怒族\",\n" +
                "                \"value\": \"42\"\n" +
                "    }, {\n" +
                "        \"name\": \"乌孜别克族\",\n" +
                "                \"value\": \"43\"\n" +
                "    }, {\n" +
                "        \"name\": \"俄罗斯族\",\n" +
                "                \"value\": \"44\"\n" +
                "    }, {\n" +
                "        \"name\": \"鄂温克族\",\n" +
                "                \"value\": \"45\"\n" +
                "    }, {\n" +
                "        \"name\": \"德昂族\",\n" +
                "                \"value\": \"46\"\n" +
                "    }, {\n" +
                "        \"name\": \"保安族\",\n" +
                "                \"value\": \"47\"\n" +
                "    }, {\n" +
                "        \"name\": \"裕固族\",\n" +
                "                \"value\": \"48\"\n" +
                "    }, {\n" +
                "        \"name\": \"京族\",\n" +
                "                \"value\": \"49\"\n" +
                "    }, {\n" +
                "        \"name\": \"塔塔尔族\",\n" +
                "                \"value\": \"50\"\n" +
                "    }, {\n" +
                "        \"name\": \"独龙族\",\n" +
                "                \"value\": \"51\"\n" +
                "    }, {\n" +
                "        \"name\": \"鄂伦春族\",\n" +
                "                \"value\": \"52\"\n" +
                "    }, {\n" +
                "        \"name\": \"赫哲族\",\n" +
                "                \"value\": \"53\"\n" +
                "    }, {\n" +
                "        \"name\": \"门巴族\",\n" +
                "                \"value\": \"54\"\n" +
                "    }, {\n" +
                "        \"name\": \"珞巴族\",\n" +
                "                \"value\": \"55\"\n" +
                "    }, {\n" +
                "        \"name\": \"基诺族\",\n" +
                "                \"value\": \"56\"\n" +
                "    }]");
        // Replaces the list rather than appending to it, so running initmingzu again does not
        // duplicate rows.
        mzList = lcz;
    }

    /**
     * Parses a JSON array string into MinzuBean objects with Gson. Malformed input makes Gson
     * throw instead of returning a partial list.
     */
    public List<MinzuBean> JSONToObject(String lc){
        Gson gson=new Gson();
        // This empty list is always overwritten by the result of fromJson on the next lines.
        List<MinzuBean> data=new ArrayList<>();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // MinzuBean elements rather than generic maps.
        Type listType= new TypeToken<List<MinzuBean>>(){}.getType();
        data=gson.fromJson(lc, listType);
        return data;
    }
}
