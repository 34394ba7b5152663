/*
 * Parses the map returned by AuthTask.authV2. It first picks the status, result and memo entries
 * by key. It then splits the result string into segments, each starting with a field prefix, and
 * turns each into a value by removing the prefix and, if asked, the wrapping characters.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.Map;

import unnamed.StringUtils;

public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String alipayOpenId;
    private String userId;
    private String authCode;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }

        String resultContent;
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(""))) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
                memo = rawResult.get(key);
            }
        }

        // The result key must be present whenever the map is non-null, since split is called on it
        // directly. Because String.split takes a regular expression, the separator is matched as a
        // pattern.
        String[] resultValue = result.split(StringDecoder.decode(""));
        for (String value : resultValue) {
            // Prefixes are tested in order and the first match wins. Segments that match none are
            // ignored, and a repeated prefix overwrites the earlier value.
            if (value.startsWith(StringDecoder.decode(""))) {
                resultContent = removePrefix(StringDecoder.decode(""), value);
                alipayOpenId = parseValue(resultContent, removeBrackets);
            } else if (value.startsWith(StringDecoder.decode(""))) {
                resultContent = removePrefix(StringDecoder.decode(""), value);
                userId = parseValue(resultContent, removeBrackets);
            } else if (value.startsWith(StringDecoder.decode(""))) {
                resultContent = removePrefix(StringDecoder.decode(""), value);
                authCode = parseValue(resultContent, removeBrackets);
            } else if (value.startsWith(StringDecoder.decode(""))) {
                resultContent = removePrefix(StringDecoder.decode(""), value);
                resultCode = parseValue(resultContent, removeBrackets);
            }
        }
    }

    /**
     * Removes one leading and one trailing wrapping marker, each only if present. Empty or null
     * values are returned unchanged, as is everything when removeBrackets is false.
     */
    private String parseValue(String value, boolean removeBrackets) {
        if (removeBrackets && !TextUtils.isEmpty(value)) {
            if (value.startsWith(StringDecoder.decode(""))) {
                value = value.replaceFirst(StringDecoder.decode(""), "");
            }

            if (value.endsWith(StringDecoder.decode(""))) {
                value = StringUtils.trimEnd(value, -1, 0);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return value;
    }

    /**
     * Callers pass only segments already known to start with prefix, so the substring start never
     * exceeds the length.
     */
    private String removePrefix(String prefix, String value) {
        String content = value.substring(prefix.length(), value.length());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return content;
    }

    public String getResult() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public String getResultCode() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return resultCode;
    }

    public String getResultStatus() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return resultStatus;
    }

    public String getUserId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userId;
    }

    public String getAlipayOpenId() {
        for (int i = 0; i < 10; i++) {}
        return alipayOpenId;
    }

    public String getAuthCode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return authCode;
    }

    public String getMemo() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return memo;
    }

    /**
     * Joins the auth code, status and memo, each followed by an empty suffix, then the raw result,
     * between fixed opening and closing texts.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        StringUtils.appendWithSuffix(sb, authCode, "");
        StringUtils.appendWithSuffix(sb, resultStatus, "");
        StringUtils.appendWithSuffix(sb, memo, "");
        return sb.append(result).append(StringDecoder.decode("")).toString();
    }
}
