/*
 * Mine page fragment. loadData asks MinePresenter for the user and reads the stored login type,
 * and showUserInfo fills in the name and avatar and shows the logout button. The logout button's
 * visibility serves as the login flag: onClick sends logged-out users to a login screen chosen by
 * the login type. Logged-in users who tap the avatar get a bottom dialog that requests permissions
 * and starts the camera (request 1) or the album (request 2). onActivityResult uploads the chosen
 * file through the presenter, and showAvatar shows the new image and closes the wait dialog.
 */
package com.eldero.android.product.component.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.IntentUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.UriUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.appproject.opinion.OpinionActivity;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.activity.UserCommonLogin;
import com.eldero.android.product.component.user.activity.UserGroupLogin;
import com.eldero.android.product.component.user.activity.UserPhoneLogin;
import com.eldero.android.product.component.user.activity.UserSocialLogin;

import java.io.File;
import java.util.List;

public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View, View.OnClickListener {

    @BindView(R.id.user_avatar_linear)
    LinearLayout avatarLinear;

    @BindView(R.id.home_right_user_name)
    TextView user_name;

    @BindView(R.id.mine_subscribe_tv)
    TextView subscribeRl;
    @BindView(R.id.mine_myfavor_tv)
    TextView myfavorRl;
    @BindView(R.id.mine_message_tv)
    TextView messageRl;
    @BindView(R.id.mine_offlinedownload_tv)
    TextView offlineRl;
    @BindView(R.id.mine_feedback_tv)
    TextView feedbackRl;
    @BindView(R.id.mine_setting_tv)
    TextView settingRl;
    @BindView(R.id.home_right_logout)
    Button logoutBtn;
    @BindView(R.id.mine_user_avatar)
    ImageView avatarImg;
    /**
     * Read in loadData from config key "login_type", defaulting to "1". startLogin uses it to
     * choose the login screen.
     */
    private String logintype;
    /**
     * 照片保存地址
     */
    private String fileName;

    /**
     * Stays null until showUserInfo runs. Logout, subscribe and avatar upload all read the login
     * name or type from it.
     */
    private UserInfoBean mUserInfoEntity;

    /**
     * Only assigned when the activity has window focus, so it can be null or an older dialog when
     * showAvatar dismisses it.
     */
    private ProgressDialog waitDialog;

    @Override
    protected void loadData() {
        presenter.loadUserInfo();
        logintype = ConfigUtils.getInstance().getString("login_type", "1");
    }

    @Override
    protected void initView(View view) {
        avatarLinear.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        subscribeRl.setOnClickListener(this);
        myfavorRl.setOnClickListener(this);
        messageRl.setOnClickListener(this);
        offlineRl.setOnClickListener(this);
        feedbackRl.setOnClickListener(this);
        settingRl.setOnClickListener(this);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoEntity) {
        mUserInfoEntity = userInfoEntity;
        // Making the button visible marks the user as logged in. onClick checks for GONE to decide
        // between startLogin and the requested action.
        logoutBtn.setVisibility(View.VISIBLE);
        user_name.setText(userInfoEntity.getName());
        // Falls back to the default avatar when the head URL is empty or fails to load; see
        // loadAvatar.
        loadAvatar(userInfoEntity.getHeadurl(), avatarImg);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any failure is printed and shown to the user as a short message. This includes null
        // data, a null user or a file that cannot be read.
        try {
            // Request code 2 is the album pick and 1 is the camera capture, matching
            // showPhotoDialog.
            if (resultCode == Activity.RESULT_OK && requestCode == 2) {
                Uri uri = data.getData();
                if (null != uri) {
                    // Turns the picked content URI into a local File so the presenter can upload
                    // it. The upload starts only if that file exists.
                    File bitmapFile = UriUtils.uriToFile(getActivity(), uri);
                    if (bitmapFile.exists()) {
                        showWaitDialog();
                        // Upload is keyed by the current user's login name. Results come back
                        // through showAvatar or showMessage.
                        presenter.uploadHeadPic(mUserInfoEntity.getLoginname(), bitmapFile);
                    }
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                // Camera results are read from the saved path rather than from data, because the
                // capture intent was told to write to fileName.
                File file = new File(fileName);
                if (file.exists()) {
                    showWaitDialog();
                    presenter.uploadHeadPic(mUserInfoEntity.getLoginname(), file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("头像上传失败");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_avatar_linear:
                // A logged-out user is sent to login. A logged-in user gets the photo source menu.
                if (logoutBtn.getVisibility() == View.GONE) {
                    startLogin();
                } else {
                    showPhotoDialog();
                }
                break;
            case R.id.home_right_logout:
                // After confirmation, the user's name and type go to presenter.saveUserInfo. The
                // view then returns to its logged-out look (hidden logout button, default avatar,
                // login prompt text), and later taps go to startLogin.
                new AlertDialog.Builder(getActivity()).setTitle(R.string.mine_logout_title).setMessage(R.string.mine_logout_message).setPositiveButton(R.string.sure, (dialog, which) -> {
                    presenter.saveUserInfo(mUserInfoEntity.getName(), mUserInfoEntity.getType());
                    logoutBtn.setVisibility(View.GONE);
                    avatarImg.setImageResource(R.drawable.mine_user_avatar);
                    user_name.setText("立即登录");
                    dialog.dismiss();
                }).setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).show();
                break;
            case R.id.mine_subscribe_tv:
                // Subscriptions need a login name, so logged-out users are sent to login first.
                if (logoutBtn.getVisibility() == View.GONE) {
                    startLogin();
                } else {
                    SubscribeMyListActivity.launch(getActivity(), mUserInfoEntity.getLoginname());
                }
                break;
            case R.id.mine_myfavor_tv:
                // Favorites, messages, feedback and settings open without a login check.
                startActivity(new Intent(getActivity(), FavoriteActivity.class));
                break;
            case R.id.mine_message_tv:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.mine_feedback_tv:
                startActivity(new Intent(getActivity(), OpinionActivity.class));
                break;
            case R.id.mine_setting_tv:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 加载头像
     */
    private void loadAvatar(String headUrl, ImageView avatarImg) {
        // Crops the avatar to a circle and uses the default avatar drawable both while loading and
        // on error.
        new ImageLoader.ImageRequestBuilder()
                .imageView(avatarImg)
                .url(headUrl)
                .circle(true)
                .placeholder(R.drawable.mine_user_avatar)
                .error(R.drawable.mine_user_avatar)
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_mine_fragment;
    }

    @Override
    public void createPresenter() {
        this.presenter = new MinePresenter();
    }

    /**
     * 弹出头像上传菜单
     */
    @SuppressLint("CheckResult")
    public void showPhotoDialog() {
        // Bound to the host activity. Each ensure call below asks for its permissions again on
        // every click and emits true only when all of them are granted.
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(getActivity());
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Without a window the dialog cannot be laid out, so nothing is shown.
        if (null == window) {
            return;
        }
        // AlertDialog installs its own content when first shown, so the custom bottom-sheet layout
        // is set after show to replace it.
        dialog.show();
        window.setContentView(R.layout.submit_choose_bottom_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager windowManager = getActivity().getWindowManager();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // Stretches the dialog to the full screen width and anchors it at the bottom, which makes
        // it a bottom sheet.
        layoutParams.width = outMetrics.widthPixels;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.GeneralDialogAnimation);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(layoutParams);

        // Click streams are tied to the fragment lifecycle through bindToLifecycle. The take-photo
        // button needs both the camera and storage permissions.
        com.jakewharton.rxbinding2.view.RxView.clicks(window.findViewById(R.id.takephoto))
                .compose(bindToLifecycle())
                .compose(rxPermissions.ensure(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(granted -> {
                    dialog.dismiss();
                    if (granted) {
                        File fileDir = SDCardUtils.getPublicDir(Environment.DIRECTORY_PICTURES);
                        if (null == fileDir) {
                            return;
                        }
                        // A millisecond timestamp gives each capture its own name, for example
                        // <Pictures dir>/1234567890123.jpg, so earlier photos are not overwritten.
                        fileName = fileDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                        // Request code 1 sends the result to the camera branch of
                        // onActivityResult.
                        startActivityForResult(IntentUtils.getCaptureIntent(new File(fileName)), 1);
                    } else {
                        ToastUtils.showShort("相机权限申请失败");
                    }
                });
        // The album only needs the storage permission.
        com.jakewharton.rxbinding2.view.RxView.clicks(window.findViewById(R.id.album))
                .compose(bindToLifecycle())
                .compose(rxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(granted -> {
                    dialog.dismiss();
                    if (granted) {
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Request code 2 sends the result to the album branch, which reads the
                        // picked URI from data.
                        startActivityForResult(i, 2);
                    } else {
                        ToastUtils.showShort("您没有授权，请在设置中打开授权");
                    }
                });
        window.findViewById(R.id.cancle).setOnClickListener(view -> dialog.dismiss());
    }

    @Override
    public void showAvatar(String headUrl) {
        loadAvatar(headUrl, avatarImg);
        // The wait dialog is closed only if one was created. No dialog exists when showWaitDialog
        // ran without window focus.
        if (waitDialog != null)
            waitDialog.dismiss();
        ToastUtils.showShort(R.string.uploadhead_success);
    }

    public void showWaitDialog() {
        // The progress dialog is created only while the activity has window focus. Without focus,
        // no dialog appears and waitDialog keeps its previous value.
        if (getActivity().hasWindowFocus()) {
            waitDialog = new ProgressDialog(getActivity());
            waitDialog.setMessage(getString(R.string.please_wait_uploadhead));
            waitDialog.setCanceledOnTouchOutside(false);
            waitDialog.show();
        }
    }

    private void startLogin() {
        Intent intent = new Intent();
        // Login type mapping: "1" goes to phone login, "2" to common login, "3" to social login
        // and "4" to group login. Any other value leaves the intent without a target class.
        if ("2".equals(logintype)) {
            intent.setClass(getActivity(), UserCommonLogin.class);
        } else if ("1".equals(logintype)) {
            intent.setClass(getActivity(), UserPhoneLogin.class);
        } else if ("3".equals(logintype)) {
            intent.setClass(getActivity(), UserSocialLogin.class);
        } else if ("4".equals(logintype)) {
            intent.setClass(getActivity(), UserGroupLogin.class);
        }
        startActivity(intent);
    }

    /**
     * This fragment does not show medals, light apps or card info, so these three callbacks do
     * nothing.
     */
    @Override
    public void showMedals(List<WearingMedalBean> medalList) {

    }

    @Override
    public void showLightApps(List<LightAppBean> lightAppBeans) {

    }

    @Override
    public void showCardInfo(String name, String faceImg, String cardNo) {

    }
}
