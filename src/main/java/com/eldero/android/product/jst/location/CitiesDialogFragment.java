/*
 * Shows a full-width, undimmed dialog listing cities in a grid and reports the tapped city to a
 * registered listener before closing. The city list travels through fragment arguments:
 * newInstance stores it, initData reads it back and hands it to showColumnList, which fills the
 * adapter and wires the item clicks. showColumnList uses the adapter that initView creates, so it
 * must not be called before initView. The listener should be set before any tap; without one, taps
 * do nothing and the dialog stays open.
 */
package com.eldero.android.product.jst.location;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseDialogFragment;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class CitiesDialogFragment extends BaseDialogFragment {

    @BindView(R.id.toolbar_back)
    ImageView backImage;
    @BindView(R.id.grid_location)
    GridView locationGrid;

    private LocationAdapter locationAdapter;
    /**
     * Argument key under which newInstance stores the city list and initData reads it back.
     */
    public static final String CITIES="CITIES";
    private OnCityChangedListener mOnCityChangedListener;


    public void setOnCityChangedListener(OnCityChangedListener onCityChangedListener) {
        this.mOnCityChangedListener = onCityChangedListener;
    }

    /**
     * The cities go into the arguments bundle rather than a field, so they are still there when
     * the system recreates the fragment.
     */
    public static CitiesDialogFragment newInstance(ArrayList<ResourceBean> cities) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(CITIES, cities);

        CitiesDialogFragment fragment = new CitiesDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The size is set in onStart, where the dialog window exists; a dimAmount of 0 leaves the
        // screen behind the dialog undarkened.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidth();
            lp.dimAmount=0f;
            window.setAttributes(lp);
        }
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.cities_dialog_change;
    }

    @Override
    protected void initView() {
        backImage.setOnClickListener((view) -> CitiesDialogFragment.this.dismiss());

        locationAdapter=new LocationAdapter();
        locationGrid.setAdapter(locationAdapter);
    }

    @Override
    protected void initData() {
        Bundle bundle=getArguments();
        if (bundle!=null){
            // A missing bundle or list leaves the grid empty, with no error.
            List<ResourceBean> cities=bundle.getParcelableArrayList(CITIES);
            if (cities!=null){
                showColumnList(cities);
            }
        }
    }


    public void showColumnList(List<ResourceBean> resourcelist) {
        locationAdapter.notifyListChanged(resourcelist);
        // The click handler captures this same list, so a position indexes the list the adapter
        // was just given; a later call replaces both together.
        locationGrid.setOnItemClickListener((parent, view, position, id) -> {
            // Without a listener the tap is ignored and the dialog is not dismissed.
            if (mOnCityChangedListener != null) {
                mOnCityChangedListener.onCityChanged(resourcelist.get(position));
                CitiesDialogFragment.this.dismiss();
            }
        });
    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showEmptyView() {

    }

    public interface OnCityChangedListener {
        /**
         * 回调方法
         *
         * @param city
         */
        void onCityChanged(ResourceBean city);
    }

}
