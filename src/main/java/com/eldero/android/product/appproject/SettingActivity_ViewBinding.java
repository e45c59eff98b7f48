/*
 * Finds each bound view of SettingActivity by id in the given root view and stores it in the
 * matching field; if a view is missing or has the wrong type, the lookup fails and names the
 * field. unbind sets all sixteen fields back to null.
 */
package com.eldero.android.product.appproject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.UpdateVersionView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; whether it is null is the only record of whether the
   * bindings are still active.
   */
  private SettingActivity activity;

  public SettingActivity_ViewBinding(SettingActivity activity, View source) {
    this.activity = activity;

    activity.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    activity.fontsizeL1 = Utils.findRequiredViewAsType(source, R.id.fontsize_l1, "field 'fontsizeL1'", LinearLayout.class);
    activity.zhong = Utils.findRequiredViewAsType(source, R.id.zhong, "field 'zhong'", TextView.class);
    activity.pushLl = Utils.findRequiredViewAsType(source, R.id.push_ll, "field 'pushLl'", LinearLayout.class);
    activity.push_bg = Utils.findRequiredViewAsType(source, R.id.push_chooseimg, "field 'push_bg'", ImageView.class);
    activity.clearCacheL1 = Utils.findRequiredViewAsType(source, R.id.clear_cache_l1, "field 'clearCacheL1'", LinearLayout.class);
    activity.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'cacheSizeTv'", TextView.class);
    activity.checkUpdateLl = Utils.findRequiredViewAsType(source, R.id.check_update_ll, "field 'checkUpdateLl'", LinearLayout.class);
    activity.checkUpdateNew = Utils.findRequiredViewAsType(source, R.id.check_update_new, "field 'checkUpdateNew'", TextView.class);
    activity.checkVersionTv = Utils.findRequiredViewAsType(source, R.id.check_version_tv, "field 'checkVersionTv'", TextView.class);
    activity.feedbackL1 = Utils.findRequiredViewAsType(source, R.id.feedback_l1, "field 'feedbackL1'", LinearLayout.class);
    activity.shareappLl = Utils.findRequiredViewAsType(source, R.id.shareapp_l1, "field 'shareappLl'", LinearLayout.class);
    activity.ahoutusL1 = Utils.findRequiredViewAsType(source, R.id.ahoutus_l1, "field 'ahoutusL1'", LinearLayout.class);
    activity.updateVersionView = Utils.findRequiredViewAsType(source, R.id.update_version, "field 'updateVersionView'", UpdateVersionView.class);
    activity.policy = Utils.findRequiredViewAsType(source, R.id.policy, "field 'policy'", LinearLayout.class);
    activity.privacy = Utils.findRequiredViewAsType(source, R.id.privacy, "field 'privacy'", LinearLayout.class);
  }

  /**
   * The activity reference is set to null first, so a second call finds it null and throws instead
   * of clearing the fields twice.
   */
  @Override
  public void unbind() {
    SettingActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mTopToolBar = null;
    target.fontsizeL1 = null;
    target.zhong = null;
    target.pushLl = null;
    target.push_bg = null;
    target.clearCacheL1 = null;
    target.cacheSizeTv = null;
    target.checkUpdateLl = null;
    target.checkUpdateNew = null;
    target.checkVersionTv = null;
    target.feedbackL1 = null;
    target.shareappLl = null;
    target.ahoutusL1 = null;
    target.updateVersionView = null;
    target.policy = null;
    target.privacy = null;
  }
}
