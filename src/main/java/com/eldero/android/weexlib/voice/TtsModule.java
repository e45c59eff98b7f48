/*
 * Reads text aloud for a page with one TtsUtils, created on the first speak and kept until the
 * activity is destroyed.
 */
package com.eldero.android.weexlib.voice;

import com.eldero.android.complat.utils.TtsUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

/**
 * 无障碍朗读 ("DHAccessibility"): reads a text aloud with TtsUtils; the reading stops with the page.
 */
public class TtsModule extends WXModule {

    private TtsUtils ttsUtils;

    @JSMethod
    public void speak(String text) {
        if (ttsUtils == null) {
            ttsUtils = new TtsUtils(mWXSDKInstance.getContext());
        }
        ttsUtils.speak(text);
    }

    @JSMethod
    public void pause() {
        // pause and resume do nothing before the first speak or after release, since no TtsUtils
        // exists then.
        if (ttsUtils != null) {
            ttsUtils.pause();
        }
    }

    @JSMethod
    public void resume() {
        if (ttsUtils != null) {
            ttsUtils.resume();
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (ttsUtils != null) {
            // Nulling after release makes a later speak create a fresh TtsUtils instead of reusing
            // the released one.
            ttsUtils.release();
            ttsUtils = null;
        }
    }
}
