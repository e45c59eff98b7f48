package org.android.agoo.huawei;

import android.app.Application;

/**
 * Stand-in for the agoo Huawei push channel registrar (org.android.agoo.huawei.HuaWeiRegister). The Huawei push
 * service is not on this machine, so there is nothing to register with; pushes come through the
 * PushAgent stand-in alone.
 */
public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
