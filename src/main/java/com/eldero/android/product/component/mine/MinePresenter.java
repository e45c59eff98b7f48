package com.eldero.android.product.component.mine;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.common.UserHelper;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The Mine screen's user: shown when logged in, logged out on request, and a new avatar uploaded
 * and kept on the user.
 */
public class MinePresenter extends BasePresenter<MineContract.View, FragmentEvent> implements MineContract.Presenter {

    private UserModel userModel = new UserModel();

    /**
     * Shows nothing when nobody is logged in: the screen keeps its logged-out look.
     */
    public void loadUserInfo() {
        UserInfoBean user = userModel.getLoginUser();
        if (user != null && getView() != null) {
            getView().showUserInfo(user);
        }
    }

    /**
     * Logout: the user (name, type) leaves the session, and the pages that show the user hear
     * of it.
     */
    public void saveUserInfo(String name, String type) {
        UserHelper.logout(ContextHolder.getContext());
        RxBus.getInstance().postWithTag("logout", name);
    }

    /**
     * The picture goes up through the file upload interface; its address becomes the user's
     * avatar.
     */
    public void uploadHeadPic(String loginname, File file) {
        Map<String, String> params = new HashMap<>();
        params.put("loginname", loginname);
        ApiClient.upload("jmportalnzjk", "mtwjsc", params, "picfile", file, null, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                String headUrl = "";
                try {
                    JSONObject data = new JSONObject(new JSONObject(response).optString("data", "{}"));
                    if ("true".equals(data.optString("result"))) {
                        headUrl = data.optString("picjsonArray", "").split(",")[0];
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (StringUtils.isEmpty(headUrl)) {
                    onFail(0, "头像上传失败");
                    return;
                }
                UserInfoBean user = userModel.getLoginUser();
                if (user != null) {
                    user.setHeadurl(headUrl);
                    DatabaseManager.getInstance().getUserInfoDao().update(user);
                }
                if (getView() != null) {
                    getView().showAvatar(headUrl);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().showMessage(message);
                }
            }
        });
    }
}
