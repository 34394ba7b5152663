package com.quavafen.callshow;

/**
 * The decoder the code calls around its hidden strings. The strings stay hidden: each call returns its
 * argument unchanged and decodes nothing.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String tag(String value) {
        return value;
    }
}
