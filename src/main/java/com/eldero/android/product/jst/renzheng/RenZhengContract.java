/*
 * Groups the view callbacks and presenter requests of the verification screens in one class.
 * RenZhengActivity relies on setUserInfo following queryUserInfo and on startFaceUnique following
 * requestSaoLianUrl.
 */
package com.eldero.android.product.jst.renzheng;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.jst.user.JstUserBean;

import java.io.File;
import java.util.List;

public class RenZhengContract {

    public interface View extends IView {

        void setUserInfo(JstUserBean userInfoBean);

        void startFaceUnique(String certifyUrl, String certifyId);

        void authSuccess();

        void otherAuthSuccess();

    }

    public interface Presenter {

        void queryUserInfo();

        void requestLoginquick(String authCode, String uuid);

        void requestSaoLianUrl(String realName, String cardId);

        /**
         * RenZhengActivity passes the certifyId it received in startFaceUnique.
         */
        void changeLevel(JstUserBean userBean, String certifyid);

        void submitchuji(String realName, String cardId, String email, String location, String paperUrl);

        void submitwaiji(String name, String idcard, String telCode, String forUrlId, String liveUrlId, List<File> file);

    }

}
