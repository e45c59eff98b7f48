package org.android.agoo.oppo;

import android.content.Context;

/**
 * Stand-in for the agoo OPPO push channel registrar (org.android.agoo.oppo.OppoRegister). The OPPO push
 * service is not on this machine, so there is nothing to register with; pushes come through the
 * PushAgent stand-in alone.
 */
public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
