/*
 * A vlayout section that lists InfoBean rows. The host gives it the LayoutHelper that places the
 * rows, and a subclass may change the row layout through getItemLayoutId. setList replaces the
 * data and addList appends a page, and both redraw the whole section. A tap is passed to the
 * listener with the bound info and its position.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息列表: one row per info (title, source and time, and the first image when it has one).
 */
public class InfoListNewAdapter extends DelegateAdapter.Adapter<InfoListNewAdapter.InfoHolder> {

    /**
     * Handed back unchanged by onCreateLayoutHelper, so the host's choice, such as linear or
     * staggered, decides how rows are placed.
     */
    private LayoutHelper mLayoutHelper;
    private Context mContext;
    /**
     * Never null: it starts empty and setList replaces null with an empty list.
     */
    private List<InfoBean> mInfos = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public InfoListNewAdapter(LayoutHelper layoutHelper, Context context) {
        this.mLayoutHelper = layoutHelper;
        this.mContext = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public void setList(List<InfoBean> infos) {
        // The caller's list is stored, not copied.
        this.mInfos = infos == null ? new ArrayList<>() : infos;
        notifyDataSetChanged();
    }

    public void notifyRefresh(List<InfoBean> infos) {
        setList(infos);
    }

    /**
     * Appends a further page.
     */
    public void addList(List<InfoBean> infos) {
        // Appends into the same list object that setList stored, so the caller's list grows too.
        // infos must not be null, because addAll would throw.
        mInfos.addAll(infos);
        // Redraws the whole section, not only the appended range.
        notifyDataSetChanged();
    }

    public List<InfoBean> getList() {
        return mInfos;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    @Override
    public InfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here, so RecyclerView adds the view itself. The parent is still passed so
        // the layout params of the row's root are kept.
        return new InfoHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false));
    }

    /**
     * A layout with the four infolist_new_* views.
     */
    protected int getItemLayoutId() {
        return R.layout.infolist_item_new;
    }

    @Override
    public void onBindViewHolder(InfoHolder holder, int position) {
        InfoBean info = mInfos.get(position);
        holder.titleTv.setText(info.getInfoTitle());
        holder.sourceTv.setText(info.getSource());
        // An empty time clears the text so a reused holder does not show the time of an earlier
        // row.
        if (!StringUtils.isEmpty(info.getTime())) {
            holder.timeTv.setText(TimeUtils.formatDate1(Long.parseLong(info.getTime())));
        } else {
            holder.timeTv.setText("");
        }
        // The URL field can hold several URLs separated by commas, and only the first is loaded.
        // For example, "a.jpg,b.jpg" loads "a.jpg".
        String imageUrl = info.getImageUrl();
        // Visibility is set in both branches because holders are reused between rows with and
        // without a picture.
        if (StringUtils.isEmpty(imageUrl)) {
            holder.imageIv.setVisibility(View.GONE);
        } else {
            holder.imageIv.setVisibility(View.VISIBLE);
            new ImageLoader.ImageRequestBuilder().load(imageUrl.split(",")[0]).into(holder.imageIv)
                    .placeHolder(R.drawable.lightapp_placeholder_icon).error(R.drawable.lightapp_placeholder_icon).show();
        }
        // The listener field is read at tap time, so a listener set after binding still gets the
        // tap. The info and position are the ones captured when the row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(info, position);
            }
        });
    }

    /**
     * Looks up the four views once per inflated row, so binding does no view search. The layout
     * from getItemLayoutId must contain every one of these ids.
     */
    static class InfoHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView sourceTv;
        TextView timeTv;
        ImageView imageIv;

        InfoHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.infolist_new_title);
            sourceTv = itemView.findViewById(R.id.infolist_new_source);
            timeTv = itemView.findViewById(R.id.infolist_new_time);
            imageIv = itemView.findViewById(R.id.infolist_new_image);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(InfoBean info, int position);
    }
}
