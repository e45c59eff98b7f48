/*
 * Binds the web screen's title text, close and refresh buttons, Cordova web view, error panel,
 * progress bar, loading image and header bar into the activity, then nulls them on unbind.
 * ButterKnife.bind in the activity's onCreate runs this constructor before super.init, so the
 * webView field is set when makeWebView reads it. Each lookup is required and throws if an id is
 * missing or its view has another type.
 */
package com.eldero.android.product.jst.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

import org.apache.cordova.engine.SystemWebView;

public class JSTWebViewActivity_ViewBinding implements Unbinder {
  private JSTWebViewActivity target;

  public JSTWebViewActivity_ViewBinding(JSTWebViewActivity target, View source) {
    this.target = target;

    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title, "field 'title_txt'", TextView.class);
    target.close_r1 = Utils.findRequiredViewAsType(source, R.id.top_close, "field 'close_r1'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.cordova_webview, "field 'webView'", SystemWebView.class);
    target.errorRl = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorRl'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.top_refresh_r1, "field 'refreshLayout'", RelativeLayout.class);
    target.top_rl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'top_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    JSTWebViewActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.close_r1 = null;
    target.webView = null;
    target.errorRl = null;
    target.progressBar = null;
    target.loading = null;
    target.refreshLayout = null;
    target.top_rl = null;
  }
}
