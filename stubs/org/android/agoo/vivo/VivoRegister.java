package org.android.agoo.vivo;

import android.content.Context;

/**
 * Stand-in for the agoo vivo push channel registrar (org.android.agoo.vivo.VivoRegister). The vivo push
 * service is not on this machine, so there is nothing to register with; pushes come through the
 * PushAgent stand-in alone.
 */
public class VivoRegister {

    public static void register(Context context) {
    }
}
