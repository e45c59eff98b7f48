/*
 * Hosts a JZVideoPlayerStandard player as this Weex component's view, sized to fill its parent.
 * Weex attribute updates come in through setProperty or the annotated setters. The setters read
 * the player from the mJZVideo field, which is set when the host view is created, and each one
 * does nothing until getHostView() is non-null.
 */
package com.eldero.android.weexlib.component;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

import com.eldero.android.complat.image.loader.ImageRequestBuilder;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXUtils;

/**
 * 视频播放器组件
 */

public class WXJZVideo extends WXComponent<FrameLayout> {

  /**
   * Same object as the host view; it is assigned only in initComponentHostView, so the setters
   * check getHostView() before using it.
   */
  private JZVideoPlayerStandard mJZVideo;

  public WXJZVideo(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
    super(instance, parent, type, basicComponentData);
  }

  public WXJZVideo(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
    super(instance, parent, basicComponentData);
  }

  @Override
  protected FrameLayout initComponentHostView(Context context) {
    // This local shadows the field; the assignment below is what lets the setters reach the
    // player.
    JZVideoPlayerStandard mJZVideo = new JZVideoPlayerStandard(context);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);

    mJZVideo.setLayoutParams(layoutParams);
    this.mJZVideo = mJZVideo;
    return mJZVideo;
  }

  @WXComponentProp(name = "autoPlay")
  private void setAutoPlay(boolean autoPlay) {
    if (getHostView() == null) {
      return;
    }
    if (autoPlay){
      // Only true acts; false leaves any current playback running.
      mJZVideo.startVideo();
    }
  }


  @WXComponentProp(name = "playStatus")
  private void setPlaystatus(String playStatus) {
    if (TextUtils.isEmpty(playStatus) || getHostView() == null) {
      return;
    }
    // "play" sets state 3 and "pause" sets state 5; any other non-empty string is ignored.
    if(playStatus.equals("play")){
      mJZVideo.setState(3);
    }else if(playStatus.equals("pause")){
      mJZVideo.setState(5);
    }
  }

  private void setPoster(String url) {
    if (TextUtils.isEmpty(url) || getHostView() == null) {
      return;
    }
    // The poster goes into the player's thumbnail view, cropped to fill it.
    ImageView imageView = mJZVideo.thumbImageView;
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    new ImageRequestBuilder().load(url).into(imageView).show();
  }

  @WXComponentProp(name = "src")
  public void setSrc(String videoUrl) {
    if (TextUtils.isEmpty(videoUrl) || getHostView() == null) {
      return;
    }
    mJZVideo.setUp(videoUrl, 1, "");
  }

  @Override
  protected boolean setProperty(String key, Object param) {
    // Each handled key returns true even when its value converts to null, so that key never
    // reaches super.setProperty; all other keys fall through to it.
    switch (key) {
      case "poster":
        String poster = WXUtils.getString(param, null);
        if (null != poster) {
          setPoster(poster);
        }
        return true;
      case "autoPlay":
        Boolean autoPlay = WXUtils.getBoolean(param, null);
        if (null != autoPlay) {
          setAutoPlay(autoPlay);
        }
        return true;
      case "playStatus":
        String playStatus = WXUtils.getString(param, null);
        if (null != playStatus) {
          setPlaystatus(playStatus);
        }
        return true;
      case "src":
        String url = WXUtils.getString(param, null);
        if (null != url) {
          setSrc(url);
        }
        return true;
    }

    return super.setProperty(key, param);
  }
}
