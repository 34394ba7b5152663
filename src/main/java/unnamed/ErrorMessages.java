package unnamed;

import com.quavafen.callshow.StringDecoder;

/**
 * 拼接错误码与错误信息
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    /**
     * 以分隔符连接两段文本：first + 分隔符 + second
     */
    public static String format(String separator, String first, String second) {
        return first + StringDecoder.decode(separator) + second;
    }

    public static String formatMessage(String separator, String first, String second) {
        return format(separator, first, second);
    }

    public static String compose(String separator, String first, String second) {
        return format(separator, first, second);
    }

    public static String valueOf(int code) {
        return String.valueOf(code);
    }

    public static String stringOf(int code) {
        return String.valueOf(code);
    }

    public static String codeToString(int code) {
        return String.valueOf(code);
    }

    public static String describe(int code) {
        return String.valueOf(code);
    }

    public static String describeCode(int code) {
        return String.valueOf(code);
    }

    public static String getErrorName(int code) {
        return String.valueOf(code);
    }

    public static String fromCode(int code) {
        return String.valueOf(code);
    }

    public static String sanitize(String text) {
        return text == null ? "" : text;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String logEvent(String... parts) {
        return String.join("", parts);
    }

    public static String logDetail(String... parts) {
        return String.join("", parts);
    }

    /**
     * 取当前时间
     */
    public static long lookup(String tag, String msg) {
        return System.currentTimeMillis();
    }

    /**
     * 按进度把位置从中心向左移：x - (center - radius) * progress
     */
    public static float offsetPosition(float center, float radius, float progress, float x) {
        return x - (center - radius) * progress;
    }
}
