package unnamed;

import com.quavafen.callshow.StringDecoder;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 拼接日志、错误信息与名称字符串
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

    public static String ad(String... parts) {
        return join(parts);
    }

    public static String build(String... parts) {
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
     * 把前缀与值接到 builder 后
     */
    public static String concat(String prefix, StringBuilder builder, Object value) {
        return builder.append(StringDecoder.decode(prefix)).append(value).toString();
    }

    public static String build(String prefix, StringBuilder builder, Object value) {
        return concat(prefix, builder, value);
    }

    public static String buildMessage(String prefix, StringBuilder builder, Object value) {
        return concat(prefix, builder, value);
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /**
     * 以分隔符连接两段文本：first + 分隔符 + second
     */
    public static String build(String separator, String first, String second) {
        return first + StringDecoder.decode(separator) + second;
    }

    public static String format(String separator, String first, String second) {
        return build(separator, first, second);
    }

    /**
     * 描述一个对象：前后接上文本
     */
    public static String describe(String first, String second, Object value, String last) {
        return first + second + value + last;
    }

    public static String buildPrefix(String prefix, String name) {
        return prefix + name;
    }

    public static String valueOf(Object value) {
        return String.valueOf(value);
    }

    public static String stringOf(Object value) {
        return String.valueOf(value);
    }

    public static String errorCodeText(Object code) {
        return String.valueOf(code);
    }

    public static String describeCode(Object code) {
        return String.valueOf(code);
    }

    /**
     * 以给定文本开始一个 StringBuilder
     */
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder build(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * 以一个整数开始一个 StringBuilder
     */
    public static StringBuilder of(int value) {
        return new StringBuilder().append(value);
    }

    /**
     * 接上值与分隔符
     */
    public static StringBuilder append(StringBuilder builder, Object value, String separator) {
        return builder.append(value).append(StringDecoder.decode(separator));
    }

    public static StringBuilder appendString(StringBuilder builder, String value, String separator) {
        return append(builder, value, separator);
    }

    public static StringBuilder appendInt(StringBuilder builder, int value, String separator) {
        return append(builder, value, separator);
    }

    public static StringBuilder appendBoolean(StringBuilder builder, boolean value, String separator) {
        return append(builder, value, separator);
    }

    public static StringBuilder appendPart(StringBuilder builder, Object value, String separator) {
        return append(builder, value, separator);
    }

    public static StringBuilder appendValue(StringBuilder builder, Object value, String separator) {
        return append(builder, value, separator);
    }

    public static String appendAndToString(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, char quote, char end) {
        return builder.append(value).append(quote).append(end).toString();
    }

    public static String appendAll(StringBuilder builder, Object first, String separator, Object second) {
        return builder.append(first).append(separator).append(second).toString();
    }

    /**
     * 在前缀后接上计数器的下一个序号
     */
    public static String appendNextIndex(AtomicInteger counter, StringBuilder prefix) {
        return prefix.append(counter.getAndIncrement()).toString();
    }

    public static String appendNumber(AtomicInteger counter, StringBuilder prefix) {
        return appendNextIndex(counter, prefix);
    }

    public static String buildName(AtomicInteger counter, StringBuilder prefix) {
        return appendNextIndex(counter, prefix);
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

    public static long compute(String tag, String msg) {
        return System.currentTimeMillis();
    }

    public static long currentTime(String tag, String msg) {
        return System.currentTimeMillis();
    }

    public static long measure(String tag, String msg) {
        return System.currentTimeMillis();
    }

    public static long evaluate(String tag, String msg) {
        return System.currentTimeMillis();
    }
}
