package com.taobao.agoo;

import android.content.Context;

/**
 * Stand-in for the agoo push registrar (com.taobao.agoo.TaobaoRegister): keeps the ACCS
 * configuration tag it is told to use.
 */
public class TaobaoRegister {
    private static String accsConfigTag;

    public static void setAccsConfigTag(Context context, String tag) {
        accsConfigTag = tag;
    }
}
