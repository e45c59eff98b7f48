package com.eldero.android.complat.util;

/**
 * 数据库升级: the steps an upgrade needs beyond the default one (drop every table, create the
 * schema anew), run right after it. Schema 13 needs none; a later schema that has to move data
 * or reset what was kept with the dropped rows adds its step here.
 */
public class DbUpgradeUtils {

    public static void onUpgrade() {
    }
}
