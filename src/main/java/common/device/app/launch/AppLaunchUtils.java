package common.device.app.launch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.eldero.android.complat.utils.AppUtils;

public class AppLaunchUtils {

    public static boolean isInstalled(Context context, String packageName) {
        return AppUtils.isInstalled(context, packageName);
    }

    /** Hands a scheme url (map, pay or chat apps) to the app that handles it, if any. */
    public static void openScheme(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
