package com.eldero.android.product.component.article;

import android.app.Activity;

import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;

import java.util.ArrayList;

/**
 * Called from the article page to open the photo browser for its images.
 */
public class WebViewInterfaceMethods {

    private Activity activity;

    private String subContent;

    private String title;

    private int curPos;

    private boolean isline = false;

    public WebViewInterfaceMethods(Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 用于与网页端交互，通过网页端传来的一系列的图片url，跳转到一个新的Activity进行展示
     * 对图片进行浏览
     *
     * @param imgs      以分号分隔的图片地址
     * @param clickImg  图片的路径
     * @param subDetail 显示的内容，切字符串的形式是 图片的简洁介绍;新闻的标题
     */
    public void openPhotoBrowse(final String imgs, String clickImg, String subDetail) {
        // subDetail has the form "summary;title". Parts that are missing keep the values from an
        // earlier call.
        String[] subContents = subDetail.split(";");
        if (subContents.length > 0) {
            subContent = subContents[0];
        }
        if (subContents.length > 1) {
            title = subContents[1];
        }
        String[] strs = imgs.split(";");
        isline = false;
        curPos = 0;
        ArrayList<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < strs.length; i++) {
            // The separator line image is left out of the list. isline is set once a separator
            // is seen in this call, and later positions are taken from imgUrls. For "a;line;b"
            // with b clicked, curPos is 1.
            if (!"file:///android_asset/images/line.png".equals(strs[i])) {
                imgUrls.add(strs[i]);
            } else {
                isline = true;
            }
            if (clickImg.equals(strs[i])) {
                if (isline) {
                    curPos = imgUrls.size() - 1;
                } else
                    curPos = i;
            }
        }
        PhotoBrowseActivity.start(activity, imgUrls, title, subContent, curPos);
    }
}
