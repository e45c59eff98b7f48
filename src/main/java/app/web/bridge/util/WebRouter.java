package app.web.bridge.util;

import android.app.Activity;

import com.eldero.android.jssdklib.intent.WebviewActivity;

/**
 * Opens a web address in the app's web page screen.
 */
public class WebRouter {

    /**
     * isGoBack "1" makes the back button close the page at once; topType "1" hides the page's
     * top bar (see WebviewActivity).
     */
    public static void open(Activity activity, String url, String title, String isGoBack, String topType) {
        WebviewActivity.start(activity, url, title, isGoBack, topType);
    }
}
