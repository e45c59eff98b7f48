/*
 * Drives the CDVHumanFace Cordova plugin through PageBridge while TestServer runs, with camera
 * permission granted and a user record stored before the page opens. Each answer string loses its
 * first three characters, a status prefix such as "OK:", before its JSON body is parsed.
 * Announcements on the RxBus "face" tag are collected to show that only a passing check is
 * announced.
 */
package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.jssdklib.PageBridge;
import com.eldero.android.product.common.RxBus;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.TestServer;

/**
 * CDVHumanFace ("CDVHumanFace") called from a web page through cordova.exec.
 */
@RunWith(RobolectricTestRunner.class)
public class CDVHumanFaceTest {

    private PageBridge page;

    @Before
    public void setUp() throws Exception {
        // TestServer has to be running before the page opens, because the plugin's checks talk to
        // it.
        TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // humanface is called with "[]", so the person it checks can only come from this stored
        // "userinfo" record.
        ConfigUtils.getInstance("user_info").putString("userinfo", "{\"uuid\":\"user-zhangsan\",\"name\":\"张三\","
                + "\"authlevel\":\"3\",\"papersnumber\":\"370802199001011234\"}");
        page = PageBridge.openPage("https://portal.example/apps/face/index.html");
    }

    @Test
    public void signedInUsersFaceCheckPassesAndIsAnnouncedButACancelledOneFails() throws Exception {
        List<Object> announced = new ArrayList<>();
        // The subscription is made before the first exec so that the pass announcement is caught;
        // the count still being 1 after the second call shows that the failed check posted
        // nothing.
        RxBus.getInstance().observeTag("face").subscribe(announced::add);

        JSONObject result = new JSONObject(page.await(page.exec("CDVHumanFace", "humanface", "[]")).substring(3));
        assertEquals("true", result.getString("result"));
        assertEquals("成功", result.getString("msg"));
        assertEquals(1, announced.size());

        // Setting the verify service status to "6001" makes the next check end with result "false"
        // and the cancel message.
        ServiceFactory.setStandInStatus("6001");
        result = new JSONObject(page.await(page.exec("CDVHumanFace", "humanface", "[]")).substring(3));
        assertEquals("false", result.getString("result"));
        assertEquals("已取消", result.getString("msg"));
        assertEquals(1, announced.size());
    }

    @Test
    public void unknownPersonGetsNoFaceCheck() throws Exception {
        // humanfaceByNameId takes [name, id number]; for this unknown person the answer fails with
        // the message about not getting the verification address, so no face check takes place.
        String answer = page.await(page.exec("CDVHumanFace", "humanfaceByNameId", "[\"李四\",\"370802199001015678\"]"));
        JSONObject result = new JSONObject(answer.substring(3));
        assertEquals("false", result.getString("result"));
        assertEquals("获取支付宝地址失败", result.getString("msg"));
    }
}
