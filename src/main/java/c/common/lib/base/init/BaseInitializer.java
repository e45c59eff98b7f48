package c.common.lib.base.init;

import android.app.Application;

import com.eldero.android.complat.utils.ContextHolder;

/**
 * Start-up of the shared base library: its utilities get the application context.
 */
public class BaseInitializer {

    public static void init(Application app) {
        ContextHolder.init(app);
    }
}
