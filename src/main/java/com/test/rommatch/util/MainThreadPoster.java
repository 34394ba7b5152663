package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {
    private static Handler mainHandler =
            new Handler(Looper.getMainLooper());

    public static void postToMainDelayed(Runnable task, long delay) {
        mainHandler.postDelayed(task, delay);
    }

    public static void postToMain(Runnable task) {
        mainHandler.postDelayed(task, 0);
    }

}
