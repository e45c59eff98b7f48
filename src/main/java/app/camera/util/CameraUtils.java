/*
 * Static helpers for the preview. One combines screen rotation and sensor mounting into the angle
 * for Camera.setDisplayOrientation. The other picks a preview size from a supported list ordered
 * by width.
 */
package app.camera.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraUtils {

    private static SizeComparator SIZE_COMPARATOR = new SizeComparator();

    /**
     * cameraId is a hardware index, and context must be an Activity because it is cast; a null
     * context yields 0.
     */
    public static int getDisplayOrientation(Context context, int cameraId) {

        if (context == null) return 0;

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);

        Activity activity = (Activity) context;
        WindowManager windowManager = activity.getWindowManager();
        int rotate = windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotate) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int orientation;
        // Front example: sensor 270 and screen 0 give (270+0)%360=270, then (360-270)%360=90, the
        // negation compensating for the mirrored preview. Back example: sensor 90 and screen 90
        // give (90-90+360)%360=0.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            orientation = (cameraInfo.orientation + degrees) % 360;
            orientation = (360 - orientation) % 360;
        } else {
            orientation = (cameraInfo.orientation - degrees + 360) % 360;
        }

       return orientation;
    }

    /**
     * Width and height are swapped in the match, so arguments 480 and 640 find a 640x480 size.
     * With no match, target reaches the list size and the narrowest size is returned.
     */
    public static Camera.Size getBestPreviewSize(List<Camera.Size> sizeList, int width, int height) {
        int target = 0;
        Collections.sort(sizeList, SIZE_COMPARATOR);
        Iterator<Camera.Size> iterator = sizeList.iterator();
        while (iterator.hasNext()) {
            Camera.Size size = iterator.next();
            if (size.width == height && size.height == width) {
                break;
            } else {
                target++;
            }
        }
        return target == sizeList.size() ? sizeList.get(0) : sizeList.get(target);
    }

    /**
     * Orders sizes by width alone, ascending; equal widths compare equal, so the stable
     * Collections.sort keeps their incoming order.
     */
    private static class SizeComparator implements Comparator<Camera.Size> {

        @Override
        public int compare(Camera.Size size1, Camera.Size size2) {
            if (size1.width == size2.width) {
                return 0;
            } else if (size1.width > size2.width) {
                return 1;
            } else {
                return -1;
            }
        }
    }

}
