/*
 * Pairs an integer error code with a message string, set through the two-argument constructor or
 * the setters. @Keep on the class, fields and accessors keeps them through shrinking. toString
 * builds its text with LogBuilder helpers.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;

import unnamed.LogBuilder;

@Keep
public class ErrorInfo {

    @Keep
    private int code;
    @Keep
    private String message;

    /**
     * Leaves code at 0 and message null until the setters run.
     */
    public ErrorInfo() {
    }

    @Keep
    public int getCode() {
        int code = this.code;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return code;
    }

    @Keep
    public String getMessage() {
        String message = this.message;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return message;
    }

    @Keep
    public void setCode(int code) {
        this.code = code;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Keep
    public void setMessage(String message) {
        this.message = message;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Appends a decoded prefix and the code through LogBuilder, then hands the message with a
     * quote character and a closing brace to LogBuilder, which returns the finished text.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        LogBuilder.appendInt(sb, code, "");
        return LogBuilder.appendAndBuild(sb, message, '\'', '}');
    }

    /**
     * Assigns both fields directly rather than going through the setters.
     */
    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
