/*
 * Tests ESSCScanCodeActivity, which is started for a result and reads the code that
 * CameraHelper.setCodeInView puts in view. The test expects it to finish with RESULT_OK and a
 * KeyValuePair under scanresult. A read code gives key 001 with the code as value, and an empty
 * code gives key 002 with an empty value. A third test sends light-sensor readings and checks that
 * the torch view is shown at 20 and hidden at 300.
 */
package hc.mhis.paic.com.essclibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import app.net.model.KeyValuePair;

import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.scan.camera.CameraHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ESSCScanCodeActivityTest {

    /**
     * Used by both scan tests. It goes through startScanActivity as a caller would, so request
     * code 1 and the intent are the ones the activity itself builds. It then launches the scanner
     * with that intent.
     */
    private KeyValuePair scan(String codeInView) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ESSCScanCodeActivity.startScanActivity(caller);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        // The code is set before the scanner is built and set up, so it is already in place when
        // the activity starts. The idle that follows runs whatever the activity posted to the main
        // looper.
        CameraHelper.setCodeInView(codeInView);
        ESSCScanCodeActivity scanner = Robolectric.buildActivity(ESSCScanCodeActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // A failed read is also expected to finish with RESULT_OK. Success or failure is told only
        // by the pair's key.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        return (KeyValuePair) result.getSerializableExtra("scanresult");
    }

    @Test
    public void scannedCodeGoesBackToTheCaller() {
        KeyValuePair pair = scan("https://essc.example/card?id=9");
        assertEquals("001", pair.getKey());
        assertEquals("https://essc.example/card?id=9", pair.getValue());
    }

    @Test
    public void unreadableCodeGoesBackAsFailure() {
        // An empty code is expected to come back as key 002 with an empty value.
        KeyValuePair pair = scan("");
        assertEquals("002", pair.getKey());
        assertEquals("", pair.getValue());
    }

    @Test
    public void torchButtonShowsOnlyInLowLight() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // Robolectric's sensor manager has no light sensor unless one is added. It is added here
        // before the activity is built, so the activity can find it.
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowSensors.addSensor(light);
        // With null set, this test only checks the torch view and never reads a scan result.
        CameraHelper.setCodeInView(null);
        ESSCScanCodeActivity scanner = Robolectric.buildActivity(ESSCScanCodeActivity.class).setup().get();
        View torch = scanner.findViewById(R.id.tv_light);

        // A reading of 20 is expected to show the torch and 300 to hide it again, so the switching
        // point lies somewhere between these two values.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(light).setValues(new float[]{20f}).build());
        assertEquals(View.VISIBLE, torch.getVisibility());
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(light).setValues(new float[]{300f}).build());
        assertEquals(View.GONE, torch.getVisibility());
    }
}
