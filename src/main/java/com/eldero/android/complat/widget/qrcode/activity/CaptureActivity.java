package com.eldero.android.complat.widget.qrcode.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.eldero.android.complat.widget.qrcode.camera.CameraScanner;

/**
 * Scans a QR code. The camera runs while the screen is in front; the first code decoded is
 * returned with RESULT_OK under the extra SCAN_RESULT. Back returns RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    public static final String SCAN_RESULT = "SCAN_RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(Color.BLACK);
        setContentView(preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CameraScanner.start(text -> runOnUiThread(() -> onDecoded(text)));
    }

    @Override
    protected void onPause() {
        CameraScanner.stop();
        super.onPause();
    }

    private void onDecoded(String text) {
        Intent data = new Intent();
        data.putExtra(SCAN_RESULT, text);
        setResult(RESULT_OK, data);
        finish();
    }
}
