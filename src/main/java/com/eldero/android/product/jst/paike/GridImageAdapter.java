/*
 * Backs a RecyclerView of picked images with an optional trailing add tile. getItemCount adds one
 * extra position while the list is shorter than selectMax, and isAddTile marks exactly that last
 * position. onBindViewHolder either shows the add image and wires the add listener, or loads the
 * photo and wires the item listener. setList and setSelectMax change what is counted but do not
 * notify the view, so a notify call must follow them for the grid to change.
 */
package com.eldero.android.product.jst.paike;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Picked photos of one slot, followed by an "add" tile while fewer than the maximum are picked.
 * Tapping the add tile calls the add listener; tapping a photo calls the item listener with its
 * position in the list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ImageHolder> {

    private Context mContext;
    /**
     * The photo list is held by reference through setList, so changes the caller makes to it show
     * up on the next bind.
     */
    private List<LocalMedia> mList = new ArrayList<>();
    /**
     * The default allows one photo. With a max of 3 and 2 photos, the count is 3 and position 2 is
     * the add tile. With 3 photos, no add tile is shown.
     */
    private int selectMax = 1;
    private OnAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mOnItemClickListener;

    public GridImageAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        this.mContext = context;
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        this.mList = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private boolean isAddTile(int position) {
        // This is the position just past the last photo, which exists only while getItemCount has
        // added it.
        return position == mList.size();
    }

    @Override
    public int getItemCount() {
        return mList.size() < selectMax ? mList.size() + 1 : mList.size();
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.paike_grid_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        if (isAddTile(position)) {
            holder.addTv.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.paike_add_image);
            // The add tile calls the listener given to the constructor.
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        // A recycled holder may have shown the add tile, so the label is hidden again and the
        // click listener is replaced.
        holder.addTv.setVisibility(View.GONE);
        LocalMedia media = mList.get(position);
        // Prefers the compressed file, then the cropped one, then the original path.
        String path = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
        new LoaderUtils.Builder()
                .load(path)
                .into(holder.imageView)
                .show();
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at tap time, so it stays correct after items shift without
                // a rebind.
                mOnItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    /**
     * The photo cells and the add tile share one layout and differ only in the image shown and the
     * label's visibility.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView addTv;

        ImageHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.paike_image);
            addTv = (TextView) itemView.findViewById(R.id.paike_add_tv);
        }
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
