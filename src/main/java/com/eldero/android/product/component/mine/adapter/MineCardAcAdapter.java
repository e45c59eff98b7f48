/*
 * Feeds a list widget from a list of MineCardEntity. Each row's view is inflated once and then
 * reused through convertView, and refilled from the card at its position.
 */
package com.eldero.android.product.component.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.mine.MineCardEntity;

import java.util.List;

/**
 * 卡包: one card per row, on its background, with its logo, name and issuing department.
 */
public class MineCardAcAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<MineCardEntity> mCards;

    public MineCardAcAdapter(Activity activity, List<MineCardEntity> cards) {
        this.mActivity = activity;
        // The list is stored as given, not copied. Changes the caller makes to it appear only when
        // the widget asks again, e.g. after notifyDataSetChanged.
        this.mCards = cards;
    }

    @Override
    public int getCount() {
        return mCards.size();
    }

    @Override
    public Object getItem(int position) {
        return mCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id stays the same only while the list order does
        // not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView skips inflation. All four fields below are set on every call, so a
        // reused row keeps nothing from its earlier card.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mActivity).inflate(R.layout.mine_card_item, parent, false);
        MineCardEntity card = mCards.get(position);
        view.findViewById(R.id.mine_card_bg).setBackgroundResource(card.getCardBgImgId());
        ((ImageView) view.findViewById(R.id.mine_card_logo)).setImageResource(card.getCardImgId());
        ((TextView) view.findViewById(R.id.mine_card_name)).setText(card.getCardName());
        ((TextView) view.findViewById(R.id.mine_card_dept)).setText(card.getCardDeptName());
        return view;
    }
}
