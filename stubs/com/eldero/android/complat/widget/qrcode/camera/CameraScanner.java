package com.eldero.android.complat.widget.qrcode.camera;

/**
 * Stand-in for the device camera preview and the QR-code decoder behind CaptureActivity. There is
 * no camera here, so the text a scan would decode is handed in with offer(text), by a run or a
 * test, and passed to the scanner that is running (or to the next one started).
 */
public final class CameraScanner {

    public interface Callback {
        void onDecoded(String text);
    }

    private static String pendingText;
    private static Callback running;

    private CameraScanner() {
    }

    /**
     * The text the camera "sees" next.
     */
    public static synchronized void offer(String text) {
        if (running != null) {
            Callback callback = running;
            running = null;
            callback.onDecoded(text);
        } else {
            pendingText = text;
        }
    }

    public static synchronized void start(Callback callback) {
        if (pendingText != null) {
            String text = pendingText;
            pendingText = null;
            callback.onDecoded(text);
        } else {
            running = callback;
        }
    }

    public static synchronized void stop() {
        running = null;
    }
}
