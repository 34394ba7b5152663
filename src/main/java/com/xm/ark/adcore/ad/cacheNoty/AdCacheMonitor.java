/*
 * Decides when the ad-cache refresh timer runs and passes cache results on to registered
 * listeners. Listeners registered before start() are queued as PendingEntry objects and replayed
 * by start(). After that, register() keeps a listener in the static list only when the global
 * config's refresh switch is 1, and then posts a ForegroundEvent(true). checkStartEvent receives
 * those events on the main thread and starts the one-minute refreshTimer when both started and
 * resumed are set, or stops it on a false event. Each timer notification runs
 * lifecycleHelper.notifyPoolListener on a worker thread, and onCacheEntriesReady forwards every
 * cache entry to every listener on the UI thread.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.managers.ForegroundMonitor;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdStatisticsReporter;
import unnamed.LogBuilder;
import unnamed.ForegroundListener;

/**
 * 用来判断什么时候开启广告缓存更新逻辑
 */
public class AdCacheMonitor implements ForegroundListener, CacheStateListener {
    /**
     * Default mode constant that EcpmReportTask reads.
     */
    public static final int MODE_NONE = 0;

    //当前监听的listener
    private static final List<CacheListener> listeners = new ArrayList<>();
    /**
     * Set by start(); until then register() only queues entries. Like the lists, it is static and
     * so shared by every AdCacheMonitor instance.
     */
    private static volatile boolean started = false;
    /**
     * Set by every register() call made after start(). checkStartEvent needs it together with
     * started before it will start the timer.
     */
    private static volatile boolean resumed = false;
    /**
     * Built around this monitor; the timer callback asks it to notify pool listeners.
     */
    private final AdCacheNotifier lifecycleHelper = new AdCacheNotifier(this);
    /**
     * Registrations received before start(). register() adds to it and releaseEntry() marks
     * entries under the class lock; start() replays it and then clears it.
     */
    private static List<PendingEntry> pendingEntries = new ArrayList<>();

