/*
 * Scanning screen that hosts a camera fragment, returns the scan outcome to its caller, and shows
 * a torch button when the surroundings are dark. onInit binds and colors the toolbar, attaches the
 * camera layout and scan callback to a new CameraFragment, initializes EsscSdk with "scan", and
 * starts listening to the light sensor. onStart then looks up the torch button inside the
 * fragment's view: sensor readings toggle its visibility and clicks toggle the torch. Both a
 * successful and a failed analysis end the activity with RESULT_OK and a KeyValuePair stored under
 * "scanresult". When the activity is finishing, onPause turns the torch off and drops the sensor
 * listener.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.model.KeyValuePair;

import sdk.core.android.lib.common.log.LogUtils;

import hc.mhis.paic.com.essclibrary.EsscSdk;
import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.scan.camera.CameraFragment;
import hc.mhis.paic.com.essclibrary.scan.camera.CameraHelper;

public class ESSCScanCodeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Last torch state sent to CameraHelper; it starts off and flips on each torch click.
     */
    private boolean flashOn = false;
    private CameraFragment cameraFragment;
    private SensorManager sensorManager;
    private TextView lightView;
    private ImageView backButton;
    private RelativeLayout toolbar;
    private TextView titleView;

    private void initCamera() {
        cameraFragment = new CameraFragment();
        // The layout and the scan callback are set before the fragment is committed, so both are
        // in place when it starts.
        CameraHelper.attachCamera(cameraFragment, R.layout.essc_camera);
        cameraFragment.setScanCallback(scanCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, cameraFragment).commit();
    }

    private void registerLightSensor() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // Registered here; removed in onPause when finishing, or in onDestroy.
        sensorManager.registerListener(lightSensorListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }


    private void applyColors() {
        // Each color is applied only when the theme supplied it, because the BaseActivity helpers
        // parse the string and would throw on null.
        if (!TextUtils.isEmpty(titleBarColor))
            setTitleBarColor(toolbar);
        if (!TextUtils.isEmpty(titleTextColor))
            setTitleTextColor(titleView);
        if (!TextUtils.isEmpty(iconColor))
            tintIcon(backButton, R.mipmap.essc_iv_back);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.sc_iv_back);
        backButton.setOnClickListener(this);
        toolbar = (RelativeLayout) findViewById(R.id.sc_toolbar);
        titleView = (TextView) findViewById(R.id.tv_sctitle);
        applyColors();
    }

    public static void startScanActivity(Activity activity) {
        Intent intent = new Intent(activity, ESSCScanCodeActivity.class);
        // The caller's onActivityResult receives the scan result under request code 1.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initViews();
        initCamera();
        EsscSdk.init(this, "scan");
        registerLightSensor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.essc_activity_scancode;
    }


    // 光线较暗时显示手电筒按钮
    private SensorEventListener lightSensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            float value = sensorEvent.values[0];
            // lightView is only set in onStart, so readings that arrive earlier are ignored.
            if (lightView != null) {
                // Readings under 80 show the torch button; for example, 50 shows it and 120 hides
                // it.
                lightView.setVisibility(value < 80 ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };
    CameraHelper.ScanCallback scanCallback = new CameraHelper.ScanCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            LogUtils.log("scan", "成功" + result);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // "001" marks a decoded result, and the failure path uses "002" with empty text. Both
            // paths return RESULT_OK, so callers tell them apart by the pair, not the result code.
            KeyValuePair pair = new KeyValuePair("001", result);
            bundle.putSerializable("scanresult", pair);
            intent.putExtras(bundle);
            ESSCScanCodeActivity.this.setResult(RESULT_OK, intent);
            finish();

        }

        @Override
        public void onAnalyzeFailed() {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            KeyValuePair pair = new KeyValuePair("002", "");
            bundle.putSerializable("scanresult", pair);
            intent.putExtras(bundle);
            ESSCScanCodeActivity.this.setResult(RESULT_OK, intent);
            finish();
            LogUtils.log("scan", "失败");

        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sc_iv_back) {
            finish();
        } else if (id == R.id.tv_light) {
            // Same as !flashOn: the new state is sent to the torch first, then stored.
            boolean flash = flashOn ? false : true;
            CameraHelper.setTorch(flash);
            flashOn = flash;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes the listener when the activity is destroyed after an onPause that did not
        // see it finishing.
        if (sensorManager != null) {
            sensorManager.unregisterListener(lightSensorListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a finishing activity releases the torch and sensor here; an ordinary pause keeps
        // both active.
        if (isFinishing()) {
            LogUtils.print("scanDestory");
            CameraHelper.setTorch(false);
            if (sensorManager != null) {
                sensorManager.unregisterListener(lightSensorListener);
            }
        } else {
            LogUtils.print("scanPause");

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (cameraFragment != null) {
            // This needs the fragment's view to exist by now, because getView() returns null
            // before the fragment has created it.
            lightView = (TextView) cameraFragment.getView().findViewById(R.id.tv_light);
            lightView.setOnClickListener(this);
        }
    }
}
