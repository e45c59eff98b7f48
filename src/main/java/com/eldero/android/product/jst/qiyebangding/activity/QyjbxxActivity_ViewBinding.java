/*
 * Fills the sixteen view fields of a QyjbxxActivity from a view tree by id and type, and sets them
 * all back to null on unbind. The constructors must run after the content view is set, and unbind
 * may be called only once.
 */
package com.eldero.android.product.jst.qiyebangding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.ProgressWheel;

public class QyjbxxActivity_ViewBinding implements Unbinder {
  private QyjbxxActivity target;

  @UiThread
  public QyjbxxActivity_ViewBinding(QyjbxxActivity target) {
    // Uses the decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QyjbxxActivity_ViewBinding(QyjbxxActivity target, View source) {
    this.target = target;

    // Every field is required. A missing id, or a view whose class differs from the one passed,
    // throws with the field name in the message, so renaming an id in the layout needs the same
    // change here and in the activity's BindView annotations.
    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.info_nodata_tv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'info_nodata_tv'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", ImageView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_shiming = Utils.findRequiredViewAsType(source, R.id.tv_shiming, "field 'tv_shiming'", TextView.class);
    target.tv_frdb = Utils.findRequiredViewAsType(source, R.id.tv_frdb, "field 'tv_frdb'", TextView.class);
    target.tv_dh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tv_dh'", TextView.class);
    target.tv_rq = Utils.findRequiredViewAsType(source, R.id.tv_rq, "field 'tv_rq'", TextView.class);
    target.tv_tyxydm = Utils.findRequiredViewAsType(source, R.id.tv_tyxydm, "field 'tv_tyxydm'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.bt_jiebang = Utils.findRequiredViewAsType(source, R.id.bt_jiebang, "field 'bt_jiebang'", Button.class);
    target.bt_moren = Utils.findRequiredViewAsType(source, R.id.bt_moren, "field 'bt_moren'", Button.class);
    target.bt_sqgl = Utils.findRequiredViewAsType(source, R.id.bt_sqgl, "field 'bt_sqgl'", Button.class);
    // Binding only stores references; visibility and listeners are set later by the activity's
    // initView and initData.
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QyjbxxActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be released with the layout; the activity must not touch
    // them afterwards.
    target.im_top_back = null;
    target.tv_title = null;
    target.info_nodata_tv = null;
    target.progressbar = null;
    target.emptyview = null;
    target.tv_1 = null;
    target.tv_shiming = null;
    target.tv_frdb = null;
    target.tv_dh = null;
    target.tv_rq = null;
    target.tv_tyxydm = null;
    target.tv_address = null;
    target.bt_jiebang = null;
    target.bt_moren = null;
    target.bt_sqgl = null;
    target.rl_all = null;
  }
}
