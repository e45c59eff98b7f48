/*
 * Shows one fixed map row in a vlayout section and turns a tap on any of its fourteen MenuViewItem
 * areas into a place-name string for a CityClickListener. Each holder inflates the row from
 * item_county_map. The holder's constructor binds the fields and attaches one lambda per area.
 * Each handler reads a name from the string resources through the Activity given to the
 * constructor. onBindViewHolder does nothing, and the row has no data that depends on position.
 */
package com.eldero.android.product.jst.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.MenuViewItem;

/**
 * 类描述：县州地图Adapter
 */
public class CountyMapAdater extends DelegateAdapter.Adapter<CountyMapAdater.Holder> {

    private LayoutHelper layoutHelper;
    private CityClickListener cityClickListener;
    /**
     * Used only to read the place-name strings from resources in the click handlers.
     */
    private Activity activity;

    public CountyMapAdater(LayoutHelper layoutHelper,Activity activity) {
        this.layoutHelper = layoutHelper;
        this.activity=activity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_county_map, parent, false);
        return new Holder(view);
    }

    /**
     * Can be replaced at any time, because each handler reads the field when the tap happens and
     * does not hold an earlier value.
     */
    public void setCityClickListener(CityClickListener listener) {
        this.cityClickListener = listener;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always one item, because the whole map is a single row.
        return 1;
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.menu_1)
        MenuViewItem city_1;
        @BindView(R.id.menu_2)
        MenuViewItem city_2;
        @BindView(R.id.menu_3)
        MenuViewItem city_3;
        @BindView(R.id.menu_4)
        MenuViewItem city_4;
        @BindView(R.id.menu_5)
        MenuViewItem city_5;
        @BindView(R.id.menu_6)
        MenuViewItem city_6;
        @BindView(R.id.menu_7)
        MenuViewItem city_7;
        @BindView(R.id.menu_8)
        MenuViewItem city_8;
        @BindView(R.id.menu_9)
        MenuViewItem city_9;
        @BindView(R.id.menu_10)
        MenuViewItem city_10;
        @BindView(R.id.menu_11)
        MenuViewItem city_11;
        @BindView(R.id.menu_12)
        MenuViewItem city_12;
        @BindView(R.id.menu_13)
        MenuViewItem city_13;
        @BindView(R.id.menu_14)
        MenuViewItem city_14;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The order here does not follow the handler order below: city_1 (menu_1) goes to
            // onYanzhouClick, city_7 to onQufuClick and city_14 to onZouchengClick, so change
            // layout ids and this list together.
            city_1.setOnClickListener(view -> onYanzhouClick(view));
            city_2.setOnClickListener(view -> onGaoxinClick(view));
            city_3.setOnClickListener(view -> onJiaxiangClick(view));
            city_4.setOnClickListener(view -> onJinxiangClick(view));
            city_5.setOnClickListener(view -> onJinkaiClick(view));
            city_6.setOnClickListener(view -> onLiangshanClick(view));
            city_7.setOnClickListener(view -> onQufuClick(view));
            city_8.setOnClickListener(view -> onRenchengClick(view));
            city_9.setOnClickListener(view -> onSishuixianClick(view));
            city_10.setOnClickListener(view -> onTaibaihuClick(view));
            city_11.setOnClickListener(view -> onWeishanClick(view));
            city_12.setOnClickListener(view -> onWenshangClick(view));
            city_13.setOnClickListener(view -> onYutaiClick(view));
            city_14.setOnClickListener(view -> onZouchengClick(view));
        }

        private void onSishuixianClick(View view) {
            // Each handler passes the string read from resources and not a resource id, so the
            // listener gets text for the current locale; cityClickListener must be set before the
            // first tap.
            cityClickListener.onCityClick(activity.getString(R.string.city_sishuixian));
        }

        private void onTaibaihuClick(View view) {
            cityClickListener.onCityClick(activity.getString(R.string.city_taibaihu));
        }

        private void onYanzhouClick(View view) {
            cityClickListener.onCityClick(activity.getString(R.string.city_yanzhouqu));
        }

        private void onGaoxinClick(View view) {
            cityClickListener.onCityClick(activity.getString(R.string.city_gaoxinqu));
        }

        private void onWeishanClick(View view) {
            cityClickListener.onCityClick(activity.getString(R.string.city_weishanxian));
        }

        private void onWenshangClick(View view) {
            cityClickListener.onCityClick(activity.getString(R.string.city_wenshangxian));
        }

        private void onYutaiClick(View view) {
            cityClickListener.onCityClick(activity.getString(R.string.city_yutaixian));
        }

        private void onZouchengClick(View view) {
            cityClickListener.onCityClick(activity.getString(R.string.city_zouchengshi));
        }

        private void onJiaxiangClick(View view) {
            cityClickListener.onCityClick(activity.getString(R.string.city_jiaxiangxian));
        }

        private void onJinxiangClick(View view) {
            cityClickListener.onCityClick(activity.getString(R.string.city_jinxiangxian));
        }

        private void onJinkaiClick(View view) {
            cityClickListener.onCityClick(activity.getString(R.string.city_jinkaiqu));
        }

        private void onLiangshanClick(View view) {
            cityClickListener.onCityClick(activity.getString(R.string.city_liangshanxian));
        }

        private void onQufuClick(View view) {
            cityClickListener.onCityClick(activity.getString(R.string.city_qufushi));
        }

        private void onRenchengClick(View view) {
            cityClickListener.onCityClick(activity.getString(R.string.city_renchengqu));
        }
    }

    /**
     * Called once per tap with the place name as read from resources.
     */
    public interface CityClickListener {
        void onCityClick(String city);
    }
}
