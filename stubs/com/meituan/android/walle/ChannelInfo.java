// Stand-in for Walle's channel info (the channel block reader, not served by any registry): the channel and
// extra values the callers read out of the APK signing block themselves.
package com.meituan.android.walle;

import java.util.Map;

public class ChannelInfo {

    private final String channel;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
