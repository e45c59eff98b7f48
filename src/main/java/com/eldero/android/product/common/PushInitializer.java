/*
 * Sets up push messaging through the push SDK. preInitAccs configures the underlying connection
 * client and pre-initialises the SDK. initUmeng runs the full init and registers the device, and
 * in the main process it also registers the phone-vendor push channels. A successful registration
 * stores the device token in JSTApplication.appName, and all keys and secrets come from AppConfig.
 */
package com.eldero.android.product.common;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.eldero.android.product.appproject.JSTApplication;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.upush.UpushNotifyHandler;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushInitializer {
    private static final String TAG = "o";
    public static void initUmeng(Context context) {
        UMConfigure.init(context, AppConfig.THIRD_PARTY_KEY_ONE, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, AppConfig.THIRD_PARTY_KEY_TWO);
        PushAgent pushAgent = PushAgent.getInstance(context);
        //推送初始化
        pushAgent.setResourcePackageName("com.eldero.android.product");
        pushAgent.setNotificationClickHandler(new UpushNotifyHandler());
        //注册推送服务
        pushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                // The token is stored only on success; on failure appName keeps its old value and
                // only a log line is written.
                JSTApplication.appName = deviceToken;
                Log.i(TAG, "注册成功：deviceToken：--> " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e(TAG, "注册失败：--> " + "s:" + s + ",s1:" + s1);
            }
        });

        // Vendor channels register only in the main process, so the app's other processes skip
        // them.
        if (UMUtils.isMainProgress(context)) {
            registerVendorPush(context);
        }
    }





    public static void preInitAccs(Context context) {
        try {
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            //appKey前面拼接umeng:
            builder.setAppKey("umeng:" + AppConfig.THIRD_PARTY_KEY_ONE);
            builder.setAppSecret(AppConfig.THIRD_PARTY_KEY_TWO);
            builder.setTag("default");
            // Any exception thrown while building or initialising the client is printed and
            // swallowed, and the pre-init below still runs.
            ACCSClient.init(context, builder.build());
            //umeng的tag 设置为 default
            TaobaoRegister.setAccsConfigTag(context, "default");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        //初始化umeng设备信息
        UMConfigure.preInit(context, AppConfig.THIRD_PARTY_KEY_ONE, "Umeng");
    }

    //注册各个厂商推送
    private static void registerVendorPush(Context context) {

        //小米注册
        MiPushRegistar.register(context, AppConfig.PUSH_APP_ID, AppConfig.PUSH_APP_KEY);
        //华为注册
        HuaWeiRegister.register((Application) context.getApplicationContext());
        //oppo注册
        OppoRegister.register(context, AppConfig.THIRD_PARTY_SECRET_ONE, AppConfig.THIRD_PARTY_SECRET_TWO);
        //vivo注册
        VivoRegister.register(context);
    }
    
}
