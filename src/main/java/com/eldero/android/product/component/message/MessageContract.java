/*
 * Declares the message list's view contract (show or append messages, an empty state, and showing
 * or hiding loading), next to a Presenter interface that declares no methods.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class MessageContract {

    public interface View extends BaseView {
        void showMessages(List<Message> messages);
        void appendMessages(List<Message> messages);
        void showEmpty();
        void showLoading();
        void hideLoading();
    }
    public interface Presenter {

    }
}
