/*
 * Opens the screen for a tapped information item, chosen by the item's info type string: photo
 * albums, external links, video articles, maps, two kinds of topic page, and a plain article for
 * any other type.
 */
package com.eldero.android.product.component;

import android.content.Context;

import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.traffic.lbsMap.LBSMapActivity;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;
import com.eldero.android.product.jst.activity.JSTWebViewActivity;

public class ListIntentMethod {

    public static void openInfoItem(Context mContext, InfoBean infosBean, String referer){
        //根据类型做不同跳转
        String type = infosBean.getInfoType();
        // A null info type throws NullPointerException here.
        switch (type) {
            case "4": //图集的处理
                PhotoBrowseActivity.start(mContext, infosBean, referer);
                break;
            case "5":   //外跳转处理
                JSTWebViewActivity.openUrlWithTopType(mContext,infosBean.getUrl(),infosBean.getInfoTitle(),"4");
                break;
            case "6":
                ArticleActivity.startWithVideo(mContext, infosBean, type, infosBean.getUrl(), infosBean.getImageUrl(), referer);
                break;
            case "7":   //地图
                String mapTyle = infosBean.getMapType();
                String coordinate = infosBean.getCoordinate();
                // A coordinate must contain a comma; without one neither map opens and the tap
                // does nothing. Only the first two comma-separated parts are used, so "120.1,30.2"
                // yields "120.1" and "30.2".
                boolean hasCoordinate = coordinate != null && !"".equals(coordinate) && coordinate.contains(",");
                if ("3".equals(mapTyle) && hasCoordinate) {
                    String[] split = coordinate.split(",");
                    // Street view needs the parts as doubles, so a non-numeric part throws
                    // NumberFormatException.
                    LBSStreetActivity.launch(mContext, Double.parseDouble(split[0]), Double.parseDouble(split[1]), referer);
                } else if (hasCoordinate){
                    LBSMapActivity.launch(mContext, coordinate.split(",")[0], coordinate.split(",")[1], infosBean.getAddress(), referer);
                }
                break;
            case "8":   //专题
                // Type "8" passes page type 2 and type "9" passes 1;
                // WrapFragmentActivity.showZtFragment turns 2 into a topic info list and 1 into a
                // ColumnScrollFragment.
                WrapFragmentActivity.startZtPage(mContext, infosBean.getZtId(), infosBean.getZtName(), 2, referer);
                break;
            case "9":   //专题
                WrapFragmentActivity.startZtPage(mContext, infosBean.getZtId(), infosBean.getZtName(), 1, referer);
                break;
            default: //详情的信息处理
                ArticleActivity.start(mContext, infosBean, referer);
                break;
        }

    }

    /**
     * The name the tab pages and the history and favourite lists call openInfoItem by.
     */
    public static void intentActivity(Context mContext, InfoBean infosBean, String referer){
        openInfoItem(mContext, infosBean, referer);
    }

}
