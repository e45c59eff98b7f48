/*
 * Renders up to five LightAppBean entries as icon shortcuts inside one white cell of a vlayout
 * DelegateAdapter. The adapter reports a single item, and each bind hands the whole current list
 * to ConvenientHolder.setData, which fills fixed slots of a TableLayout and hides the slots past
 * the list's end. notifyRefresh replaces the list and notifyMore appends to it, and both redraw
 * the cell. Taps on a filled slot go to the listener from setOnItemClickListener, which is read at
 * tap time, so it may be set before or after binding.
 */
package com.eldero.android.product.jst.life.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class LifeConvenientAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

  /**
   * Starts empty, so a bind before any refresh shows every slot hidden; after notifyRefresh it is
   * the caller's own list object, and notifyMore appends into that same object.
   */
  private List<LightAppBean> mInfos = new ArrayList<>();

  private OnItemClickListener mOnItemClickListener;

  public void setOnItemClickListener(OnItemClickListener listener) {
    mOnItemClickListener = listener;
  }

  public void notifyRefresh(List<LightAppBean> infos) {
    mInfos = infos;
    notifyDataSetChanged();
  }

  public void notifyMore(List<LightAppBean> infos) {
    mInfos.addAll(infos);
    notifyDataSetChanged();
  }

  @Override public LayoutHelper onCreateLayoutHelper() {
    SingleLayoutHelper helper = new SingleLayoutHelper();
    helper.setBgColor(Color.WHITE);
    return helper;
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.life_convenient_layout, parent, false);
      return new ConvenientHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof ConvenientHolder) {
          ((ConvenientHolder) holder).setData(mInfos);
      }
  }

  @Override
  public int getItemCount() {
      // Always one cell: the whole list is drawn into it rather than one row per entry.
      return 1;
  }

    class ConvenientHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.prosper_tl)
        TableLayout prosperTl;

        /**
         * Slot 0 has only an image, marked -1 in rls and tvs; slots 1 to 4 each have a layout, a
         * title and an image, with index i of every array belonging to slot i.
         */
        private int[] rls = {-1, R.id.prosper_rl1, R.id.prosper_rl2, R.id.prosper_rl3, R.id.prosper_rl4};
        private int[] tvs = {-1, R.id.prosper_tv1, R.id.prosper_tv2, R.id.prosper_tv3, R.id.prosper_tv4};
        private int[] ivs = {R.id.prosper_iv, R.id.prosper_iv1, R.id.prosper_iv2, R.id.prosper_iv3, R.id.prosper_iv4};

        public ConvenientHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The -1 check skips slot 0, which has no title, so only the titles of slots 1 to 4
            // are drawn bold.
            for (int tv : tvs) {
                if (tv != -1)
                    ((TextView) prosperTl.findViewById(tv)).getPaint().setFakeBoldText(true);
            }
        }

        public void setData(List<LightAppBean> list) {
            // Entries past the fifth are ignored, and a null entry leaves its slot exactly as the
            // previous bind left it, since the hiding loop below does not reach it either.
            for (int i =0; i < list.size() && i< 5; i++) {
                LightAppBean infoBean = list.get(i);
                RelativeLayout prosperRl = null;
                if (rls[i] != -1) {
                    prosperRl = prosperTl.findViewById(rls[i]);
                }
                TextView prosperTv = null;
                if (tvs[i] != -1) {
                    prosperTv = prosperTl.findViewById(tvs[i]);
                }
                ImageView prosperIv = prosperTl.findViewById(ivs[i]);
                if (infoBean != null) {
                    prosperIv.setVisibility(View.VISIBLE);
                    setImage(infoBean.getIconpath(), prosperIv);
                    if (prosperTv != null)
                        prosperTv.setText(infoBean.getAppname());
                    // Slots 1 to 4 take clicks on their whole layout; slot 0 has no layout, so its
                    // image takes the click instead.
                    if (prosperRl != null) {
                        prosperRl.setVisibility(View.VISIBLE);
                        final int index = i;
                        prosperRl.setOnClickListener(v -> {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(infoBean, index);
                            }
                        });
                    } else {
                        final int index = i;
                        prosperIv.setOnClickListener(v -> {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(infoBean, index);
                            }
                        });
                    }
                }
            }
            // Hides the slots the list does not reach and drops their listeners and titles; with
            // three entries slots 3 and 4 are hidden, and with five or more the loop does not run.
            for (int i = Math.min(list.size(), 5); i < 5; i++) {
                ImageView prosperIv = prosperTl.findViewById(ivs[i]);
                prosperIv.setVisibility(View.INVISIBLE);
                prosperIv.setOnClickListener(null);
                if (rls[i] != -1) {
                    RelativeLayout prosperRl = prosperTl.findViewById(rls[i]);
                    prosperRl.setVisibility(View.INVISIBLE);
                    prosperRl.setOnClickListener(null);
                }
                if (tvs[i] != -1)
                    ((TextView) prosperTl.findViewById(tvs[i])).setText("");
            }
        }

        /**
         * Passes the target view and path to the project's image loader, with
         * dothing_itembg_defalt given as the placeholder and lightapp_placeholder_icon as the
         * error image.
         */
        private void setImage(String path, ImageView iv) {
            new LoaderUtils.Builder()
                    .into(iv)
                    .load(path)
                    .placeholder(R.drawable.dothing_itembg_defalt)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .show();
        }
    }


    /**
     * index is the slot number, 0 to 4, which equals the entry's position in the list.
     */
    public interface OnItemClickListener {
    void onItemClick(LightAppBean infoBean, int index);
  }
}
