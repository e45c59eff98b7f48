/*
 * Shows a fixed set of fourteen districts in a three-column grid with a back button. initData
 * builds a ResourceBean for each district, pairing a fixed resource id with a localized name
 * string. It hands the whole list to CityAdapter, which initView has already created and attached
 * to the RecyclerView.
 */
package com.eldero.android.product.jst.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.jst.adapter.CityAdapter;
import com.eldero.android.product.column.presenter.ColumnPresenter2;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.no_data)
    LinearLayout no_data;

    /**
     * Created in initView and filled in initData, so initData depends on initView having run
     * first. Otherwise setItems would be called on null.
     */
    CityAdapter adapter;

    @Override
    public void initPresenter() {
        presenter = new ColumnPresenter2();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_city;
    }

    @Override
    protected void initData() {
        // Each district pairs a fixed resource id with a string resource for its name.
        // CountyHomeActivity.initCities holds the same fourteen id/name pairs, so a change to one
        // list is likely needed in the other as well.
        ResourceBean city1 = new ResourceBean();
        city1.setResourceId("86fd085c12a949f49865423229b8d328");
        city1.setResourceName(getString(R.string.city_renchengqu));

        ResourceBean city2 = new ResourceBean();
        city2.setResourceId("c2cd6f6889e64fd4a3e783b162d8a89a");
        city2.setResourceName(getString(R.string.city_yanzhouqu));

        ResourceBean city3 = new ResourceBean();
        city3.setResourceId("5cb547bdc6524d5abbe4c8c54df7fb7c");
        city3.setResourceName(getString(R.string.city_qufushi));

        ResourceBean city4 = new ResourceBean();
        city4.setResourceId("65201d2c653e464ead1ab8fef784774b");
        city4.setResourceName(getString(R.string.city_sishuixian));

        ResourceBean city5 = new ResourceBean();
        city5.setResourceId("59c34b6e9c3d46c7b8d2d62b3bc8135b");
        city5.setResourceName(getString(R.string.city_zouchengshi));

        ResourceBean city6 = new ResourceBean();
        city6.setResourceId("80e992478e1f476984de935c9a778a02");
        city6.setResourceName(getString(R.string.city_weishanxian));

        ResourceBean city7 = new ResourceBean();
        city7.setResourceId("f57bc7bbde9e4fce9cacf0be3b641928");
        city7.setResourceName(getString(R.string.city_yutaixian));

        ResourceBean city8 = new ResourceBean();
        city8.setResourceId("953b625c1e1349c19ffc9ac00e9aade0");
        city8.setResourceName(getString(R.string.city_jinxiangxian));

        ResourceBean city9 = new ResourceBean();
        city9.setResourceId("972dde5024ce4b77aa93232a3a59bf44");
        city9.setResourceName(getString(R.string.city_jiaxiangxian));

        ResourceBean city10 = new ResourceBean();
        city10.setResourceId("32833a0d9ad74c3ebba68e5223cd9a7e");
        city10.setResourceName(getString(R.string.city_wenshangxian));

        ResourceBean city11 = new ResourceBean();
        city11.setResourceId("53135d0ea2a741cfb71ca8f0b8911246");
        city11.setResourceName(getString(R.string.city_liangshanxian));

        ResourceBean city12 = new ResourceBean();
        city12.setResourceId("51cd1cde1c1b431592ce39278e71f45f");
        city12.setResourceName(getString(R.string.city_gaoxinqu));

        ResourceBean city13 = new ResourceBean();
        city13.setResourceId("ed1915ed8d4d4f259a1f550a53580300");
        city13.setResourceName(getString(R.string.city_taibaihu));

        ResourceBean city14 = new ResourceBean();
        city14.setResourceId("c813c92a75484f4fb4bb3e253d65cbbc");
        city14.setResourceName(getString(R.string.city_jinkaiqu));


        // List order is grid order. With three columns, the fourteen entries fill four full rows
        // and leave a last row of two.
        List<ResourceBean> cities = new ArrayList<>();
        cities.add(city1);
        cities.add(city2);
        cities.add(city3);
        cities.add(city4);
        cities.add(city5);
        cities.add(city6);
        cities.add(city7);
        cities.add(city8);
        cities.add(city9);
        cities.add(city10);
        cities.add(city11);
        cities.add(city12);
        cities.add(city13);
        cities.add(city14);
        adapter.setItems(cities);
    }

    @Override
    protected void initView() {
        back.setOnClickListener(v -> onBackClick(v));

        // Three columns per row. Changing the span changes how the fourteen fixed entries wrap
        // into rows.
        list.setLayoutManager(new GridLayoutManager(this,3));
        adapter = new CityAdapter();
        list.setAdapter(adapter);

    }

    private void onBackClick(View v) {
        finish();
    }

}
