/*
 * Keeps a process-wide AtomicLong that is created lazily and once, seeded from a long read out of
 * DeviceFlags storage, and returned by getOperationCount after a log string is built.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.atomic.AtomicLong;

public final class CounterHolder {
    private final AtomicLong counter;

    static {
        StringDecoder.decode("");
    }

    public static CounterHolder getInstance() {
        return InstanceHolder.instance;
    }

    CounterHolder() {
        counter = new AtomicLong(0);
        // The stored value falls back to 0 when nothing is saved under that entry.
        long v = DeviceFlags.getStorage(StringDecoder.decode("")).decodeLong(StringDecoder.decode(""), 0);
        counter.set(v);
    }

    public long getOperationCount() {
        LogBuilder.builder("").append(StringDecoder.decode("")).append(counter).toString();
        return counter.get();
    }

    /**
     * Java initializes this nested class only on the first getInstance call, so the storage read
     * runs once, on first use.
     */
    private static class InstanceHolder {
        private final static CounterHolder instance = new CounterHolder();
    }
}
