/*
 * Supplies a one-row banner section to a vlayout DelegateAdapter, choosing at construction between
 * a full-width Banner carousel and an MZBannerView page carousel from the type string.
 * setBannerData stores the image URLs and titles and triggers a rebind, and the holder that was
 * created passes them to its carousel. When the stored data-saving setting is on, both holders
 * swap every URL for a local placeholder drawable held in the shared bannerImages list. Taps from
 * either carousel reach one OnBannerClickListener with the page index.
 */
package com.eldero.android.product.jst.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.LogUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.common.BannerImageLoader;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.android.product.widget.mzbanner.holder.MzBannerViewCreator;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class JstInfoBannerNewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller passes this layout helper in, and it is returned unchanged to vlayout so vlayout
     * can place this section.
     */
    protected LayoutHelper layoutHelper;

    /**
     * Image URLs and titles for the carousel. setBannerData replaces these references without
     * copying, so the caller's lists are the ones read on the next bind.
     */
    private List<String> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Placeholder drawable ids, one per image, rebuilt on each bind in data-saving mode. Both
     * holder types clear and refill this same list.
     */
    private List<Integer> bannerImages = new ArrayList<>();
    private OnBannerClickListener bannerClickListener;
    /**
     * Read once in the constructor, so a change to the setting applies only to adapters created
     * afterwards.
     */
    private Boolean saveFlowOpen;
    /**
     * Picks the carousel: "8" gives the MZBannerView holder, and "7" or any other value, null
     * included, gives the Banner holder.
     */
    private String type;

    public JstInfoBannerNewAdapter(LayoutHelper layoutHelper, String type) {
        this.layoutHelper = layoutHelper;
        this.saveFlowOpen = ConfigUtils.getInstance().getBoolean("issetting_saveflowopen", false);
        this.type=type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, because the section has only one row.
        if ("7".equals(type)){
            return typeBanner;
        }else if ("8".equals(type)){
            return typeBannerMz;
        }
        return typeBanner;
    }

    /**
     * View type codes that getItemViewType returns and onCreateViewHolder matches.
     */
    private final int typeBanner = 0;
    private final int typeBannerMz = 1;


    /**
     * Image i and title i are meant to pair by index. images must be non-null when the data-saving
     * setting is on, because bindData reads its size.
     */
    public void setBannerData(List<String> images, List<String> titles) {
        this.images = images;
        this.titles = titles;
        notifyDataSetChanged();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        bannerClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch uses the holder's concrete class, not the view type. Both holders receive the
        // same two lists, although the MZBannerView holder does not use the titles.
        if (holder instanceof BannerHolder) {
            BannerHolder bannerHolder = (BannerHolder) holder;
            bannerHolder.bindData(images, titles);
        } else if (holder instanceof BannerMzHolder) {
            BannerMzHolder bannerHolder = (BannerMzHolder) holder;
            bannerHolder.bindData(images, titles);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeBanner) {
            View itemView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner, parent, false);
            return new BannerHolder(itemView);
        } else if (viewType== typeBannerMz) {
            View itemView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner_mz, parent, false);
            return new BannerMzHolder(itemView);
        } else {
            View itemView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner, parent, false);
            return new BannerHolder(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // The section always has exactly one row, even before setBannerData, so the carousel is
        // first created and bound with the initial empty lists.
        return 1;
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_banner)
        Banner banner;

        BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The height is a quarter of the screen width: on a 1080 px wide screen, 1080 / 4 =
            // 270 px.
            float height = (float) ScreenUtils.getScreenWidth() / 4f;
            banner.getLayoutParams().height = (int) height;
            banner.setBannerStyle(1);
            banner.setImageLoader(new BannerImageLoader());
            banner.setBannerAnimation(Transformer.Default);
            banner.isAutoPlay(true);
            // The page interval reuses the splash delay constant from AppConfig.
            banner.setDelayTime(AppConfig.SPLASH_DELAY_MS);
            banner.setIndicatorGravity(6);
        }

        void bindData(List<String> images, List<String> titles) {
            // In data-saving mode the carousel gets one placeholder id per URL, so the page count
            // and click positions still match the real images; three URLs become three copies of
            // the same drawable.
            if (!saveFlowOpen) {
                banner.setImages(images);
            } else {
                // Data-saving mode: show placeholder images instead of remote ones
                bannerImages.clear();
                for (int i = 0; i < images.size(); i++) {
                    bannerImages.add(R.drawable.general_default_imagebg2_1);
                }
                banner.setImages(JstInfoBannerNewAdapter.this.bannerImages);
            }
            // start() runs after images and titles are set. The click listener is attached again
            // on each bind and forwards the page index only when a listener is registered.
            banner.setBannerTitles(titles);
            banner.start();
            banner.setOnBannerListener(this::onBannerClick);
        }
        private void onBannerClick(int pos) {
            if (bannerClickListener != null) {
                bannerClickListener.OnBannerClick(pos);
            }
        }
    }

    class BannerMzHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_banner)
        MZBannerView banner;

        BannerMzHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The height is half of the screen width less 60 dp: on a 1080 px screen at 3x
            // density, (1080 - 180) / 2 = 450 px.
            int w = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60.0F)) / 2;
            banner.getLayoutParams().height = w;
            banner.setIndicatorVisible(false);
        }

        /**
         * Factory passed to setPages. Each call returns a new loader, so each page holds its own
         * ImageView reference.
         */
        MzImageLoader createImageLoader(){
            return new MzImageLoader();
        }

        /**
         * Does the same placeholder swap as BannerHolder.bindData; this carousel takes no titles.
         */
        void bindData(List<String> images, List<String> titles) {
            if (!saveFlowOpen) {
                banner.setPages(images, this::createImageLoader);
            } else {
                // Data-saving mode: show placeholder images instead of remote ones
                bannerImages.clear();
                for (int i = 0; i < images.size(); i++) {
                    bannerImages.add(R.drawable.general_default_imagebg2_1);
                }
                LogUtils.log("="+bannerImages.size());
                banner.setPages(JstInfoBannerNewAdapter.this.bannerImages, this::createDefaultImageLoader);
            }
            banner.start();
        }

        private MzImageLoader createDefaultImageLoader() {
            return new MzImageLoader();
        }
    }

    /**
     * Page creator for MZBannerView. createView inflates banner_item and keeps its ImageView, and
     * onBind loads into that view, so createView must run before onBind on the same instance.
     */
    class MzImageLoader implements MzBannerViewCreator<Object> {
        private ImageView imageView;
        @Override
        public void onBind(Context context, int position, Object data) {
            // A tap reports the position given to onBind and is routed through the outer adapter's
            // onImageClick.
            imageView.setOnClickListener(v -> onImageClick(position, v));
            // Center-crops the image, then rounds its corners by 20 px, shows the placeholder
            // while loading and caches the transformed result on disk.
            RequestOptions options = new RequestOptions()
                    .transform(new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))
                    .placeholder(R.drawable.general_default_imagebg2_1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // An Integer is a drawable id from data-saving mode. Any other value is cast to a
            // String URL, so a different data type would throw ClassCastException.
            if (data instanceof Integer) {
                com.bumptech.glide.Glide.with(context).load((Integer) data).apply(options).transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(400)).into(imageView);
            } else {
                com.bumptech.glide.Glide.with(context).load((String) data).apply(options).transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(400)).into(imageView);
            }
        }

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            imageView = view.findViewById(R.id.banner_image);
            return view;
        }
    }
    /**
     * Shared click sink for MZBannerView pages; it does nothing when no listener is set.
     */
    private void onImageClick(int position, View v) {
        if (bannerClickListener != null) {
            bannerClickListener.OnBannerClick(position);
        }
    }

    /**
     * Receives the index of the tapped page.
     */
    public interface OnBannerClickListener {
        void OnBannerClick(int position);
    }
}
