package com.eldero.android.weexlib.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * A share result listener for callers that only want to hear of a finished share: errors and
 * cancels are dropped unless overridden.
 */
public abstract class ShareCallback implements PlatformActionListener {

    @Override
    public void onError(Platform platform, int action, Throwable t) {
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }
}
