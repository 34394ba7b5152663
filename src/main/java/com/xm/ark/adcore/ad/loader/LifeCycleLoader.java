/*
 * Connects a host Activity's lifecycle to overridable loader hooks. getLifecycleObserver lazily
 * builds a single AutoUnregisterLifeObserver whose callbacks pass through private handler methods
 * into the protected onCreate to onDestroy hooks; its onDestroy2 maps to onDestroy. preDoShow
 * rebinds that observer to the showing activity through LifecycleBinder, dropping any earlier
 * registration first. postDoShow, for the listed source types only, attaches a listener that
 * unregisters the observer when the content parent is removed. The observer and the observable
 * handle are the state shared by these paths.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdPositionUtils;
import com.xm.ark.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.xm.ark.adcore.ad.lifecycle.LifecycleBinder;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 广告生命周期类
 */

public abstract class LifeCycleLoader {

    /**
     * 广告对Activity/Fragment 生命周期进行监听
     */
    protected LifecycleObserver lifecycleObserver;
    /**
     * Handle from the latest LifecycleBinder.bind call; removeObserver unregisters through it.
     */
    protected LifecycleBinder.LifecycleObservable observable;

    private String tag = StringDecoder.decode("");

    /**
     * AdLoader subclasses log under their own AD_LOG_TAG; any other subclass uses the private tag.
     */
    private String tag() {
        if (this instanceof AdLoader) {
            return ((AdLoader) this).AD_LOG_TAG;
        }
        return tag;
    }

    /**
     * Each handler builds its log text, then calls the matching hook; subclasses override the
     * hooks, not the handlers.
     */
    private void handlerOnCreate() {
        String logTag = tag();
        String logInfo = "" + this + StringDecoder.decode("");
        onCreate();
    }

    /**
     * Hooks are empty by default, so subclasses override only the phases they need.
     */
    protected void onCreate() {

    }

    protected void onStart() {
    }

    protected void onResume() {

    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {

    }

    private void handlerOnStart() {
        String logTag = tag();
        String logInfo = "" + this + StringDecoder.decode("");
        onStart();
    }

    private void handlerOnResume() {
        String logTag = tag();
        String logInfo = "" + this + StringDecoder.decode("");
        onResume();
    }

    private void handlerOnPause() {
        String logTag = tag();
        String logInfo = "" + this + StringDecoder.decode("");
        onPause();
    }

    private void handlerOnStop() {
        String logTag = tag();
        String logInfo = "" + this + StringDecoder.decode("");
        onStop();
    }

    private void handlerOnDestroy() {
        String logTag = tag();
        String logInfo = "" + this + StringDecoder.decode("");
        onDestroy();
    }

    /**
     * A linear scan; the first matching type sets the flag. An empty array or a null contentParent
     * attaches nothing. removeObserver is passed as the callback.
     */
    protected void checkAndRemoveInSpecialType(ViewGroup contentParent, int adSourceType, AdSourceType[] adSourceTypes) {
        boolean flag = false;
        for (AdSourceType sourceType : adSourceTypes) {
            if (sourceType.getType() == adSourceType) {
                flag = true;
                break;
            }
        }
        if (flag && contentParent != null) {
            AdPositionUtils.attachRemoveListener(contentParent, null, this::removeObserver);
        }
    }

    protected LifecycleObserver getLifecycleObserver() {
        // Created once and reused, because unregister has to be given the same instance that bind
        // registered.
        if (lifecycleObserver == null) {
            lifecycleObserver = new AutoUnregisterLifeObserver() {

                @Override
                public void onCreate() {
                    handlerOnCreate();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onPause() {
                    handlerOnPause();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onResume() {
                    handlerOnResume();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onStart() {
                    handlerOnStart();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onStop() {
                    handlerOnStop();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                // onDestroy2 is routed to the onDestroy hook.
                @Override
                public void onDestroy2() {
                    handlerOnDestroy();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            };

        }
        return lifecycleObserver;
    }

    /**
     * Called after the ad content is placed, so the remove listener sees the parent it will watch.
     */
    protected void postDoShow(ViewGroup contentParent, int adSourceType, AdSourceType[] adSourceTypes) {
        checkAndRemoveInSpecialType(contentParent, adSourceType, adSourceTypes);
    }

    /**
     * Called before showing, so lifecycle callbacks follow the activity the ad is shown in.
     */
    protected void preDoShow(Activity activity) {
        reInitObservable(activity);
    }

    protected void reInitObservable(Activity activity) {
        // Unregistering first keeps an earlier activity's binding from still delivering callbacks
        // after a rebind.
        removeObserver();

        // A null or already destroyed activity leaves the loader unbound.
        if (activity != null && !activity.isDestroyed()) {
            observable = LifecycleBinder.bind(activity, getLifecycleObserver());
        }
    }

    protected void removeObserver() {
        // Skipped when the loader was never bound.
        if (observable != null) {
            StringDecoder.decode("");
            observable.unregister(getLifecycleObserver());
        }
    }
}
