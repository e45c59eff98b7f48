/*
 * Checks that the component registered for the Weex "video" tag is a WXJZVideo whose host view is
 * a JZVideoPlayerStandard, and that setting "src" hands that address to the player.
 */
package com.eldero.android.weexlib.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;

import cn.jzvd.JZVideoPlayerStandard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WXJZVideoTest {

    @Test
    public void videoTagPlaysItsSource() throws Exception {
        WeexPages.initEngine();
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/video.js", "");

        WXJZVideo video = (WXJZVideo) WXSDKEngine.getComponentHolder("video")
                .createInstance(new WXSDKInstance(page), null, null);
        // createView must run before setProperty, so there is a player to receive the source.
        video.createView();
        // setProperty must return true, meaning the component handled the src key itself.
        assertTrue(video.setProperty("src", "https://gov-app.example/v/1.mp4"));

        JZVideoPlayerStandard player = (JZVideoPlayerStandard) video.getHostView();
        assertEquals("https://gov-app.example/v/1.mp4", player.getCurrentUrl());
    }
}
