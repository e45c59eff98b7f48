package com.eldero.android.product.component.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.SessionUtils;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.Screens;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import server.TestServer;

/**
 * The sign-in screens against the stand-in server, opened as MineFragment opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        SessionUtils.clear();
    }

    private static String latestToast() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen started as MineFragment.startLogin starts it: the class alone. */
    private static <T extends Activity> T open(Class<T> type) {
        return Screens.launch(type, new Intent().setClass(RuntimeEnvironment.getApplication(), type));
    }

    /** Taps the view showing text, so the method its android:onClick names runs. */
    private static void click(Activity screen, String text) {
        Screens.text(screen.getWindow().getDecorView(), text).performClick();
    }

    /** A phone account of this test's own at the server: a code is sent, then it registers. */
    private static void registerPhoneUser(String phone, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("loginname", phone);
        params.put("type", "1");
        params.put("password", EncryptUtils.md5(password));
        for (String method : new String[]{"sendcode", "userregister"}) {
            String[] answer = {null};
            ApiClient.requestInterface("jmportalnzjk", method, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    answer[0] = result;
                }
            });
            TestServer.await(() -> answer[0] != null);
            assertTrue(answer[0], answer[0].contains("\"success\":true"));
        }
    }

    /**
     * E-mail login: a malformed address is stopped on the screen, a wrong password refused; the
     * right one saves the user and posts "login".
     */
    @Test
    public void emailLoginSavesTheUserAndPostsLogin() throws Exception {
        List<Object> events = new ArrayList<>();
        RxBus.getInstance().observeTag("login").subscribe(events::add);
        UserCommonLogin screen = open(UserCommonLogin.class);
        screen.accountEdit.setText("zhangsan");
        screen.passwordEdit.setText("654321");
        screen.loginBtn.performClick();
        assertEquals("邮箱格式不正确", latestToast());

        screen.accountEdit.setText("zhangsan@portal.example");
        screen.loginBtn.performClick();
        TestServer.await(() -> "账号或密码错误".equals(latestToast()));
        assertFalse(screen.isFinishing());
        assertNull(new UserModel().getLoginUser());

        screen.passwordEdit.setText("123456");
        screen.loginBtn.performClick();
        TestServer.await(screen::isFinishing);
        UserInfoBean user = new UserModel().getLoginUser();
        assertEquals("zhangsan", user.getLoginname());
        assertEquals("0", user.getType());
        assertEquals(1, events.size());
    }

    /**
     * Group login: its links open phone registration and, for a valid number only, step one with
     * the number locked; its code leads to the reset page (extra "phone"), whose reset signs in
     * and closes the group screen; the new password then signs in there.
     */
    @Test
    public void groupScreenResetsAPhonePasswordAndSignsInWithIt() throws Exception {
        String phone = "13900000066";
        registerPhoneUser(phone, "abc123");
        List<Object> events = new ArrayList<>();
        RxBus.getInstance().observeTag("login").subscribe(events::add);
        UserGroupLogin group = open(UserGroupLogin.class);
        click(group, "注册新账号");
        Intent register = Screens.next(group);
        assertEquals(UserPhoneRegisterOne.class.getName(), register.getComponent().getClassName());
        assertNull(register.getStringExtra("phoneStr"));

        click(group, "忘记密码");
        assertEquals("请输入正确的手机号码", latestToast());
        assertNull(Screens.next(group));

        group.accountEdit.setText(phone);
        click(group, "忘记密码");
        UserPhoneRegisterOne one = Screens.launch(UserPhoneRegisterOne.class, Screens.next(group));
        assertFalse(one.phoneEdit.isEnabled());
        one.sendCodeBtn.performClick();
        TestServer.await(one::isFinishing);
        UserPhoneUpdatePass reset = Screens.launch(UserPhoneUpdatePass.class, Screens.next(one));
        reset.codeEdit.setText("123456");
        reset.passwordEdit.setText("xyz789");
        reset.passwordConfirmEdit.setText("xyz789");
        reset.submitBtn.performClick();
        TestServer.await(() -> reset.isFinishing() && group.isFinishing());
        assertEquals(phone, new UserModel().getLoginUser().getMobile());
        assertEquals(1, events.size());

        SessionUtils.clear();
        UserGroupLogin again = open(UserGroupLogin.class);
        again.accountEdit.setText(phone);
        again.passwordEdit.setText("xyz789");
        again.loginBtn.performClick();
        TestServer.await(again::isFinishing);
        assertEquals(phone, new UserModel().getLoginUser().getMobile());
    }

    /** Phone login: a wrong password is refused; the right one saves the user and posts "login". */
    @Test
    public void phoneLoginSavesTheUserAndPostsLogin() throws Exception {
        List<Object> events = new ArrayList<>();
        RxBus.getInstance().observeTag("login").subscribe(events::add);
        UserPhoneLogin screen = Robolectric.buildActivity(UserPhoneLogin.class).setup().get();
        screen.accountEdit.setText("13800000001");
        screen.passwordEdit.setText("654321");
        screen.loginBtn.performClick();
        TestServer.await(() -> "账号或密码错误".equals(latestToast()));
        assertFalse(screen.isFinishing());
        assertNull(new UserModel().getLoginUser());

        screen.passwordEdit.setText("123456");
        screen.loginBtn.performClick();
        TestServer.await(screen::isFinishing);
        UserInfoBean user = new UserModel().getLoginUser();
        assertEquals("zhangsan", user.getLoginname());
        assertEquals("1", user.getUsertype());
        assertEquals(1, events.size());
        // The web pages read the session record, token included.
        assertTrue(ConfigUtils.getInstance("user_info").getString("userinfo", "").contains("\"token\""));
    }

    /** Phone registration: the code is sent, step two registers the number and signs it in. */
    @Test
    public void phoneRegistrationSendsACodeThenRegistersAndSignsIn() throws Exception {
        UserPhoneRegisterOne one = Robolectric.buildActivity(UserPhoneRegisterOne.class).setup().get();
        one.phoneEdit.setText("13900000077");
        one.sendCodeBtn.performClick();
        TestServer.await(one::isFinishing);
        Intent next = shadowOf(one).getNextStartedActivity();
        assertEquals(UserPhoneRegisterTwo.class.getName(), next.getComponent().getClassName());

        UserPhoneRegisterTwo two = Robolectric.buildActivity(UserPhoneRegisterTwo.class, next).setup().get();
        two.codeEdit.setText("123456");
        two.passwordEdit.setText("abc123");
        two.confirmEdit.setText("abc124");
        two.submitBtn.performClick();
        assertEquals("两次输入的密码不一致", latestToast());

        two.confirmEdit.setText("abc123");
        Thread.sleep(600);
        two.submitBtn.performClick();
        TestServer.await(two::isFinishing);
        UserInfoBean user = new UserModel().getLoginUser();
        assertEquals("13900000077", user.getMobile());

        // Signing out (UserHelper, MineFragment) forgets the user.
        new UserModel().logout(user.getName(), user.getType());
        assertNull(new UserModel().getLoginUser());
    }

    /**
     * E-mail sign-up from the e-mail login page: a wrong address is refused; a new one registers,
     * signs in and closes the login page too.
     */
    @Test
    public void emailRegistrationSignsInAndClosesTheLoginPage() throws Exception {
        UserCommonLogin login = Robolectric.buildActivity(UserCommonLogin.class).setup().get();
        login.registerBtn.performClick();
        UserCommonRegister register = Robolectric.buildActivity(UserCommonRegister.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        register.emailEdit.setText("zhouqi.portal.example");
        register.nicknameEdit.setText("周七");
        register.passwordEdit.setText("abc123");
        register.confirmEdit.setText("abc123");
        register.submitBtn.performClick();
        assertEquals("请输入正确的邮箱地址", latestToast());

        register.emailEdit.setText("zhouqi@portal.example");
        register.submitBtn.performClick();
        TestServer.await(() -> register.isFinishing() && login.isFinishing());
        UserInfoBean user = new UserModel().getLoginUser();
        assertEquals("zhouqi@portal.example", user.getLoginname());
        assertEquals("周七", user.getName());
    }

    /**
     * E-mail password reset: without a code the server refuses; after one it sets the password
     * (to the one it had, as the other tests sign in with it).
     */
    @Test
    public void emailResetNeedsASentCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCommonUpdatePass.class)
                .putExtra("loginEmail", "zhangsan@portal.example");
        UserCommonUpdatePass screen = Robolectric.buildActivity(UserCommonUpdatePass.class, intent).setup().get();
        screen.codeEdit.setText("123456");
        screen.passwordEdit.setText("123456");
        screen.passwordConfirmEdit.setText("123456");
        screen.submitBtn.performClick();
        TestServer.await(() -> "请先获取验证码".equals(latestToast()));

        screen.sendCodeBtn.performClick();
        TestServer.await(() -> screen.sendCodeBtn.getText().toString().contains("秒后重发"));
        assertFalse(screen.sendCodeBtn.isEnabled());
        screen.submitBtn.performClick();
        TestServer.await(screen::isFinishing);
        assertEquals("zhangsan", new UserModel().getLoginUser().getLoginname());
    }

    /** QQ sign-in: the first sign-in makes a user of the account, the next finds the same one. */
    @Test
    public void socialLoginKeepsOneUserPerAccount() throws Exception {
        ShareSDK.setStandInUser(QQ.NAME, "qq-openid-1", "小明", "");
        UserSocialLogin screen = open(UserSocialLogin.class);
        click(screen, "QQ");
        TestServer.await(screen::isFinishing);
        UserInfoBean first = new UserModel().getLoginUser();
        assertEquals("小明", first.getName());
        assertEquals("2", first.getType());

        SessionUtils.clear();
        UserGroupLogin group = open(UserGroupLogin.class);
        click(group, "QQ");
        TestServer.await(group::isFinishing);
        assertEquals(first.getUuid(), new UserModel().getLoginUser().getUuid());

        ShareSDK.setStandInUser(QQ.NAME, null, null, null);
        SessionUtils.clear();
        UserSocialLogin cancelled = open(UserSocialLogin.class);
        click(cancelled, "QQ");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(cancelled.isFinishing());
        assertNull(new UserModel().getLoginUser());
        assertNotNull(group);
    }
}