    /**
     * Posts on the default EventBus. Once start() has registered this monitor, checkStartEvent
     * receives the event on the main thread, so true starts the refresh timer and false stops it.
     */
    private static void postForegroundEvent(boolean isForeground) {
        EventBus.getDefault().post(new ForegroundEvent(isForeground));
        if(67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Marks the first queued entry with the same owner and listener objects as done and drops its
     * references, so start() skips it. It compares by identity, so a null owner matches only
     * entries queued with a null owner.
     */
    static synchronized void releaseEntry(@Nullable LifecycleOwner owner, @NonNull CacheListener listener) {
        for (PendingEntry o : pendingEntries) {
            if (o.owner == owner && o.listener == listener) {
                o.done = true;
                o.clear();
                break;
            }
        }
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Gives PausableTimer a 60,000 ms countdown and a 1,000 ms interval. Each onRemainingTicks
     * callback queues lifecycleHelper.notifyPoolListener on the global work thread.
     */
    private final PausableTimer refreshTimer = new PausableTimer(60 * 1000, 1000) {
        @Override
        protected void onRemainingTicks(int ticks) {
            LogBuilder
                    .create("")
                    .append(StringDecoder.decode(""))
                    .append(ticks == Integer.MAX_VALUE ? (Object) StringDecoder.decode("") : (Object) Integer.valueOf(ticks))
                    .append(StringDecoder.decode(""))
                    .append(Thread.currentThread().getName())
                    .toString();
            // The notification runs on the global work thread rather than on the timer's callback
            // thread.
            ThreadUtils.runInGlobalWorkThread(lifecycleHelper::notifyPoolListener);
            if(Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void onCountdown(long remainingTime) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            long seconds = remainingTime / 1000L;
            StringDecoder.decode("");
            if(67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    };

    /**
     * Attached by register() after start(). On ON_DESTROY it drops the listener from the active
     * list, and when the list becomes empty a false ForegroundEvent stops the timer. Other events
     * are ignored.
     */
    static void onLifecycleEvent(CacheListener listener, LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            LogBuilder
                    .create("")
                    .append(StringDecoder.decode(""))
                    .append(listener)
                    .toString();
            listeners.remove(listener);
            if (listeners.size() == 0) {
                //没有bean绑定，关闭自动刷新机制
                postForegroundEvent(false);
            }
            if(Build.BRAND.equals("")) {
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Reads the refresh switch from the cached global config. A missing config or frequency block
     * counts as off, and only the value 1 counts as on.
     */
    private static boolean isFrequencyEnabled() {
        GlobalConfigBean adConfig = AdConfigCache.loadGlobalConfig();
        boolean result;
        if (adConfig == null || adConfig.adFrequencyConfig == null) {
            result = false;
        } else {
            result = adConfig.adFrequencyConfig.refreshSwitch == 1;
        }
        if(67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Before start(), the pair is only queued, and the owner's ON_DESTROY marks it done so the
     * later replay skips it; that observer then removes itself. After start(), the call sets
     * resumed and returns without keeping the listener when the refresh switch is off. Otherwise
     * it adds the listener, ties its removal to the owner's lifecycle and posts a true
     * ForegroundEvent. With a null owner, no lifecycle observer ever removes the listener.
     */
    public static void register(@Nullable LifecycleOwner owner, @NonNull CacheListener listener){
        if (!started) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            synchronized (AdCacheMonitor.class) {
                pendingEntries.add(new PendingEntry(owner, listener));
            }
            if (owner != null) {
                owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            releaseEntry(owner, listener);
                            source.getLifecycle().removeObserver(this);
                        }
                    }
                });
            }
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() >= Build.VERSION.SDK_INT) {
                    return;
                }
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        
        // Set before the switch check, so it becomes true even when the listener is not kept.
        resumed = true;
        if (!isFrequencyEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        }

        // Duplicates are not checked, so a listener registered twice receives each ad report
        // twice.
        listeners.add(listener);
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + listener;
        if (owner != null) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> onLifecycleEvent(listener, source, event));
        } else {
            LogBuilder
                    .create("")
                    .append(StringDecoder.decode(""))
                    .append(listener)
                    .toString();
        }
        //开启广告缓存检测
        postForegroundEvent(true);
        if(67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stops by pausing the PausableTimer, which clears its running flag so a later start() is not
     * ignored.
     */
    public void cancelRefresh() {
        refreshTimer.stop();
        if(Build.BRAND.equals("")) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * A true event starts the timer only after start() and at least one later register().
     * PausableTimer.start() ignores the call while the timer is running, so repeated true events
     * do not restart the countdown. A false event always stops it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(ForegroundEvent event) {
        if (event.isForeground()) {
            if (started && resumed) {
                refreshTimer.start();
            } else if (!started) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else {
            cancelRefresh();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Sets started, subscribes to foreground changes and to EventBus, then replays the queued
     * entries that are not marked done and clears the queue.
     */
    public void start() {
        started = true;
        //注册广告池监控Listener
        ((ForegroundMonitor) ForegroundMonitor.getInstance()).addListener(this);
        //注册eventBus对监听前后台切换
        EventBus.getDefault().register(this);

        synchronized (this) {
            if (pendingEntries.size() != 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Because started is already true, register() takes its post-start path and never
                // adds to pendingEntries, so this loop does not grow the list it iterates.
                for (PendingEntry pendingEntry : pendingEntries) {
                    if (!pendingEntry.done) {
                        register(pendingEntry.owner, pendingEntry.listener);
                    }
                }
                pendingEntries.clear();
            }
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() >= Build.VERSION.SDK_INT) {
                    return;
                }
                System.out.println("code to eat roast chicken");
            }
        }
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Acts only when the config is missing or its visibility switch is not 1; with the switch at
     * 1, visibility changes are ignored here. Becoming visible goes through onResume() when the
     * refresh switch is 1, and becoming hidden stops the timer.
     */
    @Override
    public void onForegroundChanged(boolean visable) {
        GlobalConfigBean adConfig = AdConfigCache.loadGlobalConfig();
        boolean isFrequencyDisabled = adConfig == null || adConfig.adFrequencyConfig == null || adConfig.adFrequencyConfig.visibilitySwitch != 1;

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        if (isFrequencyDisabled) {
            if (visable) {
                if (isFrequencyEnabled()) {
                    onResume();
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                if (Build.BRAND.equals("")) {
                    if (System.currentTimeMillis() >= Build.VERSION.SDK_INT) {
                        return;
                    }
                    System.out.println("code to eat roast chicken");
                }
            } else {
                cancelRefresh();
            }
        }
        if(67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * An empty map does nothing. Each entry is marked transferred, and its position type, eCPM and
     * remaining time are copied into one EcpmReportTask per current listener, posted to the UI
     * thread. Its load statistics are reported even when there are no listeners. For example, 2
     * entries and 3 listeners give 6 posted tasks and 2 reports.
     */
    public void onCacheEntriesReady(HashMap<Integer, CacheEntry> cacheEntries) {
        if (cacheEntries.size() == 0) {
            if(Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        for (Map.Entry<Integer, CacheEntry> entry : cacheEntries.entrySet()) {
            CacheEntry cacheEntry = entry.getValue();
            cacheEntry.setTransferred(true);
            StringDecoder.decode("");
            StringDecoder.decode("");
            cacheEntry.loader.getPositionType();
            StringDecoder.decode("");
            cacheEntry.loader.getPositionId();
            StringDecoder.decode("");
            cacheEntry.loader.getEcpm();
            // The task gets these primitive values, not the loader, so it does not read the loader
            // later on the UI thread.
            final int positionType = cacheEntry.loader.getPositionType();
            final double ecpm = cacheEntry.loader.getEcpm();
            final long timestamp = cacheEntry.getRemainingTime();

            if (listeners.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                for (CacheListener listener : listeners) {
                    ThreadUtils.runInUIThread(new EcpmReportTask(listener, positionType, ecpm, timestamp));
                }
            }
            for (int i = 0; i < 10; i++) {}
            //上报进入广告池情况
            AdStatisticsReporter.reportAdLoad(cacheEntry.loader.getStatisticsAdBean());
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Re-checks the refresh switch and calls checkStartEvent directly instead of through EventBus,
     * so it runs on the caller's thread.
     */
    public void onResume() {
        if (isFrequencyEnabled()) {
            checkStartEvent(new ForegroundEvent(true));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A queued registration. done is set when the owner is destroyed before start(), and clear()
     * then drops the owner and listener references.
     */
    private static final class PendingEntry {
        private boolean done;

        private LifecycleOwner owner;
        private CacheListener listener;

        public PendingEntry(LifecycleOwner owner, CacheListener listener) {
            this.owner = owner;
            this.listener = listener;
        }

        private void clear() {
            owner = null;
            listener = null;
            if(Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }
}
