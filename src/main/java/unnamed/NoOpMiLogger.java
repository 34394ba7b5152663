/*
 * Xiaomi push-channel logger that discards everything: the tag and every message, with or without
 * a throwable, are dropped. The LoggerFactory passed to the constructor is not kept.
 */
package unnamed;

import android.os.Build;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

class NoOpMiLogger implements LoggerInterface {

    NoOpMiLogger(LoggerFactory loggerFactory) {

    }

    @Override
    public void setTag(String tag) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void log(String content, Throwable t) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void log(String content) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
