/*
 * Renders each MsgSetting as a row with its app name, description and a checkbox image for its
 * state, using one item layout for every view type.
 */
package com.eldero.android.product.component.message.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.complat.base.BaseRecyclerAdapter;
import com.eldero.android.product.R;

public class MsgSettingsAdapter extends BaseRecyclerAdapter<MsgSetting> {
    @Override
    public BaseViewHolder<MsgSetting> createHolder(View view, int viewType) {
        return new MsgSettingHolder(view);
    }

    @Override
    public int getItemLayoutId(int Type) {
        return R.layout.msg_settings_item;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    private static class MsgSettingHolder extends BaseViewHolder<MsgSetting> {
        TextView msgSettingTv;
        TextView msgSettingDesTv;
        ImageView msgSettingIv;

        public MsgSettingHolder(View itemView) {
            super(itemView);

            // The views are looked up once per holder and reused by bindData for every row the
            // holder shows.
            msgSettingTv = (TextView) itemView.findViewById(R.id.msg_setting_tv);
            msgSettingDesTv = (TextView) itemView.findViewById(R.id.msg_setting_des_tv);
            msgSettingIv = (ImageView) itemView.findViewById(R.id.msg_setting_iv);
        }

        @Override
        public void bindData(MsgSetting data, int position) {
            msgSettingTv.setText(data.getAppName());
            msgSettingDesTv.setText(data.getDescription());
            // Only the exact string "1" shows the checked image; "0", null or any other value
            // shows the unchecked one.
            if ("1".equals(data.getSubscriptionState())) {
                msgSettingIv.setImageResource(R.drawable.checkbox_setting_on);
            } else {
                msgSettingIv.setImageResource(R.drawable.checkbox_setting_off);
            }
        }
    }
}
