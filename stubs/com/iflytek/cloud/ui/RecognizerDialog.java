package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for iFlytek MSC's speech recogniser dialog (com.iflytek.cloud.ui.RecognizerDialog),
 * playing the microphone and the speech service. Once shown, it listens: what the user says is
 * handed in with setSpeech (a test setter). It then answers, on the main thread, as iFlytek does:
 * a result holding the words (isLast false), a last result holding only the closing punctuation
 * (isLast true), and closes. While nothing has been said it keeps listening until dismissed.
 * Its window holds the TextView tagged "textlink".
 */
public class RecognizerDialog extends Dialog {
    private static String speech;

    private final Map<String, String> params = new HashMap<>();
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        TextView link = new TextView(context);
        link.setTag("textlink");
        content.addView(link);
        setContentView(content);
        if (initListener != null) {
            initListener.onInit(ErrorCode.SUCCESS);
        }
    }

    /**
     * Test setter: what the user says into the microphone next.
     */
    public static synchronized void setSpeech(String text) {
        speech = text;
    }

    private static synchronized String takeSpeech() {
        String text = speech;
        speech = null;
        return text;
    }

    public void setParameter(String key, String value) {
        params.put(key, value);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        new Handler(Looper.getMainLooper()).post(() -> {
            String text = takeSpeech();
            if (text == null || !isShowing()) {
                return;
            }
            if (listener != null) {
                listener.onResult(new RecognizerResult(result(1, false, text.trim().split("\\s+"))), false);
                listener.onResult(new RecognizerResult(result(2, true, new String[]{"。"})), true);
            }
            dismiss();
        });
    }

    private static String result(int sn, boolean last, String[] words) {
        try {
            JSONArray ws = new JSONArray();
            for (String word : words) {
                JSONObject cw = new JSONObject().put("sc", 0).put("w", word);
                ws.put(new JSONObject().put("bg", 0).put("cw", new JSONArray().put(cw)));
            }
            return new JSONObject().put("sn", sn).put("ls", last).put("bg", 0).put("ed", 0)
                    .put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
