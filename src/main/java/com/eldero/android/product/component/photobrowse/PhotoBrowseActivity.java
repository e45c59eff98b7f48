/*
 * Opens in one of two modes, chosen by the Intent's extras. With an INFO_ENTITY parcel it shows a
 * photo set: the pictures, favourite state and comment count come back from PhotoPresenter through
 * the View callbacks. Without it, the URLs, title, summary and start position come straight from
 * the extras, and the favourite and comment controls are hidden. Either way, showPictures puts the
 * URL list into imgUrls. The pager adapter, the save button and the index label all read that
 * field, and showPictures sets a fresh adapter whenever it replaces it.
 */
package com.eldero.android.product.component.photobrowse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.config.BaseConfig;
import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.weexlib.intent.WXPageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集: pictures to swipe through, with their title and summary; any picture can be saved. A
 * photo set info also loads its pictures, and can be collected and commented on.
 */
public class PhotoBrowseActivity extends BaseActivity<PhotoPresenter> implements PhotoConstract.View {

    /**
     * Extra keys. The photo-set start sets the first two and the URL-list start sets the other
     * four. loadData tells the modes apart by whether INFO_ENTITY is present.
     */
    private static final String INFO_ENTITY = "INFO_ENTITY";
    private static final String FROM = "FROM";
    private static final String IMG_URLS = "IMG_URLS";
    private static final String TITLE = "TITLE";
    private static final String SUMMARY = "SUMMARY";
    private static final String POSITION = "POSITION";

    private ViewPager photoVp;
    private TextView indexTv;
    private ImageView collectIv;
    private TextView commentTv;
    private List<String> imgUrls = new ArrayList<>();
    private InfoBean infoBean;
    /**
     * Holds the last state given to setCollected. The favourite button uses it to choose between
     * collect and cancelCollect, and it is false until checkCollected answers.
     */
    private boolean collected;

    /**
     * A photo set info: its pictures are asked for.
     */
    public static void start(Context context, InfoBean infoBean, String from) {
        Intent intent = new Intent(context, PhotoBrowseActivity.class);
        intent.putExtra(INFO_ENTITY, infoBean);
        intent.putExtra(FROM, from);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Pictures already known (an article's), opened at position.
     */
    public static void start(Activity activity, ArrayList<String> imgUrls, String title, String summary, int position) {
        Intent intent = new Intent(activity, PhotoBrowseActivity.class);
        intent.putStringArrayListExtra(IMG_URLS, imgUrls);
        intent.putExtra(TITLE, title);
        intent.putExtra(SUMMARY, summary);
        intent.putExtra(POSITION, position);
        activity.startActivity(intent);
    }

    /**
     * The form QybdActivity calls (sample pictures opened at position); the last argument is not
     * read: the browser has one way of showing a list.
     */
    public static void intent(Activity activity, ArrayList<String> imgUrls, String title, String summary, int position, int type) {
        start(activity, imgUrls, title, summary, position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.photo_browse_activity;
    }

    @Override
    public void createPresenter() {
        presenter = new PhotoPresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, Color.BLACK, false);
        photoVp = findViewById(R.id.photo_vp);
        indexTv = findViewById(R.id.photo_index_tv);
        collectIv = findViewById(R.id.photo_collect_iv);
        commentTv = findViewById(R.id.photo_comment_tv);
        photoVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the "n/total" label in step with swipes. showPictures calls showIndex
                // itself for the first page it shows.
                showIndex(position);
            }
        });
        findViewById(R.id.photo_back_iv).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.photo_save_tv).setOnClickListener(v -> {
            // With an empty list, get(getCurrentItem()) would throw, so the save is skipped.
            if (!imgUrls.isEmpty()) {
                presenter.savePhoto(imgUrls.get(photoVp.getCurrentItem()));
            }
        });
        // Only reachable in photo-set mode. In URL-list mode infoBean is null and loadData hides
        // this button.
        collectIv.setOnClickListener(v -> {
            if (collected) {
                presenter.cancelCollect(infoBean.getInfoId());
            } else {
                presenter.collect(infoBean);
            }
        });
        // The literal "1" matches the 1 that loadData passes to loadCommentCount for the same
        // info.
        commentTv.setOnClickListener(v -> CommentActivity.start(this, infoBean.getInfoId(), infoBean.getResourceId(), "1"));
    }

    @Override
    protected void loadData() {
        // infoBean is read here, after initView attached the click listeners. Those listeners use
        // it only when clicked.
        infoBean = getIntent().getParcelableExtra(INFO_ENTITY);
        if (infoBean == null) {
            // Only browsing: no favourite and no comments.
            collectIv.setVisibility(View.GONE);
            commentTv.setVisibility(View.GONE);
            showTexts(getIntent().getStringExtra(TITLE), getIntent().getStringExtra(SUMMARY));
            showPictures(getIntent().getStringArrayListExtra(IMG_URLS), getIntent().getIntExtra(POSITION, 0));
            return;
        }
        showTexts(infoBean.getInfoTitle(), infoBean.getTitleSubText());
        // Each of these three requests answers through its own View callback: showPhotos,
        // setCollected and showCommentNum.
        presenter.loadPhotos(infoBean.getInfoId(), infoBean.getResourceId());
        presenter.checkCollected(infoBean.getInfoId());
        presenter.loadCommentCount(infoBean.getInfoId(), infoBean.getResourceId(), 1);
    }

    private void showTexts(String title, String summary) {
        ((TextView) findViewById(R.id.photo_title_tv)).setText(title);
        ((TextView) findViewById(R.id.photo_summary_tv)).setText(summary);
    }

    private void showPictures(List<String> urls, int position) {
        // A null list, from missing extras or an empty load, becomes an empty one. The adapter
        // count and showIndex then work on zero items.
        imgUrls = urls == null ? new ArrayList<>() : urls;
        photoVp.setAdapter(new PhotoPagerAdapter());
        // An out-of-range start falls back to the first page. E.g. position 5 with 3 URLs opens
        // picture 1, and so does position -1.
        int current = position >= 0 && position < imgUrls.size() ? position : 0;
        photoVp.setCurrentItem(current);
        showIndex(current);
    }

    private void showIndex(int position) {
        // The label is 1-based: position 0 of 4 URLs reads "1/4". With no URLs it is blank.
        indexTv.setText(imgUrls.isEmpty() ? "" : (position + 1) + "/" + imgUrls.size());
    }

    @Override
    public void showPhotos(PhotoEntity photoEntity, ArrayList<String> urls) {
        // A photo set always opens at its first picture. The photoEntity argument is not read
        // here.
        showPictures(urls, 0);
    }

    @Override
    public void setCollected(boolean collected) {
        this.collected = collected;
        // The selected flag sets the icon's look, and the field decides what the next click does.
        collectIv.setSelected(collected);
    }

    @Override
    public void toLogin() {
        WXPageActivity.start(this, BaseConfig.LOGIN_URL, "登录");
    }

    @Override
    public void showCommentNum(String commentNum) {
        commentTv.setText("评论 " + commentNum);
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showEmptyView() {
        // This shows the empty text, and nothing here hides it again.
        findViewById(R.id.photo_empty_tv).setVisibility(View.VISIBLE);
    }

    /**
     * Reads the activity's imgUrls directly, which is why showPictures sets a new adapter each
     * time it replaces the list.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, so comparing identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are built fresh rather than recycled. destroyItem removes the view when the
            // pager drops the page.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            new ImageLoader.ImageRequestBuilder().load(imgUrls.get(position)).into(imageView).show();
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
