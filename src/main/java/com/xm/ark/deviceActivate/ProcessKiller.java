/*
 * Shared Runnable that ends the whole JVM process with exit status 0 when run, usable wherever a
 * Runnable is accepted.
 */
package com.xm.ark.deviceActivate;

import android.os.Build;

public final class ProcessKiller implements Runnable {
    public static final ProcessKiller INSTANCE = new ProcessKiller();

    @Override
    public final void run() {
        System.exit(0);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private ProcessKiller() {
    }
}
