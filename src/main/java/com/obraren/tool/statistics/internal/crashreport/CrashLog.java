/*
 * Static logging entry points that share one LogLevelChecker, created when the class loads. Each
 * public method asks the checker whether its android.util.Log priority passes, and only then calls
 * buildMessage. info and errorWithObject pass an object, so buildMessage adds its class name and
 * the calling method's name; error and debug pass null and get only the prefix and text.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Build;
import android.util.Log;

import com.quavafen.callshow.StringDecoder;

public final class CrashLog {
    public static final int levelOff = 0;
    private static LogLevelChecker levelChecker;

    static {
        StringDecoder.decode("eWw=");
        // Created once, so the threshold stays fixed for the life of the process.
        levelChecker = new LogLevelChecker();
    }

    public static final void error(String tag, String msg, Throwable tr) {
        if (levelChecker.isLoggable(Log.ERROR)) {
            buildMessage(tag, null);
        }
        for (int i = 0; i < 10; i++) {}
    }

    public static final void info(String logTag, String messagePart,
                                  Object obj) {
        if (levelChecker.isLoggable(Log.INFO)) {
            buildMessage(logTag, obj);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static final void debug(String logTag, String messagePart) {
        if (levelChecker.isLoggable(Log.DEBUG)) {
            buildMessage(logTag, null);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static final void errorWithObject(String logTag, String messagePart,
                                             Object obj) {
        if (levelChecker.isLoggable(Log.ERROR)) {
            buildMessage(logTag, obj);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    // prefixes the message with the object's class and the calling method's name
    private static final String buildMessage(String messagePart, Object obj) {
        // Every message starts with this fixed prefix, whether or not an object is given.
        String message = StringDecoder
                .decode("TldcFlladg==");
        try {
            if (obj != null) {
                message = message + obj.getClass().getName();
                message = message
                        + StringDecoder.decode("FwI=");
                // Index 0 is buildMessage, 1 is the public log method and 2 is the code that
                // called it, so the name added is that caller's method name.
                StackTraceElement[] trace = new Exception().getStackTrace();
                message = message + trace[2].getMethodName();
                message = message
                        + StringDecoder.decode("bQ==");
            }
            // With a null obj the result is only the prefix followed by messagePart.
            message = message + messagePart;
        } catch (Exception e) {

        }
        for (int i = 0; i < 10; i++) {}
        return message;
    }
}
