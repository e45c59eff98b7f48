/*
 * Shows a full-width dialog along the bottom of the screen with a grid of channels; tapping one
 * opens that channel's page. The constructor keeps the channel list, the context and a vertical
 * offset. onCreate lays out the window at the bottom edge, lifted by that offset, and then
 * attaches the inner adapter to the grid. The adapter inflates a tab cell for each channel, sets
 * its name and loads its icon in the background. When the icon arrives it is wrapped in a drawable
 * whose tint follows the selected and pressed states. The list is kept by reference, so cells show
 * what it holds when they are drawn.
 */
package com.eldero.android.product.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.channel.ChannelBean;

import java.util.List;

/**
 * 菜单列表
 */
public class TabMoreDialog extends android.support.v7.app.AppCompatDialog {

    private List<ChannelBean> channels;
    /**
     * Used to inflate cells and resolve colors; the click handler casts it to Activity to open a
     * channel page.
     */
    private Context context;
    /**
     * Stored as the window's y value; with BOTTOM gravity, 150 lifts the dialog 150 px above the
     * bottom edge.
     */
    private int yOffset;

    public TabMoreDialog(Context context,List<ChannelBean> channels, int yOffset) {
        super(context);
        this.channels = channels;
        this.context = context;
        this.yOffset = yOffset;
    }

    private void setupGridView() {
        GridView gridView = (GridView) findViewById(R.id.dialog_more_gridview);
        BaseAdapter adapter = new ChannelTabAdapter();
        // If the layout has no grid, no adapter or click listener is attached.
        if (gridView == null) return;

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, v, position, id) -> onTabItemClick(parent, v, position, id));
    }

    private void onTabItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the channel list directly, because cells follow list order and
        // getItemId returns the position.
        WrapFragmentActivity.startChannelPage((Activity) context, channels.get(position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_tabmore);
        // Touching outside the dialog dismisses it.
        this.setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        if (window == null) return;
        window.setBackgroundDrawableResource(android.R.color.white);

        WindowManager wm = window.getWindowManager();
        WindowManager.LayoutParams lp = window.getAttributes();

        // Width comes from the display metrics, so the dialog spans the full screen width.
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        lp.y = yOffset;
        window.setWindowAnimations(R.style.GeneralDialogAnimation);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(lp);

        setupGridView();
    }

    /**
     * Count, items and ids all follow the outer channel list, in list order.
     */
    private class ChannelTabAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Object getItem(int position) {
            return channels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as it is, and only a new cell is inflated.
            if(convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.custom_home_tab, parent, false);
            }
            ChannelBean channel = channels.get(position);

            ImageView iconIv = convertView.findViewById(R.id.tab_iv);
            TextView nameTv = convertView.findViewById(R.id.tab_tv);

            // The icon arrives in the background; the listener below applies the tint when it
            // does.
            loadIcon(iconIv, channel.getFirstpic());
            nameTv.setText(channel.getName());

            return convertView;
        }

        private void loadIcon(final ImageView imageView, String icon) {
            new ImageLoader.ImageRequestBuilder()
                    .into(imageView)
                    .load(icon)
                    .listener(new RequestListener<Drawable>() {
                        // Returning true tells the loader the result is handled, so it does not
                        // set the plain image; applyTint sets the tinted copy instead.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            applyTint(resource, imageView);
                            return true;
                        }

                        // Returning false lets the loader's normal failure handling run.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .show();
        }

        private void applyTint(Drawable drawable, ImageView imageView) {
            // Colors pair with states by index. Selected and pressed get the theme color, and the
            // empty set matches any other state and gets gray. ColorStateList uses the first entry
            // that matches, so the catch-all must stay last.
            int[] checked = new int[]{ContextCompat.getColor(context, R.color.app_theme_color), ContextCompat.getColor(context, R.color.app_theme_color), Color.parseColor("#A0998E")};
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_selected},
                    new int[]{android.R.attr.state_pressed},
                    new int[]{},
            };
            ColorStateList colorStateList = new ColorStateList(states, checked);
            // The same drawable is registered under all three states, so only the tint tells them
            // apart.
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(states[0], drawable);
            stateListDrawable.addState(states[1], drawable);
            stateListDrawable.addState(states[2], drawable);

            // A new instance from the constant state is wrapped and mutated, so the tint does not
            // spread to other drawables sharing that state.
            drawable = DrawableCompat.wrap(stateListDrawable.getConstantState() != null ? stateListDrawable.getConstantState().newDrawable() : stateListDrawable).mutate();
            DrawableCompat.setTintList(drawable, colorStateList);
            imageView.setImageDrawable(drawable);
        }
    }
}
