/*
 * Adds a banner section above the paged info list. After each first page, the infos that have a
 * picture URL are copied in order into bannerInfos, and their first pictures and titles feed the
 * banner. A tap on banner index i opens bannerInfos.get(i), so the banner data and bannerInfos
 * must stay in the same order. newInstance passes content type "2".
 */
package com.eldero.android.product.component.infolist.fragment;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表带banner图: the info list with a banner of the first page's infos that have a picture.
 */
public class InfoListBannerNewFragment extends InfoListNewFragment {

    private InfoBannerNewAdapter bannerAdapter;
    /**
     * Same order and length as the images given to the banner; it is rebuilt on every first page.
     */
    private List<InfoBean> bannerInfos = new ArrayList<>();

    public static InfoListBannerNewFragment newInstance(String columnId, String title, int fromTopMenu, boolean hideRefresh) {
        InfoListBannerNewFragment fragment = new InfoListBannerNewFragment();
        fragment.setArguments(buildArgs(columnId, "2", title, fromTopMenu, hideRefresh));
        return fragment;
    }

    @Override
    protected void addHeaderAdapters(List<DelegateAdapter.Adapter> adapters) {
        bannerAdapter = new InfoBannerNewAdapter(new SingleLayoutHelper(), "7");
        // The lambda reads the field at tap time, so it always sees the latest first page's list.
        bannerAdapter.setOnItemClickListener(position -> openInfo(bannerInfos.get(position)));
        adapters.add(bannerAdapter);
    }

    @Override
    protected void onFirstPage(List<InfoBean> infos) {
        // A new list is assigned rather than the old one cleared, so taps are checked against this
        // page's infos only.
        bannerInfos = new ArrayList<>();
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (InfoBean info : infos) {
            // Infos without a picture are left out, so a banner index is not the same as the
            // info's position in the list below.
            if (!StringUtils.isEmpty(info.getImageUrl())) {
                bannerInfos.add(info);
                // The first of several pictures, in the big size.
                images.add(info.getImageUrl().split(",")[0].replaceAll("_middle", "_big"));
                titles.add(info.getInfoTitle());
            }
        }
        bannerAdapter.setData(images, titles);
    }
}
