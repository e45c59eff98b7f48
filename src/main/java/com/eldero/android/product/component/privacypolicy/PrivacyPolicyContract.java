/*
 * Defines the view side as BaseView plus showContent, which receives the text to render; the
 * presenter side declares no methods.
 */
package com.eldero.android.product.component.privacypolicy;

import com.eldero.android.complat.base.BaseView;

public class PrivacyPolicyContract {
    public interface Presenter {

    }

    public interface View extends BaseView {
        void showContent(String content);
    }
}
