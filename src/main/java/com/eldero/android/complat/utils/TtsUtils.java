package com.eldero.android.complat.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Reads a text aloud with the system TextToSpeech. The text is queued in pieces so that reading
 * can stop and go on from the piece it stopped in.
 * <ul>
 * <li>isStarted(): a text was given and is not read to its end yet;</li>
 * <li>isSpeaking(): reading is on (not paused by the user);</li>
 * <li>pause()/resume(): the user's pause and resume;</li>
 * <li>suspend(): stops the sound while the page is hidden but stays "speaking", so the page's
 * resume goes on reading.</li>
 * </ul>
 */
public class TtsUtils {

    private final TextToSpeech tts;
    private final List<String> pieces = new ArrayList<>();
    private volatile int current;
    private volatile boolean ready;
    private volatile boolean started;
    private volatile boolean speaking;

    public TtsUtils(Context context) {
        tts = new TextToSpeech(context.getApplicationContext(), this::onInit);
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                int done = Integer.parseInt(utteranceId);
                synchronized (pieces) {
                    if (!speaking || done != current) {
                        return;
                    }
                    current = done + 1;
                    if (current >= pieces.size()) {
                        started = false;
                        speaking = false;
                        current = 0;
                    }
                }
            }

            @Override
            public void onError(String utteranceId) {
                onDone(utteranceId);
            }
        });
    }

    private void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.CHINA);
            ready = true;
            if (speaking) {
                queueFrom(current);
            }
        }
    }

    public void speak(String text) {
        tts.stop();
        synchronized (pieces) {
            pieces.clear();
            pieces.addAll(split(text == null ? "" : text, TextToSpeech.getMaxSpeechInputLength()));
            current = 0;
            started = !pieces.isEmpty();
            speaking = started;
        }
        if (speaking && ready) {
            queueFrom(0);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void pause() {
        speaking = false;
        tts.stop();
    }

    public void suspend() {
        tts.stop();
    }

    public void resume() {
        if (!started) {
            return;
        }
        speaking = true;
        if (ready) {
            queueFrom(current);
        }
    }

    public void release() {
        started = false;
        speaking = false;
        tts.stop();
        tts.shutdown();
    }

    @SuppressWarnings("deprecation")
    private void queueFrom(int index) {
        tts.stop();
        for (int i = index; i < pieces.size(); i++) {
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, String.valueOf(i));
            tts.speak(pieces.get(i), i == index ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, params);
        }
    }

    /** Cuts after sentence ends, keeping every piece within max characters. */
    private static List<String> split(String text, int max) {
        List<String> result = new ArrayList<>();
        StringBuilder piece = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            piece.append(c);
            boolean end = "。！？!?；;\n".indexOf(c) >= 0;
            if (end || piece.length() >= max) {
                addPiece(result, piece);
            }
        }
        addPiece(result, piece);
        return result;
    }

    private static void addPiece(List<String> result, StringBuilder piece) {
        if (piece.toString().trim().length() > 0) {
            result.add(piece.toString());
        }
        piece.setLength(0);
    }
}
