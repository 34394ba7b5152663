/*
 * Tracks ad clicks on apps that are not yet installed and reports an install statistic once the
 * package appears on the device. recordPendingInstall stores one PendingInstall per package name
 * and schedules flushPending on a private HandlerThread. flushPending drops expired entries,
 * reports and drops installed ones, persists the rest to MMKV as JSON on a cached executor, and
 * reschedules itself every 60 seconds while entries remain. The constructor reloads the persisted
 * map, resume restarts polling when entries are pending, and both entry points do nothing when the
 * scene params disable click-install statistics.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class InstallTracker
{
    private static final String tag = StringDecoder.decode("");
    private static final String storageKey;
    /**
     * Keyed by package name, so a second click on the same package replaces the earlier record and
     * its click time.
     */
    private final Map<String, PendingInstall> pendingInstalls = new HashMap<>();
    private final MMKV store = DeviceFlags.getMmkv(StringDecoder.decode(""));
    /**
     * Created by the first scheduleFlush and kept afterwards; its handler runs flushPending.
     */
    private DelayedTaskThread flushTask;

    static
    {
        StringDecoder.decode("");
        storageKey = StringDecoder.decode("");
    }

    /**
     * Restores entries persisted by an earlier flushPending; an empty stored value or a null parse
     * result leaves the map empty.
     */
    private InstallTracker()
    {
        String json = store.decodeString(StringDecoder.decode(""));

        if (!TextUtils.isEmpty(json))
        {
            Map<String, PendingInstall> cached = GsonUtils.fromJson(
                    json,
                    new TypeToken<Map<String, PendingInstall>>() {}.getType()
            );

            if (cached != null)
            {
                pendingInstalls.putAll(cached);
            }
        }
    }

    /**
     * Starts the handler thread once, then posts an immediate flush if anything is pending;
     * scheduleTask clears earlier posts, so repeated calls collapse into one run instead of
     * stacking.
     */
    private void scheduleFlush()
    {
        if (flushTask == null)
        {
            flushTask = new DelayedTaskThread(this::flushPending);
            DelayedTaskThread.startHandler(flushTask);
        }

        if (!pendingInstalls.isEmpty())
        {
            StringDecoder.decode("");
            DelayedTaskThread.scheduleTask(flushTask, 0);
        }
    }

    /**
     * Holder idiom: the tracker, along with its MMKV read, is created on the first getInstance
     * call.
     */
    public static InstallTracker getInstance()
    {
        return InstanceHolder.instance;
    }

    /**
     * Synchronized with flushPending, which mutates the same map from the handler thread.
     */
    public synchronized void recordPendingInstall(InstallClickEvent installClickEvent)
    {
        if (!AdSdkManager.getSceneParams().isEnableAdClickStatisticsInstall())
        {
            //安装统计配置
            StringDecoder.decode("");
            return;
        }

        if (installClickEvent == null)
        {
            return;
        }

        PendingInstall pendingInstall = new PendingInstall();
        String packageName = installClickEvent.getPackageName();

        // A package that is already installed at click time records nothing.
        if (AppUtils.isAppInstalled(packageName))
        {
            StringDecoder.decode("");
        }
        else
        {
            pendingInstall.setPackageName(packageName);
            pendingInstall.setClickTime(installClickEvent.getClickTime());
            // The ad bean is stored as JSON so it survives the MMKV round trip and can be rebuilt
            // in flushPending.
            pendingInstall.setStatisticsJson(GsonUtils.toJson(installClickEvent.statisticsAdBean));
            pendingInstalls.put(packageName, pendingInstall);
            scheduleFlush();
        }
    }

    public synchronized void flushPending()
    {
        if (pendingInstalls.isEmpty())
        {
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");

        if (AdSdkManager.isDebugMode())
        {
            String pendingSummary = StringDecoder.decode("") + pendingInstalls;
        }

        // Keys to delete are collected first and removed after the loop, because removing from the
        // map during keySet iteration would throw ConcurrentModificationException.
        Iterator<String> iterator = pendingInstalls.keySet().iterator();
        ArrayList<String> toRemove = new ArrayList<>();

        while (iterator.hasNext())
        {
            String pkgName = iterator.next();
            PendingInstall pending = pendingInstalls.get(pkgName);

            // Expiry is checked before installation, so an app installed after its entry expired
            // is removed without a report.
            if (pending.isExpired())
            {
                StringDecoder.decode("");
                toRemove.add(pkgName);
            }
            else if (AppUtils.isAppInstalled(pkgName))
            {
                StringDecoder.decode("");
                String reportData = pendingInstalls.get(pkgName).getStatisticsJson();

                // An installed entry with no stored JSON is still removed, just without a report.
                if (reportData != null)
                {
                    StatisticsAdBean adBean = GsonUtils.fromJson(
                            reportData,
                            StatisticsAdBean.class
                    );
                    // The rebuilt bean is flagged as an install before it is reported.
                    adBean.setInstall(true);
                    AdStatisticsReporter.reportAdRequestAlt(adBean);
                }
                toRemove.add(pkgName);
            }
            else
            {
                StringDecoder.decode("");
            }
        }

        for (String pkg : toRemove)
        {
            pendingInstalls.remove(pkg);
        }

        // Persists the remaining map off the handler thread; locking the tracker keeps the JSON
        // snapshot consistent with concurrent recordPendingInstall calls.
        CommonCachedExecutors.execute(() ->
                                                    {
                                                        synchronized (InstallTracker.this)
                                                        {
                                                            store.encode(storageKey, GsonUtils.toJson(pendingInstalls));
                                                        }
                                                    });

        // While entries remain, another check runs in 60000 ms, one minute; an empty map ends the
        // loop until scheduleFlush is called again.
        if (!pendingInstalls.isEmpty())
        {
            StringDecoder.decode("");
            DelayedTaskThread.scheduleTask(flushTask, 60000);
        }
        else
        {
            StringDecoder.decode("");
        }
    }

    /**
     * Restarts polling for entries loaded in the constructor or left from earlier clicks; does
     * nothing when the map is empty.
     */
    public void resume()
    {
        if (!AdSdkManager.getSceneParams().isEnableAdClickStatisticsInstall())
        {
            //安装统计配置
            StringDecoder.decode("");
            return;
        }

        if (pendingInstalls.isEmpty())
        {
            StringDecoder.decode("");
            return;
        }
        scheduleFlush();
    }

    private static class InstanceHolder
    {
        private static final InstallTracker instance = new InstallTracker();
    }

    /**
     * HandlerThread bound to one fixed Runnable, which scheduleTask posts to run after a delay.
     */
    private static class DelayedTaskThread extends HandlerThread
    {
        private final Runnable task;
        private Handler handler;

        public DelayedTaskThread(Runnable task)
        {
            super(StringDecoder.decode(""));
            this.task = task;
        }

        static void scheduleTask(DelayedTaskThread thread, long delayMs)
        {
            // Clearing every callback first keeps at most one pending run of task on this handler.
            thread.handler.removeCallbacksAndMessages(null);
            thread.handler.postDelayed(thread.task, delayMs);
        }

        static void startHandler(DelayedTaskThread thread)
        {
            // getLooper blocks until the started thread has prepared its looper, so the handler is
            // bound to that thread.
            thread.start();

            if (thread.handler == null)
            {
                thread.handler = new Handler(thread.getLooper());
            }
        }
    }
}
