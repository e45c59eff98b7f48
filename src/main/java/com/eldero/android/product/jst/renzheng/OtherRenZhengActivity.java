/*
 * Runs an identity-verification screen for users who pick a document type or arrive with a fixed
 * region type, collecting a name, document number, nationality and three document photos. Each
 * photo slot pairs a RecyclerView, a GridImageAdapter and its own LocalMedia list, and the shared
 * field select carries that slot's request code (188, 189, 190) from the tap, through showPop and
 * the picker, back to onActivityResult. On submit, onClick validates the inputs, picks one file
 * per slot and checks through getFileNameWithSuffix that all three share one allowed image suffix,
 * recorded in pictype. It then starts the progress wheel and calls presenter.submitwaiji. The view
 * callbacks stop the wheel again, and the two success callbacks also finish the screen.
 */
package com.eldero.android.product.jst.renzheng;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.jst.paike.FullyGridLayoutManager;
import com.eldero.android.product.jst.paike.GridImageAdapter;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.widget.ProgressWheel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人实名认证：外国人、台湾、港澳
 */
public class OtherRenZhengActivity extends BaseActivity<RenZhengPresenter> implements RenZhengContract.View, View.OnClickListener {
    /**
     * Intent extra key for the user type; "1" and "2" fix the nationality text in onClick, while
     * an empty value shows the document-type and nationality rows so the spinner and the user
     * supply them.
     */
    public static final String TYPE = "type";
    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.type_rl)
    RelativeLayout typeRl;
    @BindView(R.id.spinner)
    Spinner mSpinner;
    @BindView(R.id.nationality_rl)
    RelativeLayout nationalityRl;
    @BindView(R.id.et_tt2)
    EditText et_tt2;
    @BindView(R.id.et_tt3)
    EditText et_tt3;
    @BindView(R.id.et_tt4)
    EditText et_tt4;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.recv_1)
    RecyclerView recv_1;
    @BindView(R.id.recv_2)
    RecyclerView recv_2;
    @BindView(R.id.recv_3)
    RecyclerView recv_3;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    /**
     * Request code for the next picker launch: 188 feeds selectList, 189 selectList2 and 190
     * selectList3; it must be set before showPop because onActivityResult routes the result only
     * by this code.
     */
    private int select = 188;           //判断选择是哪个
    private String type = "";            //用户类型
    private GridImageAdapter adapter;   //选择图片的adapter
    private GridImageAdapter adapter2;
    private GridImageAdapter adapter3;
    /**
     * One photo per slot; onClick reads only element 0 of each list.
     */
    private int maxSelectNum = 1;          //选择图片的张数
    /**
     * Photos for the first slot, handed to adapter through setList; onActivityResult appends to
     * it, and an empty list blocks submit.
     */
    private List<LocalMedia> selectList = new ArrayList<>();    //选择图片的参数
    private List<LocalMedia> selectList2 = new ArrayList<>();    //选择图片的参数
    private List<LocalMedia> selectList3 = new ArrayList<>();    //选择图片的参数
    /**
     * Set by getFileNameWithSuffix from the first accepted file. It is cleared before each
     * submit's format check.
     */
    private String pictype = "";//证件照片格式


    /**
     * Launches the screen with the given type under TYPE; pass an empty type to let the spinner
     * choose "3" or "4".
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, OtherRenZhengActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.jst_other_rz_activity;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initView() {
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        bt_submit.setOnClickListener(this);
        // Each RecyclerView gets its own single-column vertical manager, because one LayoutManager
        // cannot be attached to two RecyclerViews at once.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recv_1.setLayoutManager(manager);
        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recv_2.setLayoutManager(manager2);
        FullyGridLayoutManager manager3 = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recv_3.setLayoutManager(manager3);
        // The add callback marks slot 188 before opening the chooser, so the picked photo lands in
        // selectList.
        adapter = new GridImageAdapter(this, () -> {
            select = 188;
            showPop();
        });
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recv_1.setAdapter(adapter);
        // Item taps also reset select to this slot and preview the tapped media by the kind
        // pictureToVideo reports; the size check skips preview when the list is empty.
        adapter.setOnItemClickListener((position, v) -> {
            select = 188;
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(OtherRenZhengActivity.this).externalPicturePreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(OtherRenZhengActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(OtherRenZhengActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });

        // Same wiring as the first slot, but with request code 189 and selectList2.
        adapter2 = new GridImageAdapter(this, () -> {
            select = 189;
            showPop();
        });
        adapter2.setList(selectList2);
        adapter2.setSelectMax(maxSelectNum);
        recv_2.setAdapter(adapter2);
        adapter2.setOnItemClickListener((position, v) -> {
            select = 189;
            if (selectList2.size() > 0) {
                LocalMedia media = selectList2.get(position);
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(OtherRenZhengActivity.this).externalPicturePreview(position, selectList2);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(OtherRenZhengActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(OtherRenZhengActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });

        // Same wiring again, with request code 190 and selectList3.
        adapter3 = new GridImageAdapter(this, () -> {
            select = 190;
            showPop();
        });
        adapter3.setList(selectList3);
        adapter3.setSelectMax(maxSelectNum);
        recv_3.setAdapter(adapter3);
        adapter3.setOnItemClickListener((position, v) -> {
            select = 190;
            if (selectList3.size() > 0) {
                LocalMedia media = selectList3.get(position);
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(OtherRenZhengActivity.this).externalPicturePreview(position, selectList3);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(OtherRenZhengActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(OtherRenZhengActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            type = getIntent().getStringExtra(OtherRenZhengActivity.TYPE);
            // The document-type and nationality rows are shown only when no type came in; with a
            // type such as "1", both rows are hidden and the nationality comes from onClick
            // instead.
            typeRl.setVisibility(StringUtils.isEmpty(type) ? View.VISIBLE : View.GONE);
            nationalityRl.setVisibility(StringUtils.isEmpty(type) ? View.VISIBLE : View.GONE);
        }
        List<String> spinnerItems = new ArrayList<>();
        spinnerItems.add("护照");
        spinnerItems.add("外国人永久居留身份证");
        SpinnerArrayAdapter mSpinnerAdapter = new SpinnerArrayAdapter(this, spinnerItems);
        mSpinnerAdapter.setDropDownViewResource(R.layout.jst_spinner_item);
        mSpinner.setAdapter(mSpinnerAdapter);
        // Maps the spinner position to the submitted type: position 0 gives "3" and position 1
        // gives "4"; other positions leave type unchanged.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    type = "3";
                } else if (position == 1) {
                    type = "4";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Requests the user's info; the answer arrives in setUserInfo, which prefills the name
        // field.
        presenter.queryUserInfo();
    }

    @Override
    public void setPresenter() {
        presenter = new RenZhengPresenter();
    }

    @Override
    public void showEmptyView() {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    @Override
    public void setUserInfo(JstUserBean bean) {
        // Prefills the name field with the login name; the user can still edit it before
        // submitting.
        et_tt2.setText(bean.getLoginname());
    }

    /**
     * Left empty, so this screen starts no face flow.
     */
    @Override
    public void startFaceUnique(String bizToken, String name) {
    }

    /**
     * Reports success to the caller with result code 2 and a "success" extra, then closes the
     * screen.
     */
    @Override
    public void authSuccess() {
        //认证成功,给上一页传递结果
        ToastUtils.showShort("更新成功");
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        Intent intent = new Intent();
        intent.putExtra("success", "success");
        setResult(2, intent);
        finish();
    }

    /**
     * Closes the screen without setting a result, after a long toast saying the review takes a few
     * working days.
     */
    @Override
    public void otherAuthSuccess() {
        ToastUtils.showLong("一般需要2-3个工作日进行审核，请耐心等待");
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                String name = et_tt2.getText().toString();
                String number = et_tt3.getText().toString();
                String nationality = "";//国籍
                // Nationality comes from the type: "1" and "2" use fixed region strings, and any
                // other type uses the typed text, so type "3" with "France" entered sends
                // "France".
                if ("1".equals(type)) {
                    nationality = "中国台湾";
                } else if ("2".equals(type)) {
                    nationality = "中国港澳地区";
                } else {
                    nationality = et_tt4.getText().toString();
                }
                // Checks run in a fixed order: name, number, nationality, then all three photos;
                // only the first failure is toasted, and nothing is sent.
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入用户名");
                } else if (StringUtils.isEmpty(number)) {
                    ToastUtils.showShort("请输入证件号");
                } else if (StringUtils.isEmpty(nationality)) {
                    ToastUtils.showShort("请输入国籍");
                } else if (selectList.size() == 0 || selectList2.size() == 0 || selectList3.size() == 0) {
                    ToastUtils.showShort("提交证件照不能为空");
                } else {
                    // For each slot the compressed path is used first, then the cropped path, then
                    // the original; list indices 0, 1 and 2 follow slots one, two and three.
                    ArrayList<File> filelist = new ArrayList<>();
                    if (selectList.get(0).isCompressed()) {
                        filelist.add(new File(selectList.get(0).getCompressPath()));
                    } else if (selectList.get(0).isCut()) {
                        filelist.add(new File(selectList.get(0).getCutPath()));
                    } else {
                        filelist.add(new File(selectList.get(0).getPath()));
                    }
                    if (selectList2.get(0).isCompressed()) {
                        filelist.add(new File(selectList2.get(0).getCompressPath()));
                    } else if (selectList2.get(0).isCut()) {
                        filelist.add(new File(selectList2.get(0).getCutPath()));
                    } else {
                        filelist.add(new File(selectList2.get(0).getPath()));
                    }
                    if (selectList3.get(0).isCompressed()) {
                        filelist.add(new File(selectList3.get(0).getCompressPath()));
                    } else if (selectList3.get(0).isCut()) {
                        filelist.add(new File(selectList3.get(0).getCutPath()));
                    } else {
                        filelist.add(new File(selectList3.get(0).getPath()));
                    }
                    // With pictype empty, the first file sets the suffix and the next two must
                    // match it; for jpg, jpg and png, the third check fails and the format toast
                    // shows, and && stops at the first failure.
                    pictype = "";
                    if (getFileNameWithSuffix(filelist.get(0).getPath()) && getFileNameWithSuffix(filelist.get(1).getPath()) && getFileNameWithSuffix(filelist.get(2).getPath())) {
                        // The wheel keeps spinning until a view callback such as toastMessage or
                        // otherAuthSuccess stops it.
                        progressbar.setVisibility(View.VISIBLE);
                        progressbar.spin();
                        // The argument order is number, name, nationality, type, suffix, files.
                        presenter.submitwaiji(number, name, nationality, type, pictype, filelist);
                    } else {
                        ToastUtils.showShort("请检查图片格式是否正确");
                    }

                }
                break;
            default:
                break;

        }
    }

    /**
     * Offers album or camera; both launches use the current select as the request code, so the
     * result returns to the slot that opened the sheet.
     */
    private void showPop() {
        new JmBottomSheetDialog.Builder(OtherRenZhengActivity.this)
                .addItems(new String[]{"相册", "拍照"})
                .setItemClickListener((text, position) -> {
                    switch (position) {
                        case 0:
                            PictureSelector.create(OtherRenZhengActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                                    .minSelectNum(1)// 最小选择数量
                                    .imageSpanCount(4)// 每行显示个数
                                    .selectionMode(PictureConfig.MULTIPLE)// 多选 PictureConfig.MULTIPLE or 单选 PictureConfig.SINGLE
                                    .forResult(select);//结果回调onActivityResult code
                            break;
                        case 1:
                            PictureSelector.create(OtherRenZhengActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .forResult(select);
                            break;
                    }
                })
                .create().show();
    }


    /**
     * 判断图片格式
     */
    public boolean getFileNameWithSuffix(String pathandname) {
        // Empty or null paths are rejected before any suffix parsing.
        if (TextUtils.isEmpty(pathandname)) {
            return false;
        }
        // Uses the last dot, so "/a/b.photo.JPG" yields "jpg"; a dot only in a folder name, as in
        // "/dir.x/file", yields "x/file" and is rejected.
        int index = pathandname.lastIndexOf(".");

        if (index != -1) {
            String type = pathandname.substring(index + 1).toLowerCase();// 后缀名
            if ("gif".equals(type) || "jpeg".equals(type) || "jpg".equals(type) || "png".equals(type) || "bmp".equals(type)) {
                // The first accepted suffix is stored in pictype; each later call returns true
                // only for the same suffix, so "a.PNG" then "b.png" both pass as "png".
                if ("".equals(pictype)) {
                    pictype = type;
                    return true;
                } else {
                    return type.equals(pictype);
                }
            }
            return false;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call comes first so the base class still sees every result before the slot
        // routing below.
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes RESULT_OK and RESULT_CANCELED both take the same branch.
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
            // The request code picks the slot; an unknown code changes nothing.
            switch (requestCode) {
                case 188:
                    // 图片选择
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    // Appends the returned media, re-sets the list on the adapter and refreshes
                    // it, so the new photo shows in that slot.
                    selectList.addAll(selectList1);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case 189:
                    // 图片选择
                    List<LocalMedia> selectList21 = PictureSelector.obtainMultipleResult(data);
                    // Second slot: results go to selectList2 and adapter2.
                    selectList2.addAll(selectList21);
                    adapter2.setList(selectList2);
                    adapter2.notifyDataSetChanged();
                    break;
                case 190:
                    // 图片选择
                    List<LocalMedia> selectList31 = PictureSelector.obtainMultipleResult(data);
                    // Third slot: results go to selectList3 and adapter3.
                    selectList3.addAll(selectList31);
                    adapter3.setList(selectList3);
                    adapter3.notifyDataSetChanged();
                    break;
                default:
                    break;
            }

        }
    }
}
