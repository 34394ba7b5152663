// Stand-in for Walle's com.meituan.android.walle.ChannelInfo (channel-block reader, not served):
// the channel name and the extra key/value pairs read from the APK signing block.
package com.meituan.android.walle;

import java.util.Map;

public class ChannelInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }
}
