/*
 * Shows one news item in detail: the article HTML in a WebView, an optional video player, a bottom
 * bar for comments, favourites, sharing, reader settings and text-to-speech. newInstance packs the
 * item into the arguments, and initView reads them back before building the WebView and video
 * player. loadData then asks ArticlePresenter for the favourite state, comment count, a click
 * statistic and the article itself. The presenter answers through showArticle, setRefreshing,
 * showMessage and showError. Once the HTML finishes loading, onPageFinished applies the stored
 * font and colour settings through JavaScript, and onClick changes them later; the lifecycle
 * callbacks pause and release speech, video and the WebView.
 */
package com.eldero.android.product.component.article;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayerStandard;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.config.BaseConfig;
import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.complat.utils.FastClickUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.ImageUtils;
import com.eldero.android.complat.utils.PathUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.TtsUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoPresenter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.jst.bean.InfoReadBean;
import com.eldero.android.weexlib.intent.WXPageActivity;

import java.util.HashMap;
import java.util.Objects;

/**
 * 资讯详情Fragment
 */
public class ArticleFragment extends BaseFragment<ArticlePresenter> implements ArticleContract.View,View.OnClickListener {

    /**
     * Argument keys shared by newInstance (writer) and initView (reader); FROM is only written
     * here.
     */
    public static final String INFO_ENTITY = "INFO_ENTITY";
    public static final String INFO_TYPE = "INFO_TYPE";
    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String VIDEO_IMG = "VIDEO_IMG";
    public static final String FROM = "FROM";

    @BindView(R.id.nodata_exp)
    EmptyExpection nodataExp;
    @BindView(R.id.top_toolbar)
    JmTopBar top_toolbar;
    @BindView(R.id.video_viewstub)
    ViewStub videoVs;
    @BindView(R.id.content_comment)
    TextView commentBtn;
    @BindView(R.id.comment_num_txt)
    TextView commentNumTxt;
    @BindView(R.id.iscommentr1)
    LinearLayout commentR1;
    @BindView(R.id.content_collect)
    ImageView collectBtn;
    @BindView(R.id.content_share)
    LinearLayout shareBtn;//分享
    @BindView(R.id.font_set)
    LinearLayout setFontBtn;
    @BindView(R.id.webview_linearlayout)
    LinearLayout mLinearLayout;



