package com.test.rommatch.util;

import unnamed.PermissionCallback;

/**
 * Request helpers of the permission module.
 */
public class RequestUtil {

    /** Tells the listener, on the main thread, that the request brought no answer. */
    static void notifyFailure(PermissionCallback listener) {
        if (listener != null) {
            MainThreadPoster.postToMain(new ConsumeRunnable(listener));
        }
    }
}
