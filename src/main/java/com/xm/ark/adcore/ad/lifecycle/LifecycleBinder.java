package com.xm.ark.adcore.ad.lifecycle;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 把监听绑定到页面的生命周期上
 */
public class LifecycleBinder {

    /**
     * @return 页面没有生命周期（不是 LifecycleOwner）时返回 null
     */
    public static LifecycleObservable bind(Activity activity, LifecycleObserver observer) {
        if (!(activity instanceof LifecycleOwner)) {
            return null;
        }
        Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
        lifecycle.addObserver(observer);
        return new LifecycleObservable(lifecycle);
    }

    public static class LifecycleObservable {

        private final Lifecycle lifecycle;

        LifecycleObservable(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        public void unregister(LifecycleObserver observer) {
            lifecycle.removeObserver(observer);
        }
    }
}
