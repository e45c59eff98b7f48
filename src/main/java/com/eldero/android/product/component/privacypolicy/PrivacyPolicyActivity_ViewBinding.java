/*
 * Binds the activity's three annotated view fields by looking each id up in the source view,
 * failing if a view is missing or of the wrong type. unbind clears those fields and the binder's
 * own target reference.
 */
package com.eldero.android.product.component.privacypolicy;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
    private PrivacyPolicyActivity target;

    public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
        this.target = target;

        target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.privacy_policy_web, "field 'webView'", WebView.class);
        target.nodataExp = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'nodataExp'", EmptyExpection.class);
    }

    @Override
    public void unbind() {
        PrivacyPolicyActivity target = this.target;
        // A second unbind throws, because the target reference was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopToolBar = null;
        target.webView = null;
        target.nodataExp = null;
    }
}
