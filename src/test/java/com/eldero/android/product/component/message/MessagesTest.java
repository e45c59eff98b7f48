package com.eldero.android.product.component.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.complat.utils.SessionUtils;
import com.eldero.android.product.MessageDao;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.component.ViewRecorder;
import com.eldero.android.product.component.message.setting.MsgSetting;
import com.eldero.android.product.component.message.setting.MsgSettingContract;
import com.eldero.android.product.component.message.setting.MsgSettingPresenter;
import com.eldero.android.product.component.user.UserModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.TestServer;

/**
 * The message centre's presenters (user and system tabs, subscription settings) against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagesTest {

    private final ViewRecorder recorder = new ViewRecorder();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.init(app);
        DatabaseManager.getInstance().init(app);
        TestServer.start();
        UserModel users = new UserModel();
        users.saveUser(users.parseUserInfo(new JSONObject("{\"uuid\":\"user-zhangsan\",\"loginname\":\"zhangsan\","
                + "\"name\":\"张三\",\"mobile\":\"13800000001\",\"papersnumber\":\"370802199001011234\"}"), "1"));
    }

    @SuppressWarnings("unchecked")
    private MessagePresenter messagePresenter() {
        MessagePresenter presenter = new MessagePresenter();
        presenter.attachView(recorder.view(MessageContract.View.class), null);
        return presenter;
    }

    /** Service reminders: the user's list is shown and cached as "u"; a deleted one is gone. */
    @Test
    public void userMessagesAreListedCachedAndDeleted() throws Exception {
        MessagePresenter presenter = messagePresenter();
        presenter.refreshUserMessages();
        TestServer.await(recorder.called("showMessages"));
        List<Message> shown = recorder.last("showMessages");
        assertEquals("您的社保缴费已到账", shown.get(0).getMsgTitle());
        assertEquals(shown.size(), DatabaseManager.getInstance().getMessageDao().queryBuilder()
                .where(MessageDao.Properties.Mark.eq("u")).list().size());

        recorder.clear();
        presenter.removeMessage(shown.get(0).getMsgId());
        TestServer.await(recorder.called("showMessages"));
        assertEquals(shown.size() - 1, ((List<Message>) recorder.last("showMessages")).size());

        presenter.removeMessage("no-such-message");
        TestServer.await(recorder.called("showMessage"));
        assertEquals("消息不存在", recorder.last("showMessage"));

        SessionUtils.clear();
        presenter.refreshUserMessages();
        assertTrue(recorder.calls.contains("showLoading"));
    }

    /** System messages: the newest page, then the page sent before the last one shown. */
    @Test
    public void systemMessagesPageBySendTime() throws Exception {
        MessagePresenter presenter = messagePresenter();
        presenter.refreshSystemMessages();
        TestServer.await(recorder.called("showMessages"));
        List<Message> first = recorder.last("showMessages");
        assertEquals("系统升级通知", first.get(0).getMsgTitle());

        presenter.loadMoreSystemMessages(first.get(0).getSendTime());
        TestServer.await(recorder.called("appendMessages"));
        List<Message> more = recorder.last("appendMessages");
        assertEquals("五一假期服务安排", more.get(0).getMsgTitle());
        assertEquals("m", more.get(0).getMark());
    }

    /** Subscription switches: the states are listed, a change is sent and read back. */
    @Test
    @SuppressWarnings("unchecked")
    public void aSubscriptionChangeIsStoredAndReadBack() throws Exception {
        MsgSettingPresenter presenter = new MsgSettingPresenter();
        presenter.attachView(recorder.view(MsgSettingContract.View.class),
                ViewRecorder.lifecycle());
        presenter.changeSubscription("gjjtz", "1");
        TestServer.await(recorder.called("showMsgSettings"));
        assertEquals("订阅成功", recorder.last("showMessage"));
        for (MsgSetting setting : (List<MsgSetting>) recorder.last("showMsgSettings")) {
            assertEquals("1", setting.getSubscriptionState());
        }

        presenter.changeSubscription("no-such-app", "1");
        TestServer.await(() -> "订阅对象不存在".equals(recorder.last("showMessage")));
    }
}
