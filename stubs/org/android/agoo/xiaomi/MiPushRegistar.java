package org.android.agoo.xiaomi;

import android.content.Context;

/**
 * Stand-in for the agoo Xiaomi push channel registrar (org.android.agoo.xiaomi.MiPushRegistar). The Xiaomi push
 * service is not on this machine, so there is nothing to register with; pushes come through the
 * PushAgent stand-in alone.
 */
public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
