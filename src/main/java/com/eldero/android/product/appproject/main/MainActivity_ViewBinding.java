/*
 * Binds MainActivity's three annotated view fields from the given root view and clears them again
 * on unbind.
 */
package com.eldero.android.product.appproject.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.AttachButton;
import com.eldero.android.product.widget.AttachSideButton;
import com.eldero.android.product.widget.UpdateVersionView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup is required: Utils.findRequiredViewAsType fails when the id is missing or
        // the view has another type, naming the field in the message.
        target.updateVersionView = Utils.findRequiredViewAsType(source, R.id.update_version, "field 'updateVersionView'", UpdateVersionView.class);
        target.debugAsBtn = Utils.findRequiredViewAsType(source, R.id.asBtn_debug, "field 'debugAsBtn'", AttachSideButton.class);
        target.robotImage = Utils.findRequiredViewAsType(source,R.id.robot_image,"field 'robotImage'", AttachButton.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.updateVersionView = null;
        target.debugAsBtn = null;
        target.robotImage = null;
    }
}
