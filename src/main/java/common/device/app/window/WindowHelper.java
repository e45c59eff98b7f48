package common.device.app.window;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window set-up of the web page screens.
 */
public class WindowHelper {

    /**
     * Hardware-accelerated drawing (page video and animation) and a content area that shrinks
     * above the soft keyboard, so form fields stay visible.
     */
    public static void apply(Activity activity) {
        Window window = activity.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
