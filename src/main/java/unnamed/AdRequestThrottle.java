/*
 * Limits how many ad requests of the one type these methods check may be pending or recently
 * finished at the same time. reportError marks a request as pending under a key built from its
 * prefix and suffix. reportEvent moves that key out of the pending set and into a list of
 * completion times. reportStart adds the pending requests to the completions inside the window and
 * returns 6 to refuse a new request once the sum reaches maxCount; otherwise it returns 0. Nothing
 * is tracked until setLimits enables it.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 广告总请求次数的监听器,到达阈值的时候本次广告请求不发送
 */
public class AdRequestThrottle implements StatisticsReporter {

    /**
     * Window length in seconds; completions older than this stop counting.
     */
    private int windowSeconds = 0;
    private int maxCount = 0;

    /**
     * Keys of requests marked by reportError and not yet completed. A repeated key is held once,
     * so it counts once.
     */
    private Set pendingKeys = new HashSet<>();
    /**
     * Completion times from SystemClock.elapsedRealtime. They are appended at the tail, so the
     * oldest is always first.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();

    // 两个阈值都大于0时才生效
    private boolean enabled = false;


    /**
     * reportError and reportEvent must build the same key for the same prefix and suffix, or a
     * completion never clears its pending entry.
     */
    private String buildKey(String prefix, String suffix) {
        String sanitized = ErrorMessages.sanitize(prefix);
        String key = ErrorMessages.format("", sanitized, suffix);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return key;
    }

    public void setLimits(int windowSeconds, int maxCount) {
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        // A zero or negative value for either limit turns tracking off. For example, setLimits(60,
        // 0) makes every report method return early.
        enabled = windowSeconds > 0 && maxCount > 0;
        String tag = StringDecoder.decode("");
        StringBuilder message = new StringBuilder();
        message.append(StringDecoder.decode("")).append(windowSeconds);
        message.append(StringDecoder.decode(""));
        message.append(maxCount);
        message.append(StringDecoder.decode(""));
        message.append(StringDecoder.decode(enabled ? "" : ""));
        message.append(StringDecoder.decode(""));
        AnalyticsManager.getInstance().log(tag, message.toString());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void reportEvent(String prefix, String suffix, String type, int code, String message) {
        if (!enabled) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        if (!StringDecoder.decode("").equals(type)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        String key = this.buildKey(prefix, suffix);
        // Only a key that was pending records a completion, so events for requests that were never
        // marked are ignored.
        boolean removed = this.pendingKeys.remove(key);
        if (removed) {
            this.timestamps.offer(SystemClock.elapsedRealtime());
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void reportError(String prefix, String suffix, String type) {
        if (!enabled) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        if (!StringDecoder.decode("").equals(type)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        String key = this.buildKey(prefix, suffix);
        this.pendingKeys.add(key);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public int reportStart(String name, String type, String extra, boolean bypass, boolean option) {
        if (!enabled) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }

        if (!StringDecoder.decode("").equals(type)) {
            for (int i = 0; i < 10; i++) {}
            return 0;
        }

        // A bypass request is always allowed and does not trim the window.
        if (bypass) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }

        // 丢弃已超出时间窗口的记录
        while (true) {
            Long oldest = this.timestamps.peekFirst();
            if (oldest == null) {
                break;
            }

            // The clock is read on each pass. elapsedRealtime is monotonic, so changes to the wall
            // clock do not shift the window.
            long now = SystemClock.elapsedRealtime();
            long elapsed = now - oldest;
            // With windowSeconds 60, an entry 59,999 ms old stays and one 60,000 ms old is
            // dropped.
            if (elapsed < windowSeconds * 1000) {
                break;
            }

            this.timestamps.poll();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        int finishedCount = this.timestamps.size();
        int total = this.pendingKeys.size() + finishedCount;
        // Builds a log line with the name and both counts; a marker is appended when the limit is
        // hit.
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(""));
        buffer.append(name);
        buffer.append(StringDecoder.decode(""));
        buffer.append(this.timestamps.size());
        buffer.append(StringDecoder.decode(""));
        buffer.append(StringDecoder.decode(""));
        buffer.append(this.pendingKeys.size());
        buffer.append(StringDecoder.decode(""));

        // Example: with maxCount 5, three pending keys and two completions inside the window give
        // a total of 5, so the request is refused with 6.
        if (total >= this.maxCount) {
            StringBuffer limitBuffer = buffer.append(StringDecoder.decode(""));
            AnalyticsManager.getInstance().log(StringDecoder.decode(""), limitBuffer.toString());
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 6;
        }

        AnalyticsManager.getInstance().log(StringDecoder.decode(""), buffer.toString());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 0;
    }
}
