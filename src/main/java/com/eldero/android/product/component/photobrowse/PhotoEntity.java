package com.eldero.android.product.component.photobrowse;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a photo set ("pic"), in their order.
 */
public class PhotoEntity {

    private List<PicsBean> pics = new ArrayList<>();

    public List<PicsBean> getPics() {
        return pics;
    }

    public static class PicsBean {

        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
