/*
 * Runs a legacy android.hardware.Camera preview inside a SurfaceView and passes every preview
 * frame to a PreviewFrameListener. initSurface must run first, because it creates the holder that
 * openCamera registers with. openCamera then chooses and configures a camera, and the surface
 * callbacks start, restart and tear down the preview. Frames reach onPreviewFrame in NV21 format,
 * sized previewWidth by previewHeight, and displayRotation records the angle applied to the
 * preview.
 */
package app.camera.preview;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.camera.listener.PreviewFrameListener;
import app.camera.util.CameraUtils;
import app.net.util.LogUtils;

import java.io.IOException;
import java.util.List;

public class CameraPreview implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceView surfaceView;
    private SurfaceHolder holder;
    private Camera.Parameters parameters;
    private Camera camera;
    /**
     * Compared with CameraInfo.facing, so 1 selects a front-facing camera and 0 a back-facing one;
     * the default is front.
     */
    private int cameraId = 1;
    /**
     * Hardware index of the opened camera, which getCameraInfo and Camera.open expect instead of
     * the facing value.
     */
    private int cameraIndex;

    private int previewWidth;
    private int previewHeight;
    private int displayRotation;

    private Context context;
    private PreviewFrameListener frameListener;

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getCameraId() {
        return cameraId;
    }

    public int getDisplayRotation() {
        return displayRotation;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public CameraPreview(Context context) {
        this.context = context;
    }

    /**
     * Any exception is printed and swallowed so teardown keeps going; the field is nulled so later
     * calls see no camera.
     */
    private void releaseCamera() {
        try {

            if (camera != null) {
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initSurface(FrameLayout frameLayout, int id) {
        this.cameraId = id;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        surfaceView = new SurfaceView(context);
        holder = surfaceView.getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Height is width times 4/3, so a 1080-wide display gives 1440 tall, a 3:4 portrait box
        // matching the 480x640 preview target.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(display.getWidth(), display.getWidth() * 4 / 3);
        surfaceView.setLayoutParams(layoutParams);
        frameLayout.addView(surfaceView);
    }

    public void openCamera() {
        // Registering here is what lets surfaceChanged start the preview; surfaceDestroyed removes
        // the callback, so each new surface needs another openCamera.
        holder.addCallback(this);

        // A previously opened camera is stopped and released before another is opened.
        if (camera!=null){
            LogUtils.debug("-----------camerarelase--------------");
            camera.stopPreview();
            releaseCamera();
        }

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        // Opens the first camera whose facing equals cameraId. On a device with a single camera,
        // that camera is used whatever its facing. With several cameras and no match, camera stays
        // null.
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == cameraId) {
                camera = Camera.open(i);
                cameraIndex = i;
                break;
            } else {
                if (cameraCount == 1) {
                    camera = Camera.open(i);
                    cameraIndex = i;
                }
            }
        }


        // With no camera, parameters and preview sizes are left untouched and the method returns
        // quietly.
        if (camera == null) {
            return;
        }
        parameters = camera.getParameters();

        // Searches for a 640x480 size (landscape sensor order) and falls back to the narrowest
        // supported size; the supported list is sorted in place.
        Camera.Size previewSize = CameraUtils.getBestPreviewSize(parameters.getSupportedPreviewSizes(), 480, 640);

        previewWidth = previewSize.width;
        previewHeight = previewSize.height;

        // NV21 is the layout the listener receives, so frame consumers must decode it using
        // previewWidth and previewHeight.
        parameters.setPreviewFormat(ImageFormat.NV21);
        parameters.setPreviewSize(previewWidth, previewHeight);

        // Focus preference runs continuous picture, then fixed, infinity and continuous video,
        // else the first mode the camera lists.
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else {
            parameters.setFocusMode(focusModes.get(0));
        }
        parameters.setPreviewFrameRate(30);
        camera.setParameters(parameters);
    }

    /**
     * Only drops the context and listener references; the camera itself is released by
     * surfaceDestroyed or a later openCamera. Afterwards startPreview passes a null context and so
     * uses rotation 0.
     */
    public void release() {
        if (context != null) {
            context = null;
        }
        if (frameListener != null) {
            frameListener = null;
        }
    }

    public void setFrameListener(PreviewFrameListener frameListener) {
        this.frameListener = frameListener;
    }

    public void startPreview() {
        if (camera != null) {
            try {
                // Rotation is recomputed on each start, so a restart from surfaceChanged follows
                // the current screen rotation.
                displayRotation = CameraUtils.getDisplayOrientation(context, cameraIndex);
                camera.setPreviewDisplay(holder);
                camera.setDisplayOrientation(displayRotation);
                // Routes frames to onPreviewFrame; an IOException from setPreviewDisplay is
                // printed and the preview is not started.
                camera.setPreviewCallback(this);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * Frames are dropped while no listener is set; the listener receives the same buffer the
     * camera delivered.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        if (frameListener != null) {
            frameListener.onFrame(data);
        }
    }

    /**
     * Nothing to do here, because the preview is started from surfaceChanged, which follows
     * creation.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    /**
     * Restarts the preview so the display and orientation follow the new surface; with no camera
     * open it does nothing.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) {
            stopPreview();
            startPreview();
        }
    }

    /**
     * The preview is stopped before the camera is released, and the callback is removed from the
     * holder field, the one openCamera registered with.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopPreview();
        releaseCamera();
        this.holder.removeCallback(this);
    }

}