    // 控件
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_text_size)
    LinearLayout ll_text_size;//字体大小
    @BindView(R.id.size01)
    TextView size01;
    @BindView(R.id.size02)
    TextView size02;
    @BindView(R.id.size03)
    TextView size03;
    @BindView(R.id.size04)
    TextView size04;
    @BindView(R.id.size05)
    TextView size05;
    @BindView(R.id.size06)
    TextView size06;

    @BindView(R.id.ll_color)
    LinearLayout ll_color; //背景颜色
    @BindView(R.id.bg_btn)
    LinearLayout bg_btn;
    @BindView(R.id.voice_btn)
    LinearLayout voice_btn;
    @BindView(R.id.color01)
    RelativeLayout color01;
    @BindView(R.id.color02)
    RelativeLayout color02;
    @BindView(R.id.color03)
    RelativeLayout color03;
    @BindView(R.id.color04)
    RelativeLayout color04;
    @BindView(R.id.color05)
    RelativeLayout color05;

    /**
     * Used only for sharing, to fetch the item's first image into the share folder under the item
     * id.
     */
    private PhotoPresenter photoPresenter;

    private InfoBean infoEntity;

    /**
     * Stays null unless the info type is "6", so every video call below is guarded by a null
     * check.
     */
    private JZVideoPlayerStandard videoView;
    private WebView webView;
    /**
     * Starts as an empty entity so the share and speech actions have an object to read before
     * showArticle replaces it.
     */
    private ArticleEntity mArticleEntity = new ArticleEntity();

    private String infotype;
    private String videoUrl;
    private String videoImg;

    /**
     * Mirrors the server's favourite state as reported through setRefreshing, and decides whether
     * a collect click adds or removes.
     */
    private boolean isCollection;
    /**
     * Folder path ending in "/share/", filled by saveShareImage; the share action appends
     * "default.png" or "<infoId>.png" to it.
     */
    private String shareImgPath;//分享图片存储路径
    private LoadingDialog mTipDialog;
    private TtsUtils ttsUtil;

    /**
     * Current reader settings passed to the page's doZoom and doColor functions; they stay empty
     * if the stored position matches no switch case in initViewState.
     */
    private String font_size = "";
    private String line_height = "";
    private String bg_color = "";
    private String text_color = "";

    /**
     * Arguments go through a Bundle, not fields, so that the framework can hand them back when it
     * rebuilds the fragment.
     */
    public static ArticleFragment newInstance(InfoBean infoBean,String infoType,String videoUrl,String videoImg
                                        ,String from) {
        Bundle args = new Bundle();
        args.putParcelable(INFO_ENTITY, infoBean);
        args.putString(INFO_TYPE, infoType);
        args.putString(VIDEO_URL, videoUrl);
        args.putString(VIDEO_IMG, videoImg);
        args.putString(FROM, from);

        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 为兼容5.0以下,使用的返回上个页面的Activity的回调变量
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * 为兼容5.0或以上,使用的返回上个页面的Activity的回调变量
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Request code the Lollipop-and-later file chooser passes to startActivityForResult and that
     * onActivityResult matches.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Request code of the pre-Lollipop upload branch in onActivityResult, which hands its result
     * to mUploadMessage.
     */
    private final static int FILECHOOSER_RESULTCODE = 200;

    @Override
    protected int getLayoutId() {
        return R.layout.article_fragment;
    }

    @Override
    public void initPresenters() {
        // The article presenter serves the view contract; the photo presenter is a second one that
        // only the share action uses.
        presenter = new ArticlePresenter();
        photoPresenter = new PhotoPresenter();
    }

    @Override
    public void showEmpty() {
        // Despite its name, this reaction to an empty state opens the login page in a Weex page
        // activity.
        WXPageActivity.start(getActivity(), BaseConfig.LOGIN_URL,"登录");
    }

    @Override
    public void showArticle(ArticleEntity articleEntity, String html) {
        // Stored so the speech and share actions can read the content, title, subtitle and
        // download URL later.
        this.mArticleEntity = articleEntity;
        mTipDialog.dismiss();
        setFontBtn.setEnabled(true);
        collectBtn.setEnabled(true);
        shareBtn.setEnabled(true);
        commentBtn.setEnabled(true);

        // The video player is inflated hidden in initVideoPlayer and is shown only once the
        // article text arrives.
        if(videoView!=null){
            videoView.setVisibility(View.VISIBLE);
        }
        // An empty base URL is passed; once the HTML loads, onPageFinished fires and applies the
        // reader settings.
        webView.loadDataWithBaseURL("",html,"text/html","utf-8","");
    }

    @Override
    public void showMessage(String oc) {
        // Despite its name, the text shown here is the comment count that loadCommentCount
        // produces.
        commentNumTxt.setText(oc);
        commentNumTxt.setVisibility(View.VISIBLE);
    }


    @Override
    public void setRefreshing(final boolean isRefresh) {
        // Despite its name, the flag is the favourite state, so the icon and the next collect
        // click follow it.
        isCollection =isRefresh ;
        if (isCollection){
            collectBtn.setImageResource(R.drawable.article_collectbtn_press);
        }else{
            collectBtn.setImageResource(R.drawable.article_collectbtn);
        }
    }

    @Override
    public void showError(String error) {
        // Closes the loading dialog opened in loadData so a failed load does not leave it on
        // screen.
        mTipDialog.dismiss();
        ToastUtils.showShort(error);
    }

    @Override
    protected void loadData() {
        // Relies on initView having created mTipDialog and read infoEntity; with no item, only the
        // read-record step runs, and it returns early.
        if(infoEntity!=null){
            mTipDialog.show();
            presenter.checkCollected(infoEntity.getInfoId());
            // The trailing 1 matches the "1" that the comment button passes to CommentActivity.
            presenter.loadCommentCount(infoEntity.getResourceId(),infoEntity.getInfoId(),1);
            presenter.reportStatistics(infoEntity.getResourceId(),infoEntity.getInfoId(),"clicked");//统计点击
            presenter.loadArticle(infoEntity);
        }
        saveReadRecord(); //存阅读记录
    }

    // 保存阅读记录，本地已存在该资讯时不重复插入
    private void saveReadRecord(){
        // Records a read only for a logged-in user; the record is keyed by info id, so the first
        // read time of an item is kept.
        UserModel userModel = new UserModel();
        UserInfoBean userInfoBean = userModel.getLoginUser();
        if (null == userInfoBean) return;
        if (null == infoEntity) return;

        // If a record with this info id is already stored, the method returns, so reopening an
        // article adds no duplicate row.
        InfoReadBean infoReadBean = DatabaseManager.getInstance().getInfoReadDao().load(infoEntity.getInfoId());
        //本地存在改资讯，不插入数据库
        if (null != infoReadBean) return;

        //插入数据库
        InfoReadBean insertInfoReadBean = new InfoReadBean(
                infoEntity.getInfoId(),
                infoEntity.getResourceId(),
                userInfoBean.getUuid(),
                infoEntity.getInfoTitle(),
                infoEntity.getTitleSubText(),
                "",
                infoEntity.getImageUrl(),
                infoEntity.getSource(),
                infoEntity.getTime(),
                infoEntity.getUrl(),
                infoEntity.getVideoUrl(),
                infoEntity.getSourceUrl(),
                infoEntity.getPoiType(),
                infoEntity.getPoiLocation(),
                infoEntity.getAddress(),
                infoEntity.getInfoType(),
                infoEntity.getListType(),
                infoEntity.getZtId(),
                infoEntity.getZname(),
                infoEntity.getCommentCount(),
                infoEntity.getIsComment(),
                "",
                "",
                infoEntity.getAudioUrl(),
                infoEntity.getAudioTime(),
                infoEntity.getTagColor(),
                infoEntity.getTagName(),
                0L);

        // Read time is set after construction, overriding the 0L passed to the constructor.
        insertInfoReadBean.setReadTime(System.currentTimeMillis());
        DatabaseManager.getInstance().getInfoReadDao().insert(insertInfoReadBean);
    }


    /**
     * 恢复默认字体大小颜色
     */
    private void resetFontSizeColors(){
        // Returns all six size labels to the neutral grey so that only the one chosen next carries
        // the theme colour.
        size01.setTextColor(Color.parseColor("#333333"));
        size02.setTextColor(Color.parseColor("#333333"));
        size03.setTextColor(Color.parseColor("#333333"));
        size04.setTextColor(Color.parseColor("#333333"));
        size05.setTextColor(Color.parseColor("#333333"));
        size06.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Order matters: arguments must be read before initViewState, which reads infoEntity, and the
     * WebView must exist before anything calls loadUrl on it.
     */
    @Override
    protected void initView(View view) {
        //保存一个默认的分享图片
        saveShareImage();

        // Back from the top bar delegates to goBack, which acts only inside ArticleActivity.
        top_toolbar.setOnLeftClickListener(() -> goBack());

        Bundle bundle = getArguments();
        if(bundle!=null){
            infoEntity = bundle.getParcelable(INFO_ENTITY);
            // getString with a default gives "" for a missing or null value, so later calls such
            // as videoImg.replace work on a string.
            infotype = bundle.getString(INFO_TYPE,"");
            videoUrl = bundle.getString(VIDEO_URL,"");
            videoImg = bundle.getString(VIDEO_IMG,"");
        }


        initViewState();

        initWebView();

        //视频组件
        if("6".equals(infotype)){
            initVideoPlayer();
        }

        // Speech and the loading dialog are created last; loadData shows the dialog, and the
        // lifecycle callbacks call the speech helper.
        ttsUtil = new TtsUtils(Objects.requireNonNull(getActivity()));
        mTipDialog = new LoadingDialog.LoadingDialogBuilder(getContext())
                .setIconType(LoadingDialog.ICON_TYPE_LOADING)
                .setTipWord("加载中").create();
    }

    private void initViewState(){
        // The comment row shows only when the global flag is on and the item itself allows
        // comments (isComment == 1).
        if (AppConfig.ENABLE_FLAG_TWO && infoEntity.getIsComment()==1){
            commentR1.setVisibility(View.VISIBLE);
        }else{
            commentR1.setVisibility(View.GONE);
        }
        if (AppConfig.ENABLE_FLAG_THREE){
            shareBtn.setVisibility(View.VISIBLE);
        }else{
            shareBtn.setVisibility(View.GONE);
        }

        // 初始化字体大小
        int position = ConfigUtils.getInstance().getInt("font_pos", 1);
        switch (position){
            case 0:
                font_size = AppConfig.FONT_SIZE_14;
                line_height = AppConfig.FONT_SIZE_24_MEDIUM;
                size01.setTextColor(getResources().getColor(R.color.app_theme_color));
                break;
            case 1:
                font_size = AppConfig.FONT_SIZE_17;
                line_height = AppConfig.FONT_SIZE_27;
                size02.setTextColor(getResources().getColor(R.color.app_theme_color));
                break;
            case 2:
                font_size = AppConfig.FONT_SIZE_20;
                line_height = AppConfig.FONT_SIZE_32;
                size03.setTextColor(getResources().getColor(R.color.app_theme_color));
                break;
            case 3:
                font_size = AppConfig.FONT_SIZE_22;
                line_height = AppConfig.FONT_SIZE_34;
                size04.setTextColor(getResources().getColor(R.color.app_theme_color));
                break;
            case 4:
                font_size = AppConfig.FONT_SIZE_24_LARGE;
                line_height = AppConfig.FONT_SIZE_36;
                size05.setTextColor(getResources().getColor(R.color.app_theme_color));
                break;
            case 5:
                font_size = AppConfig.FONT_SIZE_26;
                line_height = AppConfig.FONT_SIZE_38;
                size06.setTextColor(getResources().getColor(R.color.app_theme_color));
                break;
        }

        // 设置背景颜色
        int pos = ConfigUtils.getInstance().getInt("color_pos", 5);
        switch (pos){
            case 1:
                bg_color = "#0000ff";
                text_color = "#ffff00";
                break;
            case 2:
                bg_color = "#F5A623";
                text_color = "#0000ff";
                break;
            case 3:
                bg_color = "#000000";
                text_color = "#ffff00";
                break;
            case 4:
                bg_color = "#AAAAAA";
                text_color = "#000000";
                break;
            case 5:
                bg_color = "#FFFFFF";
                text_color = "#333333";
                break;
        }

        // One listener serves all buttons; onClick tells them apart by view id.
        commentBtn.setOnClickListener(this);
        setFontBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        voice_btn.setOnClickListener(this);//听资讯
        bg_btn.setOnClickListener(this);
        color01.setOnClickListener(this);
        color02.setOnClickListener(this);
        color03.setOnClickListener(this);
        color04.setOnClickListener(this);
        color05.setOnClickListener(this);
        size01.setOnClickListener(this);
        size02.setOnClickListener(this);
        size03.setOnClickListener(this);
        size04.setOnClickListener(this);
        size05.setOnClickListener(this);
        size06.setOnClickListener(this);
        view.setOnClickListener(this);
    }

    private void initVideoPlayer(){
        // A ViewStub can be inflated only once, so this must run at most once per view; initView
        // calls it only for info type "6".
        videoView= (JZVideoPlayerStandard)videoVs.inflate();
        // Hidden until showArticle makes it visible.
        videoView.setVisibility(View.GONE);
        cn.jzvd.JZVideoPlayer.FULLSCREEN_ORIENTATION = 6;
        videoView.setUp(videoUrl, 0,"");
        videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        new ImageLoader.ImageRequestBuilder().into(videoView.thumbImageView)
                .load(videoImg.replace("_middle","_source")).show();
    }

    private void goBack() {
        // Only ArticleActivity hosts get the back press; in any other host the top bar's back
        // button does nothing.
        if ( getActivity() instanceof ArticleActivity) {
            getActivity().onBackPressed();
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(){
        // Built in code and added to the layout container, so releaseWebView can remove it from
        // that container before destroying it.
        webView = new WebView(ContextHolder.getContext());
        mLinearLayout.addView(webView);

        // Removes these three named JavaScript interfaces from the WebView, so page scripts cannot
        // reach them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setLongClickable(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // No cache is used, so resources the article HTML refers to are fetched again on each
        // load.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Handles file inputs in the article page on Lollipop and later by launching the system
        // chooser and keeping the page's callback until onActivityResult.
        webView.setWebChromeClient(new WebChromeClient() {

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // A chooser still pending is answered with null first, so the page's earlier
                // request ends before the new callback replaces it.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // The intent comes from the page's own chooser parameters (accepted types and so
                // on).
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (Exception e) {
                    // If no activity can take the intent, the callback is dropped and false is
                    // returned.
                    uploadMessage = null;
                    ToastUtils.showShort("打开文件失败");
                    return false;
                }
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Applies the current reader settings after each load, e.g. position 1 gives
                // doZoom with 17 and 27 as strings; the article HTML has to define doZoom and
                // doColor.
                webView.loadUrl("javascript:doZoom('"+font_size+"', '"+line_height+"')");
                webView.loadUrl("javascript:doColor('"+bg_color+"', '"+text_color+"')");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the WebView itself never follows a link; each URL
                // is either handled here or ignored.
                String path = url;
                if (path.startsWith("js://")) {
                    Uri uri = Uri.parse(url);
                    WebViewInterfaceMethods webViewInterfaceMethods = new WebViewInterfaceMethods(getActivity());
                    webViewInterfaceMethods.openPhotoBrowse(uri.getQueryParameter("arg1"), uri.getQueryParameter("arg2"), Objects.requireNonNull(uri.getQueryParameter("arg3")));
                }else  if (path.endsWith(".xls") || path.endsWith(".doc") || path.endsWith(".ppt") || path.endsWith(".pdf")
                        || path.endsWith(".xlsx") || path.endsWith(".docx") || path.endsWith(".pptx")
                        || path.endsWith(".rar") || path.endsWith(".zip")) {
                    // Document and archive links ask for confirmation, then open through
                    // ACTION_VIEW in whichever app handles the URL.
                    new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                            .setTitle(R.string.article_is_download)
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                dialog.dismiss();
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            })
                            .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                            .show();
                } else if (path.endsWith("jpg")|| path.endsWith("png")) {
                    return true;
                } else {
                    // Any other link leaves the app through ACTION_VIEW.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                return true;
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        // On Lollipop and later, only REQUEST_SELECT_FILE results reach the page callback, parsed
        // by FileChooserParams.parseResult (null on cancel).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {

                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                // Cleared after delivery so the next onShowFileChooser does not answer a finished
                // request again.
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;

            Uri result = null;

            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }

            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else
            ToastUtils.showShort("Failed to Upload Image");
    }


    /**
     * 保存一个默认的图片，用户没有分享图片的资讯分享时，显示默认的图片
     */
    private void saveShareImage(){
        try {
            // The share folder lives in external pictures storage; the launcher icon is written as
            // default.png only if it is not already there.
            shareImgPath = PathUtils.getExternalStoragePath(Environment.DIRECTORY_PICTURES)
                    + "/share/";
            if (!FileUtils.isFileExists(shareImgPath
                    + "default.png")) {
               ImageUtils.save(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                        shareImgPath
                                + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Clicks that arrive too quickly are dropped before anything changes.
        if(FastClickUtils.isFastClick()){
            return;
        }

        // Every accepted click first hides the dim overlay and both settings panels; only the
        // font_set and bg_btn cases show one of them again, so tapping a size or colour closes its
        // panel.
        view.setVisibility(View.GONE);
        ll_text_size.setVisibility(View.GONE);
        ll_color.setVisibility(View.GONE);
        switch (v.getId()){
            case R.id.content_comment:
                // 点击评论
                CommentActivity.start(getActivity()
                        ,infoEntity.getInfoId(),infoEntity.getResourceId(),"1");
                break;
            case R.id.font_set:
                // 字号设置
                view.setVisibility(View.VISIBLE);
                ll_text_size.setVisibility(View.VISIBLE);
                break;
            case R.id.size01:
                // 一号字
                resetFontSizeColors();
                size01.setTextColor(getResources().getColor(R.color.app_theme_color));
                // Each size case stores its position (here 0), updates the fields that
                // onPageFinished reads, and resizes the page at once through doZoom.
                ConfigUtils.getInstance().put("font_pos",0);
                font_size = AppConfig.FONT_SIZE_14;
                line_height = AppConfig.FONT_SIZE_24_MEDIUM;
                webView.loadUrl("javascript:doZoom('"+font_size+"', '"+line_height+"')");
                break;
            case R.id.size02:
                // 二号字
                resetFontSizeColors();
                size02.setTextColor(getResources().getColor(R.color.app_theme_color));
                ConfigUtils.getInstance().put("font_pos",1);
                font_size = AppConfig.FONT_SIZE_17;
                line_height = AppConfig.FONT_SIZE_27;
                webView.loadUrl("javascript:doZoom('"+font_size+"', '"+line_height+"')");
                break;
            case R.id.size03:
                // 三号字
                resetFontSizeColors();
                size03.setTextColor(getResources().getColor(R.color.app_theme_color));
                ConfigUtils.getInstance().put("font_pos",2);
                font_size = AppConfig.FONT_SIZE_20;
                line_height = AppConfig.FONT_SIZE_32;
                webView.loadUrl("javascript:doZoom('"+font_size+"', '"+line_height+"')");
                break;
            case R.id.size04:
                // 四号字
                resetFontSizeColors();
                size04.setTextColor(getResources().getColor(R.color.app_theme_color));
                ConfigUtils.getInstance().put("font_pos",3);
                font_size = AppConfig.FONT_SIZE_22;
                line_height = AppConfig.FONT_SIZE_34;
                webView.loadUrl("javascript:doZoom('"+font_size+"', '"+line_height+"')");
                break;
            case R.id.size05:
                // 五号字
                resetFontSizeColors();
                size05.setTextColor(getResources().getColor(R.color.app_theme_color));
                ConfigUtils.getInstance().put("font_pos",4);
                font_size = AppConfig.FONT_SIZE_24_LARGE;
                line_height = AppConfig.FONT_SIZE_36;
                webView.loadUrl("javascript:doZoom('"+font_size+"', '"+line_height+"')");
                break;
            case R.id.size06:
                // 六号字
                resetFontSizeColors();
                size06.setTextColor(getResources().getColor(R.color.app_theme_color));
                ConfigUtils.getInstance().put("font_pos",5);
                font_size = AppConfig.FONT_SIZE_26;
                line_height = AppConfig.FONT_SIZE_38;
                webView.loadUrl("javascript:doZoom('"+font_size+"', '"+line_height+"')");
                break;
            // Tapping the dim overlay just closes the panels, which the code above has already
            // hidden.
            case R.id.view:
                view.setVisibility(View.GONE);
                ll_text_size.setVisibility(View.GONE);
                ll_color.setVisibility(View.GONE);
                break;
            case R.id.bg_btn:
                // 背景设置
                view.setVisibility(View.VISIBLE);
                ll_color.setVisibility(View.VISIBLE);
                break;
            case R.id.color01:
                // 蓝底黄字
                ConfigUtils.getInstance().put("color_pos",1);
                webView.loadUrl("javascript:doColor('#0000ff', '#ffff00')");
                break;
            case R.id.color02:
                // 橙底蓝字
                ConfigUtils.getInstance().put("color_pos",2);
                webView.loadUrl("javascript:doColor('#F5A623', '#0000ff')");
                break;
            case R.id.color03:
                // 黑底黄字
                ConfigUtils.getInstance().put("color_pos",3);
                webView.loadUrl("javascript:doColor('#000000', '#ffff00')");
                break;
            case R.id.color04:
                // 灰底黑字
                ConfigUtils.getInstance().put("color_pos",4);
                webView.loadUrl("javascript:doColor('#AAAAAA', '#000000')");
                break;
            case R.id.color05:
                // 白底黑字
                ConfigUtils.getInstance().put("color_pos",5);
                webView.loadUrl("javascript:doColor('#FFFFFF', '#333333')");
                break;
            case R.id.voice_btn:
                //播放资讯
                if(!ttsUtil.isStarted()){
                    ttsUtil.speak(StringUtils.removeHtmlTags(mArticleEntity.getContent()));
                }else{
                    if(ttsUtil.isSpeaking()){
                        ttsUtil.pause();
                    }else{
                        ttsUtil.resume();
                    }
                }
                break;
            case R.id.content_collect:
                // Removes the favourite or adds it depending on the last state from setRefreshing;
                // the icon changes only when the presenter reports back.
                if(isCollection) {
                    presenter.cancelCollect(infoEntity.getInfoId());
                }else{
                    presenter.collect(infoEntity);
                }
                break;
            case R.id.content_share:
                final String downloadUrl = mArticleEntity.getDownUrl();
                String title = mArticleEntity.getTitle();
                String TitleSubText = mArticleEntity.getTitleSubText();
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle(title);
                oks.setTitleUrl(downloadUrl);
                oks.setText(TitleSubText);
                // Items without an image URL share default.png; otherwise the first
                // comma-separated URL (e.g. "a.jpg,b.jpg" gives "a.jpg") is passed to
                // photoPresenter and the path is set to "<infoId>.png" in the share folder.
                if ( infoEntity.getImageUrl() == null || "".equals(infoEntity.getImageUrl())){
                    oks.setImagePath(shareImgPath+"default.png");
                }else{
                    String[] imgPath = infoEntity.getImageUrl().split(",");
                    photoPresenter.downloadShareImage(infoEntity.getInfoId(),imgPath[0]);
                    oks.setImagePath(shareImgPath+infoEntity.getInfoId()+".png");
                }
                // The remote URL of the first image is also handed to the share sheet whenever one
                // exists, even when it is empty.
                if (infoEntity.getImageUrl() != null) {
                    oks.setImageUrl(infoEntity.getImageUrl().split(",")[0]);
                }
                oks.setUrl(downloadUrl);
                oks.setSilent(false);
                oks.show(Objects.requireNonNull(getActivity()));
                oks.setCallback(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Only a completed share is reported as "shared"; errors and cancels
                        // report nothing.
                        presenter.reportStatistics(infoEntity.getResourceId(),infoEntity.getInfoId(),"shared");//分享回调统计
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                break;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView, speech engine and all videos are released, then credits and a "leaved"
        // statistic are sent for the item.
        releaseWebView();
        ttsUtil.release();
        if(videoView!=null){
            cn.jzvd.JZVideoPlayer.releaseAllVideos();
        }
        if(infoEntity!=null){
            presenter.exchangeCredits(infoEntity);//积分规则统计
            presenter.reportStatistics(infoEntity.getResourceId(),infoEntity.getInfoId(),"leaved");//统计离开
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView belongs to this view hierarchy, so it is removed and destroyed when the view
        // goes, before onDestroy runs.
        releaseWebView();
        if(videoView!=null){
            cn.jzvd.JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Speech is suspended while the fragment is in the background, and the video player gets
        // its pause hook.
        if(ttsUtil.isStarted()){
            ttsUtil.suspend();
        }
        if(videoView!=null){
            cn.jzvd.JZVideoPlayer.goOnPlayOnPause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes speech only if the helper still reports speaking when the fragment returns.
        if(ttsUtil.isSpeaking()){
            ttsUtil.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void releaseWebView(){
        // The view is taken out of its container before destroy, and mLinearLayout may already be
        // null, so it is checked first.
        if(webView!=null){
            if(mLinearLayout!=null){
                mLinearLayout.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

}
