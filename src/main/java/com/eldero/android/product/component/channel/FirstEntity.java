package com.eldero.android.product.component.channel;

import java.util.List;

/**
 * Answer of "channelfirst": the channels of the bottom bar, in order.
 */
public class FirstEntity {

    private List<ChannelBean> channels;

    public List<ChannelBean> getChannels() {
        return channels;
    }
}
