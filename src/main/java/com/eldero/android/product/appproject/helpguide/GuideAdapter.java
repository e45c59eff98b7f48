/*
 * Feeds the four guide images to a ViewPager, building one ImageView per page on demand and using
 * that view itself as the page key. Tapping any page opens MainActivity, stores isFirst as false
 * and finishes the hosting activity. HelpGuideActivity reads the image count from this class to
 * detect the last page.
 */
package com.eldero.android.product.appproject.helpguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.main.MainActivity;

public class GuideAdapter extends PagerAdapter {
    /**
     * Page order and count come from this array, and getCount and HelpGuideActivity's last-page
     * check both use its length.
     */
    private int[] imageIds = new int[]{R.drawable.help_guide_0, R.drawable.help_guide_1, R.drawable.help_guide_2, R.drawable.help_guide_3};
    private Context context;

    public GuideAdapter(Context context) {
        this.context = context;
    }

    public int[] getImageIds() {
        return imageIds;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Inflated with attachToRoot false because the view is added to the container explicitly
        // below; destroyItem later removes this same object.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.general_imageview, container, false);
        new ImageLoader.ImageRequestBuilder()
                .setImageView(imageView)
                .setImageRes(imageIds[position])
                .show();
        container.addView(imageView);
        // The container's context must be an Activity for the cast in this listener. MainActivity
        // is started before isFirst is cleared and the guide is finished.
        imageView.setOnClickListener(v -> {
            Intent it = new Intent(container.getContext(), MainActivity.class);
            container.getContext().startActivity(it);
            ConfigUtils.getInstance().put("isFirst", false);
            ((Activity) container.getContext()).finish();
        });
        return imageView;
    }
}
