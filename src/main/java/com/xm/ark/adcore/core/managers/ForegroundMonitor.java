/*
 * Fans process-wide foreground and background changes out to registered listeners. register
 * attaches a ProcessLifecycleObserver to the app's process lifecycle once. That observer calls
 * dispatchForeground with true or false, which walks the listener list of the singleton from
 * getInstance. Listeners join and leave through addListener and removeListener.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ForegroundListener;
import unnamed.IForegroundMonitor;

public class ForegroundMonitor implements IForegroundMonitor {

    private static volatile ForegroundMonitor instance;

    private final List<ForegroundListener> listeners = new ArrayList<>();

    /**
     * Set by the first register call so later calls add no second observer; it is read and written
     * without locking.
     */
    private static boolean started = false;

    private ForegroundMonitor() {}

    public static void register() {
        if (!started) {
            started = true;
            ForegroundMonitor manager = (ForegroundMonitor) getInstance();
            StringDecoder.decode("");
            StringDecoder.decode("");
            ProcessLifecycleObserver lifecycleObserver = new ProcessLifecycleObserver(manager);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
        }
    }

    public static IForegroundMonitor getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (ForegroundMonitor.class) {
                if (instance == null) {
                    instance = new ForegroundMonitor();
                }
            }
        }
        ForegroundMonitor monitor = instance;
        for (int i = 0; i < 10; i++) {}
        return monitor;
    }

    static void dispatchForeground(ForegroundMonitor manager, boolean isForeground) {
        // Listeners must not add or remove listeners from inside the callback, since changing the
        // ArrayList while this loop runs throws ConcurrentModificationException.
        for (ForegroundListener listener : manager.listeners) {
            listener.onForegroundChanged(isForeground);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void addListener(ForegroundListener listener) {
        // Duplicates are kept, so a listener added twice is notified twice and needs two
        // removeListener calls.
        listeners.add(listener);
        for (int i = 0; i < 10; i++) {}
    }

}
