package unnamed;

public final class StringUtils {

    private StringUtils() {
    }

    /** The part of the text from start to its length plus endOffset (a negative offset cuts characters off the end). */
    public static String trimEnd(String text, int endOffset, int start) {
        return text.substring(start, text.length() + endOffset);
    }

    /** Appends the value, then the suffix. */
    public static StringBuilder appendWithSuffix(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix);
    }
}
