/*
 * Builds the Fragment a page shows for a column or a channel. Columns go through createFragment,
 * which picks a fragment class first by resource type and then by the show type or content type
 * string, passing the column id and flags to that class's newInstance. Channels always become a
 * Weex page whose URL is made from an offline base, a template path, and the channel's id and
 * name.
 */
package com.eldero.android.product.component;

import android.net.Uri;
import android.support.v4.app.Fragment;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.jssdklib.intent.WebViewActivityFragment;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.component.columnwithinfo.CardInfoListFragment;
import com.eldero.android.product.component.columnwithinfo.ColumnInfoListFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListBannerNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListStaggeredFragment;
import com.eldero.android.product.component.singleinfo.SingleInfoFragment;
import com.eldero.android.weexlib.intent.WXPageFragment;

public class FragmentFactory {
    /**
     * Starts from an empty Fragment, so an unmatched resourceType, or an unmatched channelShowType
     * under resource type "1", returns a blank page rather than null; switching on a null string
     * here throws NullPointerException.
     */
    private static Fragment createFragment(String columnId, String resourceType, String contentType, int fromTopMenu, String formTopTitle, String channelShowType, String ztId, boolean hideRefresh){
        Fragment fragment = new Fragment();
        switch (resourceType){
            case "1": {  //栏目
                switch (channelShowType){
                    case "1": //多资源栏目
                        fragment = ColumnMultiFragment.newInstance(columnId);
                        break;
                    case "2":  //资源列表带信息项样式（列表资源）
                        fragment = ColumnInfoListFragment.newInstance(columnId, hideRefresh);
                        break;
                    case "3":   //资源卡片带信息项（列表资源）
                        fragment = CardInfoListFragment.newInstance(columnId);
                        break;
                }
                break;
            }
            case "2": {
                switch (contentType) {
                    case "2":  // 列表带banner图
                        fragment = InfoListBannerNewFragment.newInstance(columnId, formTopTitle, fromTopMenu, hideRefresh);
                        break;
                    case "3":  //单篇直接展示
                        fragment = SingleInfoFragment.newInstance(columnId);
                        break;
                    case "4":  //卡片式图文列表
                        fragment = InfoListStaggeredFragment.newInstance(columnId, fromTopMenu);
                        break;
                    default: //其他类型：普通信息列表
                        fragment = InfoListNewFragment.newInstance(columnId, contentType, fromTopMenu, hideRefresh);
                        break;
                }
                break;
            }
            case "3": {
                // Only ztId is used in this case; the column id and the other arguments are
                // ignored.
                fragment = WebViewActivityFragment.newInstance(ztId, "", "", "1");
                break;
            }
        }
        return fragment;
    }

    public static Fragment createChannelFragment(ChannelBean channelBean) {
        String weexOffline = channelBean.getWeexOffline();
        String fragmentUrl = channelBean.getWeexurl();
        // When the weeDebug config flag is on, the offline base comes from the weexLocalUrl
        // setting instead of from the channel.
        if (ConfigUtils.getInstance().getBoolean("weeDebug",false)){
            weexOffline = ConfigUtils.getInstance().getString("weexLocalUrl","");
        }
        if (StringUtils.isEmpty(fragmentUrl)) {
            fragmentUrl = "JMP_JIM/views/product_common_template/layout.js";
        }

        // Records the chosen base in the platform AppConfig before the page is created.
        AppConfig.setWeexOfflineUrl(weexOffline);
        // Adds the query with "?", or with "&" if the path already has a query: for path "a.js"
        // and channel id 5 this gives base + "a.js?channelid=5&VIEW_TITLE=" followed by the
        // URL-encoded name; the id is not encoded.
        String url = weexOffline + fragmentUrl + (fragmentUrl.contains("?")?"&":"?") + "channelid=" + channelBean.getId() + "&VIEW_TITLE=" + Uri.encode(channelBean.getName());
        return WXPageFragment.newInstance(url);
    }

    public static Fragment createColumnFragment(ResourceBean resourceBean) {
        // Column pages built here always pass false for hideRefresh.
        return createFragment(resourceBean.getResourceId(),
                resourceBean.getResourceType(),
                resourceBean.getContentType(),
                resourceBean.getFromTopMenu(),
                resourceBean.getTopTitle(),
                resourceBean.getChannelShowType(),
                resourceBean.getZtId(),
                false);
    }

    /**
     * The name the news tab calls createColumnFragment by.
     */
    public static Fragment getfromClassify(ResourceBean resourceBean) {
        return createColumnFragment(resourceBean);
    }

}
