/*
 * Callbacks the comment presenter makes on CommentActivity: refresh results, appended older pages,
 * the end of paging, like and submit results. Presenter declares no methods.
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class CommentContract {

    public interface View extends BaseView {

        /**
         * The newest page, replacing what is shown.
         */
        void showComments(List<CommentBean> comments);

        /**
         * An older page, appended.
         */
        void showMoreComments(List<CommentBean> comments);

        void showEmptyComments();

        /**
         * position is the adapter index that was sent with the like request.
         */
        void onLikeSuccess(int position);

        void showSubmitResult(String message, boolean autoAudit);
    }

    public interface Presenter {

    }
}
