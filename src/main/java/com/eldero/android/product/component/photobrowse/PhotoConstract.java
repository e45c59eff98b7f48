/*
 * Holds the screen's View callbacks and an empty Presenter interface. PhotoBrowseActivity
 * implements View and receives photo, favourite and comment-count results through it.
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.base.BaseView;

import java.util.ArrayList;

public class PhotoConstract {

    public interface View extends BaseView {

        void setCollected(boolean collected);

        void toLogin();

        void showPhotos(PhotoEntity photoEntity, ArrayList<String> imgUrls);

        void showCommentNum(String commentNum);
    }

    public interface Presenter {

    }
}
