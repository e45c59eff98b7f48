/*
 * Extends the shared web view screen with a share button. It reads the article passed in the
 * intent, shows or hides the share icon by a config flag, and on a tap opens a one-key share sheet
 * with the article's title, link and a thumbnail. A default thumbnail is written to the pictures
 * directory at start-up, so the sheet has a local image path for articles without an image.
 */
package com.eldero.android.product.component.article;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.utils.FastClickUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.ImageUtils;
import com.eldero.android.complat.utils.StorageUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoPresenter;
import com.eldero.android.product.config.AppConfig;

public class ArticleWebviewActivity extends WebviewActivity {

    private PhotoPresenter presenter;
    private InfoBean infoEntity;
    private String shareImgPath;

    @Override
    public int getLayoutId() {
        return R.layout.lightapp_webview;
    }

    @Override
    public void initViews() {
        super.initViews();
        presenter = new PhotoPresenter();
        if (getIntent() != null) {
            // Read under the key "INFO_ENTITY". showShareDialog dereferences it without a check,
            // so the caller has to supply it.
            infoEntity = getIntent().getParcelableExtra("INFO_ENTITY");
        }
        ImageView collectIv = (ImageView) findViewById(R.id.top_collect_iv);
        ImageView shareIV = (ImageView) findViewById(R.id.top_share_iv);
        // The collect icon is hidden unconditionally. The share icon's final visibility is decided
        // by AppConfig.ENABLE_FLAG_THREE just below.
        collectIv.setVisibility(View.GONE);
        shareIV.setVisibility(View.VISIBLE);
        if (AppConfig.ENABLE_FLAG_THREE) {
            shareIV.setVisibility(View.VISIBLE);
        } else {
            shareIV.setVisibility(View.GONE);
        }
        shareIV.setOnClickListener(v -> onCloseClick(v));
        prepareShareImage();
    }

    /**
     * 分享
     */
    private void onCloseClick(View view) {
        // Repeated taps within the FastClickUtils window are dropped, so only one share sheet
        // opens per burst of taps.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        showShareDialog();
    }

    /**
     * 分享获取缩略图
     */
    private void prepareShareImage() {
        try {
            // Thumbnails live under the pictures directory in share/. The default file is
            // generated from the launcher icon only when it is absent, and any storage failure is
            // printed and ignored.
            shareImgPath = StorageUtils.getPath(Environment.DIRECTORY_PICTURES) + "/share/";
            if (!FileUtils.exists(shareImgPath + "default.png")) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                ImageUtils.saveBitmap(bitmap, shareImgPath + "default.png",
                        Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示分享dialog
     */
    private void showShareDialog() {
        String shareContent = infoEntity.getShareUrl();
        String shareTitle = infoEntity.getInfoTitle();
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareContent);
        oks.setText(shareTitle + shareContent);
        if (infoEntity.getImageUrl() != null && !"".equals(infoEntity.getImageUrl())) {
            // Only the first entry of a comma-separated image list is used; for example,
            // "a.jpg,b.jpg" gives a.jpg. Its download is started through the photo presenter under
            // the article id, and the sheet is pointed at the share directory's <infoId>.png.
            String[] split = infoEntity.getImageUrl().split(",");
            presenter.downloadShareImage(infoEntity.getInfoId(), split[0]);
            oks.setImagePath(shareImgPath + infoEntity.getInfoId() + ".png");
        } else {
            oks.setImagePath(shareImgPath + "default.png");
        }
        // The remote image URL is set whenever the image field is non-null, including when it is
        // empty.
        if (infoEntity.getImageUrl() != null) {
            oks.setImageUrl(infoEntity.getImageUrl().split(",")[0]);
        }
        oks.setUrl(shareContent);
        oks.setSilent(false);
        oks.show(this);
    }
}
