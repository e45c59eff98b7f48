/*
 * Drives the enterprise-binding screens against TestServer, with a signed-in user saved before
 * each test. One test opens a listed enterprise's details. Another applies as legal representative
 * and then unbinds. A third deletes an authorised user and adds one, and a fourth checks an
 * unknown enterprise. Where the screens alone can't show the stored state, request() queries the
 * server through QiyeModel directly. The rows, row and footer helpers read the ListView through
 * its adapter, skipping header and footer views, so they work without a laid-out list.
 */
package com.eldero.android.product.jst.qiyebangding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.R;
import com.eldero.android.product.jst.qiyebangding.activity.QyaddsqActivity;
import com.eldero.android.product.jst.qiyebangding.activity.QybdActivity;
import com.eldero.android.product.jst.qiyebangding.activity.QybdsqActivity;
import com.eldero.android.product.jst.qiyebangding.activity.QyglActivity;
import com.eldero.android.product.jst.qiyebangding.activity.QyjbxxActivity;
import com.eldero.android.product.jst.qiyebangding.activity.QysqglActivity;
import com.eldero.android.product.jst.qiyebangding.model.QiyeModel;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.jst.user.JstUserModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class QiyeScreensTest {

    /**
     * The server starts once for the whole class, so data changed by one test stays visible to the
     * later ones.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void signIn() {
        // The sixth argument, the card id, is empty; the apply form reads it when deciding whether
        // the card field can be typed in.
        new JstUserModel().saveUserInfo(new JstUserBean("user-zhangsan", "10001", "zhangsan", "张三",
                "13800000001", "", "3", "token-zhangsan"));
    }

    @Test
    public void myEnterprisesOpenTheirDetails() throws Exception {
        // setup() runs create, start and resume, and the list request is sent during these steps.
        QyglActivity list = Robolectric.buildActivity(QyglActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.qygllist);
        // The list fills asynchronously, so the test waits for at least one data row.
        TestServer.await(() -> rows(listView) > 0);
        View row = row(listView, 0);
        assertEquals("济宁示例科技有限公司", text(row, R.id.tv_qy));
        // Only the last character of the name is shown; each earlier character becomes "*".
        assertEquals("*三", text(row, R.id.tv_name));
        assertEquals("法人", text(row, R.id.tv_js));
        assertEquals("审核中", text(row, R.id.tv_state));

        // Robolectric only records started activities, so the details screen is built by hand from
        // the captured intent, which carries the corId extra.
        row.findViewById(R.id.tv_chakan).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals("cor_1", details.getStringExtra("corId"));
        QyjbxxActivity detail = Robolectric.buildActivity(QyjbxxActivity.class, details).setup().get();
        // A non-empty tv_1 marks the moment the details have loaded; the fields below are read
        // only after that.
        TestServer.await(() -> !text(detail.getWindow().getDecorView(), R.id.tv_1).isEmpty());
        assertEquals("已实名", text(detail.getWindow().getDecorView(), R.id.tv_shiming));
        assertEquals("91370800MA3EXAMPLE", text(detail.getWindow().getDecorView(), R.id.tv_tyxydm));
    }

    @Test
    public void applyingAsLegalPersonBindsTheEnterpriseAndUnbindingDropsItFromTheList() throws Exception {
        // The controller is kept so the list can later be paused and restarted to make it reload.
        ActivityController<QyglActivity> listController = Robolectric.buildActivity(QyglActivity.class).setup();
        ListView listView = listController.get().findViewById(R.id.qygllist);
        TestServer.await(() -> rows(listView) > 0);
        // The row count before applying; after the unbind the list must have the same count again.
        int before = rows(listView);

        QybdActivity roles = Robolectric.buildActivity(QybdActivity.class).setup().get();
        // The legal-representative button opens the apply form, which is built from the captured
        // intent.
        roles.findViewById(R.id.bt_frsq).performClick();
        Intent apply = shadowOf(roles).getNextStartedActivity();
        QybdsqActivity form = Robolectric.buildActivity(QybdsqActivity.class, apply).setup().get();
        // Idling the main looper runs posted work, such as setting the title, before the form is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("法定代表人", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        // The stored card id is empty, so the field is typed and sent as typed.
        assertTrue(form.findViewById(R.id.et_tt8).isEnabled());
        ((EditText) form.findViewById(R.id.et_tt2)).setText("任城示例商贸有限公司");
        ((EditText) form.findViewById(R.id.et_tt5)).setText("91370811MA3SAMPLE2");
        ((EditText) form.findViewById(R.id.et_tt8)).setText("370802199001011234");
        form.findViewById(R.id.bt_submit).performClick();
        // The form finishes only after the server accepts the submission, so waiting on
        // isFinishing also waits for the request.
        TestServer.await(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        JSONObject bound = null;
        // Reads the user's enterprises straight from the server and picks the new one by name; if
        // several rows match, the last one is kept.
        JSONArray mine = new JSONObject(request(new QiyeModel().requestqygl("user-zhangsan", "token-zhangsan"))).getJSONArray("data");
        for (int i = 0; i < mine.length(); i++) {
            if ("任城示例商贸有限公司".equals(mine.getJSONObject(i).getString("corname"))) {
                bound = mine.getJSONObject(i);
            }
        }
        // Role "1" is stored for a legal-representative application, and the card id is stored
        // exactly as it was typed.
        assertEquals("1", bound.getString("role"));
        assertEquals("370802199001011234", bound.getString("corCardId"));

        // The details screen is opened with the new row's iid as corId, the same extra the list's
        // view link sends.
        Intent detailsIntent = new Intent().putExtra("corId", bound.getString("iid"));
        QyjbxxActivity details = Robolectric.buildActivity(QyjbxxActivity.class, detailsIntent).setup().get();
        TestServer.await(() -> !text(details.getWindow().getDecorView(), R.id.tv_1).isEmpty());
        details.findViewById(R.id.bt_jiebang).performClick();
        TestServer.await(details::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());

        // Back on the list, it shows the enterprises as they are now.
        listController.pause().stop().restart().start().resume();
        // The restart sequence makes the list reload; the wait needs both the original count and a
        // hidden progress bar, so the rows checked are from the finished reload.
        TestServer.await(() -> rows(listView) == before && !listController.get().findViewById(R.id.progressbar).isShown());
        // No remaining row names the unbound enterprise.
        for (int i = 0; i < rows(listView); i++) {
            assertFalse("任城示例商贸有限公司".equals(text(row(listView, i), R.id.tv_qy)));
        }
    }

    @Test
    public void deletingAnAuthorisedUserRemovesThatUserAndAddingOneListsThem() throws Exception {
        // The authorised users of enterprise cor_1; the server holds three of them for this test.
        QysqglActivity users = Robolectric.buildActivity(QysqglActivity.class, new Intent().putExtra("corId", "cor_1")).setup().get();
        ListView listView = users.findViewById(R.id.qygllist);
        TestServer.await(() -> rows(listView) == 3);
        assertEquals("张三", text(row(listView, 0), R.id.tv_name));
        assertEquals("法人", text(row(listView, 0), R.id.tv_js));
        assertEquals("赵六", text(row(listView, 2), R.id.tv_name));
        assertEquals("审核通过", text(row(listView, 2), R.id.tv_state));

        // 赵六 (seeded for this test alone) goes; the owner and 李四 stay.
        row(listView, 2).findViewById(R.id.bt_jiebang).performClick();
        // The row count falling to two shows that the delete finished and the list was redrawn.
        TestServer.await(() -> rows(listView) == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", text(row(listView, 1), R.id.tv_name));
        // Removing another user doesn't unbind the signed-in user; the enterprise is still on
        // their list.
        assertTrue(request(new QiyeModel().requestqygl("user-zhangsan", "token-zhangsan")).contains("cor_1"));

        // The add-user footer opens the add form; the captured intent carries roll "1".
        footer(listView).performClick();
        Intent add = shadowOf(users).getNextStartedActivity();
        assertEquals("1", add.getStringExtra("roll"));
        QyaddsqActivity form = Robolectric.buildActivity(QyaddsqActivity.class, add).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Spinner roleSpinner = form.findViewById(R.id.spinner1);
        // The role spinner offers two choices; position 1 is selected and the looper idled so the
        // selection takes effect before typing.
        assertEquals(2, roleSpinner.getCount());
        roleSpinner.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.et_tt2)).setText("王五");
        ((EditText) form.findViewById(R.id.et_tt5)).setText("370802199202021234");
        form.findViewById(R.id.bt_submit).performClick();
        // Waits until the form closes after the server's answer, then reads the success toast.
        TestServer.await(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // Lists the users again from the server; the new user is expected as the last row, with
        // role "1" and the signed-in user's name recorded as authUserName.
        String listed = request(new QiyeModel().requestsqgl("", "cor_1", "user-zhangsan"));
        JSONArray rows = new JSONObject(listed).getJSONArray("data");
        JSONObject added = rows.getJSONObject(rows.length() - 1);
        assertEquals("王五", added.getString("name"));
        assertEquals("1", added.getString("role"));
        assertEquals("张三", added.getString("authUserName"));
    }

    @Test
    public void anEmptyListShowsNoAddUserFooter() throws Exception {
        // For an unknown corId the server answers with an error toast, and the screen never sets
        // an adapter, so there is no footer to add users.
        QysqglActivity users = Robolectric.buildActivity(QysqglActivity.class, new Intent().putExtra("corId", "cor_none")).setup().get();
        TestServer.await(() -> "企业不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ListView) users.findViewById(R.id.qygllist)).getAdapter());
    }

    /**
     * Data rows only: adapter count minus header and footer views, e.g. three users plus one
     * footer gives 4 − 0 − 1 = 3; with no adapter yet it gives 0.
     */
    private static int rows(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        return adapter == null ? 0 : adapter.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
    }

    private static View row(ListView listView, int position) {
        // Shifts the position past any headers and asks the adapter for a fresh view (null
        // convertView), which works without layout.
        return listView.getAdapter().getView(listView.getHeaderViewsCount() + position, null, listView);
    }

    private static View footer(ListView listView) {
        // Takes the adapter's last position as the footer and returns its ll_footer child, whose
        // click handler opens the add form.
        return listView.getAdapter().getView(listView.getAdapter().getCount() - 1, null, listView).findViewById(R.id.ll_footer);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Runs a request and waits for its first callback; a success body and a failure message go
     * into the same list, so callers tell them apart only by content.
     */
    private static String request(com.eldero.android.complat.http.request.HttpRequest request) throws Exception {
        List<String> answer = new ArrayList<>();
        request.execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                answer.add(result);
            }

            @Override
            public void onFail(int code, String msg) {
                answer.add(msg);
            }
        });
        TestServer.await(() -> !answer.isEmpty());
        return answer.get(0);
    }
}
