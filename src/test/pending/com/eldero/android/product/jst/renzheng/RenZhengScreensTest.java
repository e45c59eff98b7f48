package com.eldero.android.product.jst.renzheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.product.R;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.jst.user.JstUserModel;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RenZhengScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void init() {
        ContextHolder.init(RuntimeEnvironment.getApplication());
    }

    private static void signIn(String level) {
        new JstUserModel().saveUserInfo(new JstUserBean("user-zhangsan", "10001", "zhangsan", "张三",
                "13800000001", "370802199001011234", level, "token-zhangsan"));
    }

    @Test
    public void levelZeroShowsUnverifiedAndOffersTheFourKinds() {
        signIn("0");
        RenZhengActivity screen = Robolectric.buildActivity(RenZhengActivity.class).setup().get();
        assertEquals("非实名用户", ((TextView) screen.findViewById(R.id.tv_dengji)).getText().toString());
        assertEquals("＊三", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("138****0001", ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
        screen.findViewById(R.id.rl_chuji).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.complat_list_items);
        items.performItemClick(null, 1, 1);
        Intent other = shadowOf(screen).getNextStartedActivity();
        assertEquals(OtherRenZhengActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("2", other.getStringExtra("type"));
    }

    @Test
    public void levelOneStartsTheFaceCheckWithTheCertifyUrl() throws Exception {
        signIn("1");
        RenZhengActivity screen = Robolectric.buildActivity(RenZhengActivity.class).setup().get();
        assertEquals("初级实名", ((TextView) screen.findViewById(R.id.tv_dengji)).getText().toString());
        screen.findViewById(R.id.rl_renlian).performClick();
        TestServer.await(() -> ShadowToast.showedToast("正在更新用户等级"));
    }

    @Test
    public void hongKongFormKeepsItsTypeAndFillsEachPhotoSlot() throws Exception {
        signIn("0");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OtherRenZhengActivity.start(from, "2");
        OtherRenZhengActivity screen = Robolectric.buildActivity(OtherRenZhengActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.type_rl).getVisibility());
        assertEquals("zhangsan", ((EditText) screen.findViewById(R.id.et_tt2)).getText().toString());

        RecyclerView slot = screen.findViewById(R.id.recv_1);
        slot.measure(0, 0);
        slot.layout(0, 0, 1000, 1000);
        assertEquals(1, slot.getAdapter().getItemCount());
        slot.getChildAt(0).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.complat_list_items);
        items.performItemClick(null, 0, 0);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(1, slot.getAdapter().getItemCount());
        slot.measure(0, 0);
        slot.layout(0, 0, 1000, 1000);
        assertEquals(View.GONE, slot.getChildAt(0).findViewById(R.id.paike_add_tv).getVisibility());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void basicFormListsTheEthnicGroups() {
        signIn("0");
        ChujiRenZhengActivity screen = Robolectric.buildActivity(ChujiRenZhengActivity.class).setup().get();
        assertEquals(56, ((android.widget.Spinner) screen.findViewById(R.id.mz_spinner)).getCount());
        screen.findViewById(R.id.bt_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
    }
}
