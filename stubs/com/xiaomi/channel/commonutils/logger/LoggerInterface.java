// Stand-in for the Xiaomi push SDK's logger hook (not served by any registry): the interface a log sink implements.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
