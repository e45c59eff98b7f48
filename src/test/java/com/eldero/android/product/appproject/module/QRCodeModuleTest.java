/*
 * Calls qrScan on the module registered under the empty name and plays the scan through to the
 * end. scan() takes the intent started for result with request code 1, queues the text
 * CameraScanner will report, builds CaptureActivity and hands its result back to the host. Plain
 * text answers the callback with data and msg. Web addresses, Weex bundles and JSON codes holding
 * "jislogin" or "jiscode" lead to web pages, Weex pages, login or a liveness check. The last test
 * takes the same path from Weex fragments inside MainActivity and WrapFragmentActivity, whose host
 * activity receives the result.
 */
package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.widget.qrcode.activity.CaptureActivity;
import com.eldero.android.complat.widget.qrcode.camera.CameraScanner;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.channel.ChannelContract;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.weexlib.intent.AbsWeexFragment;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.taobao.weex.WXSDKInstance;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.TestServer;

/**
 * The QR scan a Weex page asks for (qrScan, module registered under a blank name), through the
 * scanner screen, and where each kind of code leads.
 */
@RunWith(RobolectricTestRunner.class)
public class QRCodeModuleTest {

    private WXPageActivity page;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestServer.start();
        page = WeexPages.open("https://gov-app.example/weex/home.js", "首页");
    }

    /** Runs the scanner the module started from host, the camera seeing text, and hands its result back. */
    private static void scan(Activity host, String text) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // Request code 1 is the one the result must carry back so that the module handles it.
        assertEquals(1, started.requestCode);
        // The scanner intent is also queued among plain started activities, so it is dropped here;
        // later getNextStartedActivity calls see only what the scan result caused.
        shadowOf(host).clearNextStartedActivities();
        // The text is queued before the screen is built, because setup runs the scan.
        CameraScanner.offer(text);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        shadowOf(host).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    private List<Object> scanOnPage(String text) {
        // Called with null arguments; the returned list collects whatever the callback receives.
        List<Object> answers = WeexPages.call(page, "", "qrScan", null);
        scan(page, text);
        return answers;
    }

    private static String weexData(Intent intent, String key) throws Exception {
        return new JSONObject(intent.getDataString()).getString(key);
    }

    @Test
    public void scannedTextIsAnsweredToThePage() {
        List<Object> answers = scanOnPage("ZW-2024-000123");
        assertEquals("ZW-2024-000123", ((Map<?, ?>) answers.get(0)).get("data"));
        // Plain text comes back unchanged as "data", with a success message.
        assertEquals("扫描成功！", ((Map<?, ?>) answers.get(0)).get("msg"));
    }

    @Test
    public void codesThatArePagesOpenThem() throws Exception {
        // A code that is this review-page address opens WebviewActivity, and the callback gets
        // nothing.
        List<Object> answers = scanOnPage("https://sdywtb.shandong.gov.cn/hcp/index.html?id=1");
        Intent review = shadowOf(page).getNextStartedActivity();
        assertEquals("WebviewActivity", review.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertTrue(answers.isEmpty());

        // JS asking without a callback: a Weex bundle opens as a Weex page, anything else as a web page
        WXSDKInstance instance = WeexPages.instance(page);
        instance.callModuleMethod("", "qrScan", null, null);
        scan(page, "https://gov-app.example/weex/apply.bundle.wx");
        // A URL ending in ".bundle.wx" is passed on as the WeexBundle of the new page.
        assertEquals("https://gov-app.example/weex/apply.bundle.wx", weexData(shadowOf(page).getNextStartedActivity(), "WeexBundle"));
        instance.callModuleMethod("", "qrScan", null, null);
        scan(page, "https://portal.example/notice.html");
        assertEquals("https://portal.example/notice.html", shadowOf(page).getNextStartedActivity().getStringExtra("URL"));
    }

    @Test
    public void pcLoginCodeNeedsASignedInUserOfTheSameType() throws Exception {
        // A jislogin code for user type "1" with no user stored starts the login page for result
        // 1122, titled "用户登录".
        String code = "{\"jislogin\":\"qr-778\",\"userType\":\"1\"}";
        scanOnPage(code);
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1122, login.requestCode);
        assertEquals(WXPageActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals("用户登录", weexData(login.intent, "WeexTitle"));

        // Once a user with a token is stored, the same code opens the confirmation page, whose
        // bundle URL carries qrcode, token and userType.
        ConfigUtils.getInstance("user_info").putString("userinfo", "{\"uuid\":\"user-zhangsan\",\"token\":\"token-zhangsan\"}");
        scanOnPage(code);
        Intent confirm = shadowOf(page).getNextStartedActivity();
        assertEquals("扫码登录", weexData(confirm, "WeexTitle"));
        assertTrue(weexData(confirm, "WeexBundle").endsWith("?qrcode=qr-778&token=token-zhangsan&userType=1"));

        // A code for type "2" is refused with a type-mismatch toast.
        scanOnPage("{\"jislogin\":\"qr-779\",\"userType\":\"2\"}");
        // The toast is posted to the main thread, so the looper runs before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前用户类型不一致，无法扫码登录！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faceCheckForAPcCodeIsReportedBack() throws Exception {
        // A jiscode leads to the liveness screen, request code 200, only after a background step,
        // so the test polls for it.
        scanOnPage("{\"jiscode\":\"jis-session-1\"}");
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        TestServer.await(() -> (started[0] = shadowOf(page).getNextStartedActivityForResult()) != null);
        assertEquals(200, started[0].requestCode);
        SilentLivenessActivity.setFace(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        SilentLivenessActivity liveness = Robolectric.buildActivity(SilentLivenessActivity.class, started[0].intent).setup().get();
        shadowOf(page).receiveResult(started[0].intent, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        // The success toast appears only after the face result has been reported, so the test
        // waits for it.
        TestServer.await(() -> "核验成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The Weex pages of the fifth home tab and of a channel opened from "more" get their scans. */
    @Test
    public void scanFromAFragmentPageReachesItsModule() throws Exception {
        // Five channels with ids "ch_0" to "ch_4", all loading mine.js, so the fifth tab is a Weex
        // page.
        List<ChannelBean> channels = new ArrayList<>();
        for (String name : Arrays.asList("首页", "服务", "资讯", "生活", "我的")) {
            ChannelBean channel = new ChannelBean();
            channel.setId("ch_" + channels.size());
            channel.setName(name);
            channel.setWeexOffline("https://gov-app.example/weex/");
            channel.setWeexurl("mine.js");
            channels.add(channel);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ChannelContract.View) main.getSupportFragmentManager().findFragmentById(R.id.main_fram)).showChannels(channels, true);
        ((TabLayout) main.findViewById(R.id.home_tablayout)).getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The fifth tab's Weex fragment is found under tag "5".
        assertScanAnswered(main, (AbsWeexFragment) main.getSupportFragmentManager().findFragmentByTag("5"));

        // The channel page is started from the Weex page, and its intent builds the
        // WrapFragmentActivity that hosts the channel's fragment.
        WrapFragmentActivity.startChannelPage(page, channels.get(4));
        FragmentActivity wrap = Robolectric.buildActivity(WrapFragmentActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertScanAnswered(wrap, (AbsWeexFragment) wrap.getSupportFragmentManager().findFragmentById(R.id.wrap_fl));
    }

    private static void assertScanAnswered(Activity host, AbsWeexFragment weexPage) {
        List<Object> answers = new ArrayList<>();
        // The scanner is started from host, not from the fragment, so scan() reads the intent from
        // the activity; the assertion message names that activity.
        WeexPages.instance(weexPage).callModuleMethod("", "qrScan", null, answers::add);
        scan(host, "ZW-2024-000124");
        assertEquals(host.getClass().getSimpleName(), 1, answers.size());
    }
}
