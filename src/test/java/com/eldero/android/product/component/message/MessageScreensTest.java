/*
 * Drives the message centre and its settings page against the test server. The centre is opened
 * with a plain intent; without a saved user it starts the Weex login page, and posting "login" on
 * RxBus after saving a user loads that user's reminders. Rows are reached through the text views
 * they contain, whose parent is the clickable row. loadMore triggers one paging request and waits
 * until it finishes, so the tests can check that a further page adds no rows already shown. System
 * messages sit in the second tab, and the settings page opens from the top bar's right button.
 */
package com.eldero.android.product.component.message;

import static com.eldero.android.product.component.Screens.launch;
import static com.eldero.android.product.component.Screens.next;
import static com.eldero.android.product.component.Screens.text;
import static com.eldero.android.product.component.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.swipe.SwipeLayout;
import com.eldero.android.product.R;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.message.setting.MsgSettingActivity;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.TestServer;

/**
 * The message centre, opened as MainActivity opens it for a push without a link, for the user
 * lisi (whose messages only this test reads).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    /**
     * Starts the server before the launch, since the screen asks for its lists as soon as it
     * opens.
     */
    private MessageActivity open() throws Exception {
        TestServer.start();
        return launch(MessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
    }

    /**
     * Saves a parsed user so it becomes the logged-in user the message requests are made for.
     */
    private static void login() throws Exception {
        UserModel users = new UserModel();
        users.saveUser(users.parseUserInfo(new JSONObject("{\"uuid\":\"user-lisi\",\"loginname\":\"lisi\",\"name\":\"李四\","
                + "\"mobile\":\"13800000003\",\"papersnumber\":\"370802199202021234\"}"), "1"));
    }

    /**
     * autoLoadMore starts the paging request; the wait ends once the refresh layout no longer
     * reports an opening state, that is, once loading has finished.
     */
    private static void loadMore(View tab) throws InterruptedException {
        ((SmartRefreshLayout) tab.findViewById(R.id.message_refresh_layout)).autoLoadMore();
        TestServer.await(() -> !((SmartRefreshLayout) tab.findViewById(R.id.message_refresh_layout)).getState().isOpening);
    }

    /**
     * Service reminders: login first, then the user's list; a row opens its link or says it has
     * none; a swiped row is deleted; a further page adds nothing already shown.
     */
    @Test
    public void userMessagesAfterLoginOpenAndDelete() throws Exception {
        MessageActivity screen = open();
        // Opened without a user, the centre first asks for a login.
        assertEquals(WXPageActivity.class.getName(), next(screen).getComponent().getClassName());
        login();
        // The "login" tag is what makes the open screen reload for the user just saved.
        RxBus.getInstance().postWithTag("login", null);
        RecyclerView list = screen.findViewById(R.id.message_rv);
        TestServer.await(() -> texts(list).contains("驾驶证即将到期"));

        ((View) text(list, "医保待遇已发放").getParent()).performClick();
        // A row whose message has no link shows this toast instead of opening anything.
        TestServer.await(() -> "未提供相应服务链接，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        ((View) text(list, "驾驶证即将到期").getParent()).performClick();
        // A row with a link starts a page that receives it in the "URL" extra.
        assertEquals("https://portal.example/apps/jsz/index.html", next(screen).getStringExtra("URL"));

        loadMore(screen.findViewById(R.id.infolist_fl));
        // Loading a further page still leaves two rows, so the next page brings nothing already
        // shown.
        assertEquals(2, list.getAdapter().getItemCount());

        SwipeLayout first = (SwipeLayout) list.getChildAt(0);
        // The delete button sits under the swipe layout, so the row is opened before it is tapped.
        first.open();
        first.findViewById(R.id.message_delete_iv).performClick();
        // The delete goes to the server, so the test waits for the row count to drop to one.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(texts(list).contains("驾驶证即将到期"));
    }

    /** System messages: the newest first; a further page starts after the last one shown. */
    @Test
    public void systemMessagesTab() throws Exception {
        MessageActivity screen = open();
        TabLayout tabs = screen.findViewById(R.id.infolist_tl);
        // Selecting the second tab creates its fragment; idling the looper lets that happen before
        // the fragment list is read.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View system = screen.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView list = system.findViewById(R.id.message_rv);
        TestServer.await(() -> texts(list).contains("系统升级通知"));
        List<String> shown = texts(list);
        // The newer notice appears above the older one.
        assertTrue(shown.indexOf("系统升级通知") < shown.indexOf("五一假期服务安排"));
        loadMore(system);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** The settings page lists the message apps; a tap subscribes and the state is read back. */
    @Test
    public void settingsSubscribeOnTap() throws Exception {
        // The user is saved before the centre opens, so the settings page lists that user's
        // subscriptions.
        login();
        MessageActivity messages = open();
        messages.findViewById(R.id.topbar_right_tv).performClick();
        MsgSettingActivity screen = launch(MsgSettingActivity.class, next(messages));
        RecyclerView list = screen.findViewById(R.id.msg_setting_rv);
        TestServer.await(() -> texts(list).contains("公积金通知"));

        // Tapping a message app subscribes to it; a toast confirms it and the row's checkbox then
        // turns on.
        View row = (View) text(list, "公积金通知").getParent();
        row.performClick();
        TestServer.await(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        // The check reads which drawable resource the checkbox image was created from.
        TestServer.await(() -> shadowOf(((ImageView) ((View) text(list, "公积金通知").getParent())
                .findViewById(R.id.msg_setting_iv)).getDrawable()).getCreatedFromResId() == R.drawable.checkbox_setting_on);
    }
}
