/*
 * Covers the real-name certification screens against TestServer: the level display, the basic
 * form, the face check and the photo-document form. signIn saves a user with a chosen level, and
 * pickSheetItem taps an entry in the latest dialog's list. pickPhoto fills a photo slot through
 * the gallery picker, and register creates a fresh account. Screens started by clicks are captured
 * as intents and built with Robolectric, because none of them starts on its own.
 */
package com.eldero.android.product.jst.renzheng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.R;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.jst.user.JstUserModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class RenZhengScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * The level is saved as the user's authlevel string, and it decides what RenZhengActivity
     * shows.
     */
    private static void signIn(String level) {
        new JstUserModel().saveUserInfo(new JstUserBean("user-zhangsan", "10001", "zhangsan", "张三",
                "13800000001", "370802199001011234", level, "token-zhangsan"));
    }

    private static String level(RenZhengActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_dengji)).getText().toString();
    }

    /**
     * Clicks an entry of the list in the most recent dialog; the position is also passed as the
     * item id.
     */
    private static void pickSheetItem(int position) {
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.complat_list_items);
        items.performItemClick(null, position, position);
    }

    @Test
    public void levelZeroShowsUnverifiedAndOffersTheFourKinds() {
        signIn("0");
        RenZhengActivity screen = Robolectric.buildActivity(RenZhengActivity.class).setup().get();
        assertEquals("非实名用户", level(screen));
        // The name is masked down to its last character, using a full-width asterisk.
        assertEquals("＊三", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        // The phone keeps its first three and last four digits, with the middle four masked.
        assertEquals("138****0001", ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
        screen.findViewById(R.id.rl_chuji).performClick();
        // The second sheet entry opens the other-document form with type "2".
        pickSheetItem(1);
        Intent other = shadowOf(screen).getNextStartedActivity();
        assertEquals(OtherRenZhengActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("2", other.getStringExtra("type"));
    }

    /** A new user (its own, as the server keeps the levels) goes from 非实名 to 初级 to 高级. */
    @Test
    public void basicVerificationThenFaceCheckRaiseTheLevelOnTheServer() throws Exception {
        // A freshly registered account, not the shared one, so the level changes this test makes
        // stay with this account.
        JSONObject user = register("rz-level@portal.example");
        new JstUserModel().saveUserInfo(new JstUserBean(user.getString("uuid"), user.getString("userid"),
                user.getString("loginname"), "", "", "", user.getString("authlevel"), user.getString("token")));
        RenZhengActivity screen = Robolectric.buildActivity(RenZhengActivity.class).setup().get();
        assertEquals("非实名用户", level(screen));

        screen.findViewById(R.id.rl_chuji).performClick();
        pickSheetItem(0);
        ChujiRenZhengActivity basic = Robolectric.buildActivity(ChujiRenZhengActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        Spinner nations = basic.findViewById(R.id.mz_spinner);
        // The nation spinner holds 56 entries; picking index 1 avoids the first one.
        assertEquals(56, nations.getCount());
        nations.setSelection(1);
        ((EditText) basic.findViewById(R.id.et_tt2)).setText("李明");
        ((EditText) basic.findViewById(R.id.et_tt3)).setText("370802199505050011");
        basic.findViewById(R.id.bt_submit).performClick();
        TestServer.await(basic::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // After the basic form closes, the level screen refreshes and shows the new level and
        // masked name.
        TestServer.await(() -> "初级实名".equals(level(screen)));
        assertEquals("＊明", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());

        // A cancelled face check leaves the level; a passed one raises it.
        ServiceFactory.setStandInStatus("6001");
        screen.findViewById(R.id.rl_renlian).performClick();
        TestServer.await(() -> ShadowToast.showedToast("您已取消扫脸"));
        assertEquals("初级实名", level(screen));
        screen.findViewById(R.id.rl_renlian).performClick();
        TestServer.await(() -> "高级实名".equals(level(screen)));
        // The passed check also updates the locally stored user's authlevel to "3".
        assertEquals("3", new JstUserModel().getUserInfo().getAuthlevel());
    }

    @Test
    public void basicFormWantsAName() {
        signIn("0");
        ChujiRenZhengActivity screen = Robolectric.buildActivity(ChujiRenZhengActivity.class).setup().get();
        screen.findViewById(R.id.bt_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty name is refused with a toast before any request is sent.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hongKongFormSendsTheNumberAndThreePhotos() throws Exception {
        signIn("0");
        // A plain activity serves as the caller, so the intent built by start() can be captured
        // and replayed.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OtherRenZhengActivity.start(from, "2");
        OtherRenZhengActivity screen = Robolectric.buildActivity(OtherRenZhengActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // For type "2" the document-type picker is hidden, and the account field is prefilled with
        // the login name.
        assertEquals(View.GONE, screen.findViewById(R.id.type_rl).getVisibility());
        assertEquals("zhangsan", ((EditText) screen.findViewById(R.id.et_tt2)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_tt3)).setText("H01234567");
        screen.findViewById(R.id.bt_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting without photos is refused with the empty-photo toast.
        assertEquals("提交证件照不能为空", ShadowToast.getTextOfLatestToast());

        // A three-byte file in the cache directory is enough to serve as the picked photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        for (int slot : new int[]{R.id.recv_1, R.id.recv_2, R.id.recv_3}) {
            pickPhoto(screen, screen.findViewById(slot), photo);
        }
        screen.findViewById(R.id.bt_submit).performClick();
        // The form closes after a successful upload, and the toast then tells the user to wait for
        // review.
        TestServer.await(screen::isFinishing);
        assertEquals("一般需要2-3个工作日进行审核，请耐心等待", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the slot's add tile, chooses 相册 and answers the picker with the photo. */
    private static void pickPhoto(OtherRenZhengActivity screen, RecyclerView slot, File photo) {
        // The RecyclerView creates no child views until it is measured and laid out; without this,
        // getChildAt(0) would return null.
        slot.measure(0, 0);
        slot.layout(0, 0, 1000, 1000);
        slot.getChildAt(0).performClick();
        pickSheetItem(0);
        // Choosing the gallery entry starts a picker for a result; that intent is answered with
        // the file's Uri as if a photo had been chosen.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // A second layout pass binds the updated tile; its add label is then hidden, which shows
        // the slot holds a photo.
        slot.measure(0, 0);
        slot.layout(0, 0, 1000, 1000);
        assertEquals(View.GONE, slot.getChildAt(0).findViewById(R.id.paike_add_tv).getVisibility());
    }

    /** Registers an e-mail account on the server; answers its user record. */
    private static JSONObject register(String account) throws Exception {
        // Registration form with login name, password and type "0".
        Map<String, String> form = new HashMap<>();
        form.put("loginname", account);
        form.put("password", "abc123");
        form.put("type", "0");
        List<String> answer = new ArrayList<>();
        ApiClient.requestInterface("jmportalnzjk", "userregister", form, new RequestCallBack<String>() {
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
        // Returns the answer's "data" object; a failure message would not parse as JSON, so the
        // test would stop here.
        return new JSONObject(answer.get(0)).getJSONObject("data");
    }
}
