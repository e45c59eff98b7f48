package lib.page.ui.setup;

import android.app.Activity;

import common.device.app.window.WindowHelper;

/**
 * Window set-up of a web page host; see {@link WindowHelper#apply(Activity)}.
 */
public class PageSetup {

    public static void init(Activity activity) {
        WindowHelper.apply(activity);
    }
}
