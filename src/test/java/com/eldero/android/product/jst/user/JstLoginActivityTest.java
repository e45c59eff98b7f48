/*
 * Signs in through JstLoginActivity's form against TestServer and checks three outcomes. Correct
 * credentials save the user, post one "login" bus event and finish with RESULT_OK. A wrong
 * password shows the server's message and saves no user, and an empty field is refused with a
 * toast. signIn builds the screen, fills both fields and taps the button, and each test then waits
 * on its own condition.
 */
package com.eldero.android.product.jst.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.eldero.android.product.R;
import com.eldero.android.product.common.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class JstLoginActivityTest {

    @Before
    public void setUp() throws Exception {
        // The server is started before every test here, not once for the class.
        TestServer.start();
    }

    /** The login as JstHomeFragment and DepartmentActivity start it (a plain intent, no extras). */
    private JstLoginActivity signIn(String account, String password) {
        JstLoginActivity activity = Robolectric.buildActivity(JstLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.jst_login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.jst_login_password)).setText(password);
        // The click only sends the request; the result arrives later, so callers must wait for it.
        activity.findViewById(R.id.jst_login_btn).performClick();
        return activity;
    }

    /** DepartmentActivity / CDVHumanFace open the login; a signed-in user is kept and the screen closes with OK. */
    @Test
    public void signInKeepsTheUserPostsLoginAndClosesWithOk() throws Exception {
        List<String> events = new ArrayList<>();
        // The subscription is made before signing in so that the event posted on success is
        // caught.
        RxBus.getInstance().observeTag("login").subscribe(e -> events.add(e.tag));
        JstLoginActivity activity = signIn("zhangsan", "123456");
        // The screen finishes only after a successful answer, so waiting on isFinishing waits for
        // the saved user.
        TestServer.await(activity::isFinishing);

        JstUserBean user = new JstUserModel().getUserInfo();
        assertEquals("user-zhangsan", user.getUuid());
        assertEquals("370802199001011234", user.getCardid());
        assertEquals("token-zhangsan", user.getToken());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Exactly one "login" event is posted for one sign-in.
        assertEquals(1, events.size());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndKeepsNobody() throws Exception {
        JstLoginActivity activity = signIn("zhangsan", "wrong");
        // The wait ends on any toast, and the next line checks that it is the server's error text.
        TestServer.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(new JstUserModel().getUserInfo());
    }

    @Test
    public void emptyFieldsSendNothing() {
        JstLoginActivity activity = signIn("zhangsan", "");
        // Idling runs the posted toast; the check happens before any request, so the screen stays
        // open.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("账号和密码不能为空"));
        assertFalse(activity.isFinishing());
    }
}
