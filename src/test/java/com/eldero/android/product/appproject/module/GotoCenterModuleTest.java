/*
 * Calls DHCenterModule.goLoginOrCenter, first with no user stored and then after one is saved
 * through UserModel. The test tells which page opened from the WeexTitle in the started intent's
 * JSON data string.
 */
package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * "DHCenterModule".goLoginOrCenter from a Weex page: the login page, or the user centre once
 * someone is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class GotoCenterModuleTest {

    /**
     * The method is called with a single empty-string argument; getNextStartedActivity removes the
     * intent it returns, so each call reads only the page it opened itself.
     */
    private static String openedTitle(WXPageActivity page) throws Exception {
        WeexPages.call(page, "DHCenterModule", "goLoginOrCenter", "[\"\"]");
        return new JSONObject(shadowOf(page).getNextStartedActivity().getDataString()).getString("WeexTitle");
    }

    @Test
    public void opensLoginOrTheUserCentre() throws Exception {
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/mine.js", "我的");
        assertEquals("登录", openedTitle(page));

        UserModel users = new UserModel();
        // Once a user is saved with type "1", the same call opens the user centre instead of the
        // login page.
        users.saveUser(users.parseUserInfo(new JSONObject("{\"uuid\":\"user-zhangsan\",\"name\":\"张三\"}"), "1"));
        assertEquals("用户中心", openedTitle(page));
    }
}
