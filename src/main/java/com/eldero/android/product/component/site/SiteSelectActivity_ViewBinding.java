/*
 * Binds SiteSelectActivity's four injected view fields by looking each id up in the given view as
 * the required type, and clears them on unbind. unbind may run only once; a second call throws
 * IllegalStateException because the target reference is already null.
 */
package com.eldero.android.product.component.site;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;

public class SiteSelectActivity_ViewBinding implements Unbinder {

	private SiteSelectActivity target;

	public SiteSelectActivity_ViewBinding(SiteSelectActivity target, View view) {
		this.target = target;

		target.topBar = Utils.findRequiredViewAsType(view, R.id.top_toolbar, "field 'topBar'", JmTopBar.class);
		target.siteSortRl = Utils.findRequiredViewAsType(view, R.id.siteSort_rl, "field 'siteSortRl'", RecyclerView.class);
		target.sitRl = Utils.findRequiredViewAsType(view, R.id.site_rl, "field 'sitRl'", RecyclerView.class);
		target.nodataExp = Utils.findRequiredViewAsType(view, R.id.nodata_exp, "field 'nodataExp'", EmptyExpection.class);
	}

	@Override
	public void unbind() {
		SiteSelectActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared before the fields, so any later unbind fails fast.
		this.target = null;

		target.topBar = null;
		target.siteSortRl = null;
		target.sitRl = null;
		target.nodataExp = null;
	}
}
