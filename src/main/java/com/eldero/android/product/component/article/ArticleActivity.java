/*
 * Hosts the article detail screen as a container for ArticleFragment. The two start methods pack
 * an InfoBean, a source tag and, for video, a type, URL and cover image into Intent extras.
 * initData reads the same keys back and hands them to ArticleFragment.newInstance, which replaces
 * the wrap_fl container. When the source tag is "push", both the launch flags and the back
 * handling change, so that leaving the article lands on the home activity.
 */
package com.eldero.android.product.component.article;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.infolist.InfoBean;

/**
 * 文章详情容器页面
 */
public class ArticleActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    /**
     * Source tag read from the launching Intent; onBackPressed compares it with "push".
     */
    private String from;

    public static void start(Context context, InfoBean data, String from) {
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY", data);
        intent.putExtra("FROM", from);
        intent.setClass(context, ArticleActivity.class);
        // NEW_TASK lets startActivity work from a non-Activity context, and CLEAR_TOP drops any
        // activities above an existing instance of this one in that task.
        if ("push".equals(from)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    //处理视频播放传递参数
    public static void startWithVideo(Context context, InfoBean data, String type, String videoUrl, String videoImg,String from) {
        // Uses the same extras as start plus the video fields; start leaves INFO_TYPE, VIDEO_URL
        // and VIDEO_IMG unset, so initData passes null for them.
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY", data);
        intent.putExtra("INFO_TYPE", type);
        intent.putExtra("VIDEO_URL", videoUrl);
        intent.putExtra("VIDEO_IMG", videoImg);
        intent.putExtra("FROM", from);
        intent.setClass(context, ArticleActivity.class);
        if ("push".equals(from)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
        mTopToolBar.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        from = getIntent().getStringExtra("FROM");
        ArticleFragment articleFragment = ArticleFragment.newInstance(getIntent().getParcelableExtra("INFO_ENTITY"),getIntent().getStringExtra("INFO_TYPE"),getIntent().getStringExtra("VIDEO_URL"),getIntent().getStringExtra("VIDEO_IMG"),from);
        getSupportFragmentManager().beginTransaction().replace(R.id.wrap_fl,articleFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first; when it consumes it, for example by leaving
        // fullscreen, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // 从推送打开时，返回时先启动首页
        if ("push".equals(from)) {
            Intent intent = new Intent();
            // The home activity is resolved by its class name from AppConfig, and
            // super.onBackPressed still finishes this page afterwards.
            intent.setComponent(new ComponentName(getPackageName(), AppConfig.HOME_ACTIVITY_CLASS));
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wrap_activity;
    }

    @Override
    public void onReload() {

    }
}
