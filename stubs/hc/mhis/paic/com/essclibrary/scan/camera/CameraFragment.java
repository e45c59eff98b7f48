package hc.mhis.paic.com.essclibrary.scan.camera;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the ESSC SDK's scanning fragment (hc.mhis.paic.com.essclibrary.scan.camera.CameraFragment):
 * shows the layout CameraHelper.attachCamera gave it and, while resumed, looks at what the
 * camera sees (CameraHelper.setCodeInView): a readable code goes to onAnalyzeSuccess with its
 * text (there is no frame picture, so the Bitmap is null), an unreadable one to onAnalyzeFailed;
 * with nothing in view it keeps waiting.
 */
public class CameraFragment extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraHelper.ScanCallback scanCallback;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            String text = CameraHelper.takeCodeInView();
            if (text == null) {
                handler.postDelayed(this, 200);
            } else if (scanCallback != null) {
                if (text.isEmpty()) {
                    scanCallback.onAnalyzeFailed();
                } else {
                    scanCallback.onAnalyzeSuccess(null, text);
                }
            }
        }
    };

    public void setScanCallback(CameraHelper.ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() != null ? getArguments().getInt(CameraHelper.ARG_LAYOUT) : 0;
        if (layoutId == 0) {
            return new FrameLayout(inflater.getContext());
        }
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(scan);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(scan);
        super.onPause();
    }
}
