/*
 * Callback that receives each raw camera preview frame as bytes.
 */
package app.camera.listener;

public interface PreviewFrameListener {
    void onFrame(byte[] yuv);
}
