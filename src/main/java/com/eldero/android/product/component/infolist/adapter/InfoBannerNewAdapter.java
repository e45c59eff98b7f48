package com.eldero.android.product.component.infolist.adapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.jst.adapter.JstInfoBannerNewAdapter;

import java.util.List;

/**
 * 轮播图 section: the banner of JstInfoBannerNewAdapter (type "7" classic, "8" the MZ style) under
 * the names the channel pages call it by.
 */
public class InfoBannerNewAdapter extends JstInfoBannerNewAdapter {

    public InfoBannerNewAdapter(LayoutHelper layoutHelper, String type) {
        super(layoutHelper, type);
    }

    public void setData(List<String> images, List<String> titles) {
        setBannerData(images, titles);
    }

    public void notifyRefresh(List<String> images, List<String> titles) {
        setBannerData(images, titles);
    }

    public void setOnItemClickListener(OnBannerClickListener listener) {
        setOnBannerClickListener(listener);
    }
}
