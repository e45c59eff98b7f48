/*
 * Checks that CameraPreview, given two fake cameras registered through Robolectric's ShadowCamera,
 * picks the front one, works out its display rotation and puts one preview view into the frame it
 * is given. The calls run in the order initSurface, openCamera, startPreview.
 */
package app.camera.preview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraPreviewTest {

    /**
     * Registers a fake camera at this index with the given facing and sensor orientation, so that
     * getCameraInfo and getNumberOfCameras report it.
     */
    private static void addCamera(int index, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(index, info);
    }

    @Test
    public void frontCameraAtIndexZeroIsOpenedAndTurnedAsTheFrontOne() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK, 0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        CameraPreview preview = new CameraPreview(activity);

        preview.initSurface(frame, Camera.CameraInfo.CAMERA_FACING_FRONT);
        preview.openCamera();
        preview.startPreview();

        // With the display unrotated, a mirrored front sensor at 270 gives (360 - 270) % 360 = 90.
        assertEquals(90, preview.getDisplayRotation());
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, preview.getCameraId());
        assertEquals(1, frame.getChildCount());
    }
}
