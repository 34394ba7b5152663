package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class LogBuilder {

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
