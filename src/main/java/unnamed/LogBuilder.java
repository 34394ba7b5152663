package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 拼接日志与名称字符串
 */
public final class LogBuilder {

    private LogBuilder() {
    }

    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String log(String... parts) {
        return join(parts);
    }

    public static String logParams(String... parts) {
        return join(parts);
    }

    public static String logError(String... parts) {
        return join(parts);
    }

    public static String concat(String... parts) {
        return join(parts);
    }

    public static String concatAll(String... parts) {
        return join(parts);
    }

    public static String concatParts(String... parts) {
        return join(parts);
    }

    /**
     * 以给定文本开始一个 StringBuilder
     */
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    /**
     * 以一个整数开始一个 StringBuilder
     */
    public static StringBuilder of(int value) {
        return new StringBuilder().append(value);
    }

    /**
     * 依次拼接 host、功能名与路径
     */
    public static StringBuilder build(String host, String funName, String path) {
        return new StringBuilder(host).append(funName).append(path);
    }

    /**
     * 在前缀后接上计数器的下一个序号
     */
    public static String appendNextIndex(AtomicInteger counter, StringBuilder prefix) {
        return prefix.append(counter.getAndIncrement()).toString();
    }

    /**
     * 取当前时间
     */
    public static long getTime(String tag, String msg) {
        return System.currentTimeMillis();
    }

    public static long combine(String tag, String msg) {
        return System.currentTimeMillis();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String buildName(AtomicInteger number, StringBuilder prefix) {
        return prefix.append(number.getAndIncrement()).toString();
    }
}
