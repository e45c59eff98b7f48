/*
 * Lets the openNative action of the CDVOpenNative plugin reach a WeChat that exists only inside
 * the test. A package info signed with the value the SDK itself holds in WX_APP_SIGNATURE is
 * installed, and WeChatProvider is registered under the authority the SDK queries. The
 * mini-program launch request therefore ends up in LAUNCHED as plain strings. Two calls follow:
 * one naming another nativeModule, which must launch nothing, then a plain wx_xcx call whose four
 * launch values are checked in order.
 */
package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.eldero.android.jssdklib.PageBridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * CDVOpenNative ("CDVOpenNative") called from a web page: opens a WeChat mini program.
 */
@RunWith(RobolectricTestRunner.class)
public class CDVOpenNativeTest {

    /** WeChat's side of the SDK: what it was asked to launch. */
    public static class WeChatProvider extends ContentProvider {
        /**
         * This list is static because Robolectric creates the provider instance, and the test
         * reads the list without a reference to it; the list outlives a test, so it is cleared
         * before use.
         */
        static final List<String> LAUNCHED = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the mini-program launch path is recorded, keeping the first four selection
            // arguments; for the call here they are the app id, "gh_0123", "pages/card?id=1" and
            // "0".
            if (uri.getPath().equals("/launchWXMiniprogram")) {
                LAUNCHED.addAll(Arrays.asList(args).subList(0, 4));
            }
            // A null cursor is enough, because the test checks only the recorded arguments.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void wxXcxOpensTheMiniProgramOtherModulesNothing() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The signature string is read by reflection from the SDK's own class, so the installed
        // package carries exactly the value the SDK compares against.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // The authority has to be the one the SDK queries, or the launch request would never reach
        // WeChatProvider.
        Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
        WeChatProvider.LAUNCHED.clear();
        PageBridge page = PageBridge.openPage("https://portal.example/apps/sb/index.html");

        // With nativeModule "other" the wx_xcx flag is ignored; had it launched anything, LAUNCHED
        // would hold more than the four values asserted below.
        page.exec("CDVOpenNative", "openNative", "[{\"params\":{\"nativeModule\":\"other\",\"flag\":\"wx_xcx\"}}]");
        // Running the main looper empty lets any work the exec posted to the main thread finish
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        page.exec("CDVOpenNative", "openNative", "[{\"params\":{\"flag\":\"wx_xcx\",\"xcx_id\":\"gh_0123\","
                + "\"xcx_url\":\"pages/card?id=1\"}}]");
        shadowOf(Looper.getMainLooper()).idle();

        // The expected values and their order match what query() copied out of the selection
        // arguments.
        assertArrayEquals(new String[]{"YOUR_WECHAT_APP_ID", "gh_0123", "pages/card?id=1", "0"},
                WeChatProvider.LAUNCHED.toArray());
    }
}
