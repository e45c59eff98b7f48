package hc.mhis.paic.com.essclibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the ESSC SDK's phone helper (hc.mhis.paic.com.essclibrary.util.PhoneUtils).
 */
public class PhoneUtils {

    /**
     * Calls the number of a "tel:" URL (or a bare number): type "1" opens the dialer with it for
     * the user to confirm, any other type places the call (needs CALL_PHONE).
     */
    public static void callPhone(Context context, String url, String type) {
        Uri uri = Uri.parse(url.startsWith("tel:") ? url : "tel:" + url);
        Intent intent = new Intent("1".equals(type) ? Intent.ACTION_DIAL : Intent.ACTION_CALL, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
