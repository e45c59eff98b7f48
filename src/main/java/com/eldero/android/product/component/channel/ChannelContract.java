/*
 * Pairs the channel screen's view callback with an empty presenter interface; ChannelPresenter
 * implements the interface and calls showChannels on the view.
 */
package com.eldero.android.product.component.channel;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class ChannelContract {

    public interface View extends BaseView {

        /**
         * 显示栏目数据
         *
         * @param channelEntities 栏目集合
         * @param isRemoteData    是否为远程数据
         */
        void showChannels(List<ChannelBean> channelEntities, boolean isRemoteData);
    }

    public interface Presenter {
    }
}
