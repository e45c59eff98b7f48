package hc.mhis.paic.com.essclibrary.scan.camera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Stand-in for the ESSC SDK's scanner helper (hc.mhis.paic.com.essclibrary.scan.camera.CameraHelper),
 * playing the camera and the code decoder on this machine, which has neither. What the camera is
 * pointed at is handed in with setCodeInView (a test setter); the torch is remembered.
 */
public class CameraHelper {
    static final String ARG_LAYOUT = "layout_id";

    private static String codeInView;
    private static boolean torchOn;

    public interface ScanCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    /**
     * Gives the camera fragment the layout it shows over the camera picture.
     */
    public static void attachCamera(Fragment fragment, int layoutId) {
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putInt(ARG_LAYOUT, layoutId);
        fragment.setArguments(args);
    }

    public static synchronized void setTorch(boolean on) {
        torchOn = on;
    }

    /**
     * Test setter: the code in front of the camera, as the text it encodes; "" for a code that
     * cannot be read, null for none.
     */
    public static synchronized void setCodeInView(String text) {
        codeInView = text;
    }

    static synchronized String takeCodeInView() {
        String text = codeInView;
        codeInView = null;
        return text;
    }
}
