package com.sensetime.liveness.silent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.sensetime.liveness.silent.util.SimpleImageStore;

import java.util.UUID;

/**
 * Stand-in for SenseTime's silent liveness screen (com.sensetime.liveness.silent.SilentLivenessActivity),
 * playing the front camera and the liveness detector. The face in front of the camera is handed
 * in with setFace (a test setter). With a face, the screen finishes with RESULT_OK, the image put
 * in SimpleImageStore under "result_image_key" and "result_deal_error_inner" false; with no face,
 * the user gives up and it finishes with RESULT_CANCELED.
 */
public class SilentLivenessActivity extends Activity {
    private static Bitmap face;

    /**
     * Test setter: the face the camera sees at the next liveness check.
     */
    public static synchronized void setFace(Bitmap bitmap) {
        face = bitmap;
    }

    private static synchronized Bitmap takeFace() {
        Bitmap bitmap = face;
        face = null;
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bitmap = takeFace();
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
        } else {
            String key = UUID.randomUUID().toString();
            SimpleImageStore.getInstance().put(key, bitmap);
            Intent data = new Intent();
            data.putExtra("result_deal_error_inner", false);
            data.putExtra("result_image_key", key);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
