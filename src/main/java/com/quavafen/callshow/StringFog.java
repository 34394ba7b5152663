package com.quavafen.callshow;

/** The same hidden-string call under another name: it returns its argument and decodes nothing. */
public final class StringFog {

    private StringFog() {
    }

    public static String decrypt(String value) {
        return StringDecoder.decode(value);
    }
}
