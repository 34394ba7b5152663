/*
 * Tracks one ad-load session for a scene by filling a single AdPrepareStatistics bean and handing
 * it to AdStatisticsReporter at fixed points. startSession opens a session with a new request id
 * and clears the show and first-request times, configurePosition copies the position config into
 * the bean, and onLoaderStart stamps load times and reports a summary. onAdSuccess and onAdFailed
 * write the outcome only once the bean has a request id. They then walk the loader group's parent
 * chain to set a loader index and, unless suppressed, a winner index that is reported as a price
 * record. recordTiming, getElapsedTime and reset share the startTime field.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.quavafen.callshow.StringFog;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdStratifyGroup;
import com.xm.ark.adcore.ad.loader.CascadeStratifyGroup;
import com.xm.ark.adcore.ad.statistics.bean.AdPrepareStatistics;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsRecord;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.SceneUtil;

import unnamed.AdStatisticsReporter;

class AdStatsTracker {

    /**
     * The one bean that every method mutates and every report sends; it is created once in the
     * constructor and reused across sessions.
     */
    private final AdPrepareStatistics statistics;

    private final String sceneId;

    /**
     * Uptime in milliseconds of the first recordTiming call; null until then and again after
     * reset.
     */
    private Long startTime;

    /**
     * The scene id is stored both here and in the bean, and configurePosition writes it into the
     * bean again from this field.
     */
    AdStatsTracker(String sceneId) {
        this.sceneId = sceneId;
        this.statistics = new AdPrepareStatistics();
        this.statistics.setSceneId(sceneId);
    }

    AdPrepareStatistics getStatisticsBean() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return statistics;
    }

    /**
     * Stored as the bean's duration; reset sets it back to zero.
     */
    void setCostTime(long costTime) {
        statistics.setDuration(costTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Clears only the duration and the timing start, so the next recordTiming starts a fresh
     * timing; request id, status and tag stay as they were.
     */
    void reset() {
        statistics.setDuration(0L);
        startTime = null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    String getRequestId() {
        String requestId = statistics.getRequestId();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return requestId;
    }

    /**
     * Status 1 marks a request as made, as opposed to the -1 that startSession sets.
     */
    void markRequested() {
        statistics.setStatus(1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only the first call after construction or reset stores a start time; later calls leave it
     * unchanged, so each step is measured against that first call.
     */
    void recordTiming(String stepId, String stepDesc) {
        if (startTime == null) {
            long now = SystemClock.uptimeMillis();
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            startTime = now;
        } else {
            String logValue = StringFog.decrypt("") + stepId + StringFog.decrypt("") + stepDesc
                    + StringFog.decrypt("") + SystemClock.uptimeMillis()
                    + StringFog.decrypt("") + startTime;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the stored start uptime itself, not a difference, or the current uptime when no
     * start has been recorded.
     */
    long getElapsedTime(String stepId) {
        long lastTime = (startTime != null) ? startTime : SystemClock.uptimeMillis();
        StringFog.decrypt("");
        StringFog.decrypt("");
        StringFog.decrypt("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return lastTime;
    }

    /**
     * The tag is only overwritten when non-empty, so an empty or null tag keeps the previous one.
     */
    void startSession(String sessionTag) {
        statistics.setStartTime(SystemClock.uptimeMillis());
        if (!TextUtils.isEmpty(sessionTag)) {
            statistics.setSessionTag(sessionTag);
        }
        statistics.setStatus(-1);
        statistics.setRequestId(SceneUtil.newSessionId());
        // Clearing these lets the next onLoaderStart set them again for this session.
        statistics.setShowTime(null);
        statistics.setFirstRequestTime(null);
        AdStatisticsReporter.reportAdExtra(statistics);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * errorInfo is dereferenced and must not be null. When currentLoader is null, the ecpm values
     * from earlier calls stay in the bean.
     */
    void onAdFailed(AdWorker worker, AdLoader currentLoader, ErrorInfo errorInfo) {
        if (statistics.getRequestId() != null) {
            if (currentLoader != null) {
                statistics.setEcpm(currentLoader.getStatisticsAdBean().getAdEcpm());
                statistics.setEcpmReveal(currentLoader.getStatisticsAdBean().getAdEcpmReveal());
            }

            statistics.setSuccess(false);
            // The result code is not changed here, so recordWorkerOutcome checks whatever code the
            // bean already holds.
            statistics.setErrorCode(errorInfo.getCode());
            statistics.setErrorMessage(errorInfo.getMessage());

            recordWorkerOutcome(worker);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Setting result code 200 means the code-500 branch in recordWorkerOutcome cannot run after a
     * success.
     */
    void onAdSuccess(AdWorker worker, AdLoader currentLoader) {
        if (statistics.getRequestId() != null) {
            if (null != currentLoader) {
                statistics.setEcpm(currentLoader.getStatisticsAdBean().getAdEcpm());
                statistics.setEcpmReveal(currentLoader.getStatisticsAdBean().getAdEcpmReveal());
            }

            statistics.setSuccess(true);
            statistics.setResultType(0);
            statistics.setResultCode(200);
            statistics.setErrorMessage("");

            recordWorkerOutcome(worker);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * bean must be non-null.
     */
    void configurePosition(PositionConfigBean bean, String adPositionId) {
        statistics.setSceneId(sceneId);
        statistics.setAdPosName(bean.getAdPosName());
        statistics.setAdPositionType(bean.getAdPositionType());
        statistics.setAdPositionTypeName(bean.getAdPositionTypeName());
        statistics.setVAdPosId(bean.getVAdPosId());
        statistics.setVadPosName(bean.getVadPosName());
        statistics.setStgId(bean.getStgId());
        statistics.setStgName(bean.getStgName());
        statistics.setCrowdId(bean.getCrowdId());
        statistics.setAdPositionId(adPositionId);
        // the priority comes from the last configured item
        PositionConfigBean.PositionConfigItem lastItem;
        if (bean.getAdConfig() != null && bean.getAdConfig().size() > 0) {
            lastItem = bean.getAdConfig().get(bean.getAdConfig().size() - 1);
        } else {
            lastItem = null;
        }
        // For example, items with priorities 5, 3 and 9 give 9; a null or empty list gives 0.
        int priority = lastItem != null ? lastItem.getPriorityS() : 0;
        statistics.setPriority(priority);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Every call reports a summary. The first call after startSession also fixes the first request
     * time and the show time, which later calls keep.
     */
    void onLoaderStart(AdLoader loader) {
        long now = SystemClock.uptimeMillis();
        statistics.setLoadStartTime(now);

        if (statistics.getFirstRequestTime() == null) {
            statistics.setFirstRequestTime(now);
        }

        statistics.getLoadCount();
        statistics.getErrorCount();
        statistics.getEcpmValue();
        StringFog.decrypt("");
        StringFog.decrypt("");

        if (loader != null) {
            statistics.setLoaded(true);
            statistics.setEcpm(loader.getStatisticsAdBean().getAdEcpm());
            statistics.setEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
        } else {
            statistics.setLoaded(false);
        }

        if (statistics.getShowTime() == null) {
            // The show time is taken from the bean's own current-time value, not from the local
            // uptime.
            statistics.setShowTime(statistics.getCurrentTime());
        }
        AdStatisticsReporter.reportAdSummary(statistics);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Always sets the loader index. It skips the price report only when the result code is 500,
     * the position id is non-empty and the worker's record for that position is not ready; that
     * record is then marked cached. worker must be non-null.
     */
    private void recordWorkerOutcome(AdWorker worker) {
        boolean shouldReport = true;
        int code = statistics.getResultCode();
        if (code == 500) {
            String positionId = statistics.getPositionId();
            if (!TextUtils.isEmpty(positionId)) {
                AdStatisticsRecord adStatisticsRecord = worker.getCurrentAdWorkerStatisticsAdBean(positionId);
                if (!adStatisticsRecord.isReady()) {
                    shouldReport = false;
                    adStatisticsRecord.setCached(true);
                }
            }
        }

        statistics.setLoaderIndex(resolveErrorCode(worker.getAdLoaderStratifyGroup()));
        if (shouldReport) {
            reportLoaderResult(worker.getAdLoaderStratifyGroup());
        } else {
            StringFog.decrypt("");
            StringFog.decrypt("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns -1 for a null group and -2 when unwrapping yields null. Otherwise it climbs the
     * parent chain past loaders that are load-finished or pass checkNoCycle, and returns the
     * worker type of the first loader that is neither.
     */
    private int resolveErrorCode(AdLoaderStratifyGroup loaderStratifyGroup) {
        StringFog.decrypt("");
        int errorCode = -1;
        if (loaderStratifyGroup == null) {
            StringFog.decrypt("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return errorCode;
        }
        AdLoaderStratifyGroup curLoader = unwrapLoader(loaderStratifyGroup);
        if (curLoader == null) {
            StringFog.decrypt("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return -2;
        }
        do {
            StringFog.decrypt("");
            // is cacheHit
            if (curLoader.isCacheHit()) {
                StringFog.decrypt("");
                break;
            }
            // is load finished
            if (curLoader.isLoadFinished()) {
                AdLoaderStratifyGroup parentLoader = curLoader.getParentGroup();
                if (parentLoader == null) {
                    break;
                }
                curLoader = parentLoader;
                continue;
            }
            // Example: loader A is finished, so the climb moves to parent B; B is not finished and
            // fails checkNoCycle, so B's worker type is returned. If the root is reached by
            // skipping, the result stays -1.
            if (curLoader.checkNoCycle()) {
                AdLoaderStratifyGroup parentLoader = curLoader.getParentGroup();
                if (parentLoader == null) {
                    break;
                }
                curLoader = parentLoader;
                continue;
            }
            errorCode = curLoader.getWorkerType();
            StringFog.decrypt("");
            break;
        } while (curLoader != null);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return errorCode;
    }

    /**
     * Reports the winner for the given group without the readiness check that recordWorkerOutcome
     * applies.
     */
    void onLoaderResult(AdLoaderStratifyGroup group) {
        StringFog.decrypt("");
        StringFog.decrypt("");
        reportLoaderResult(group);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * Always sets the winner index and reports a price record: -1 for a null group, a cascade
     * group or no winner found, and -2 when unwrapping yields null.
     */
    private void reportLoaderResult(AdLoaderStratifyGroup group) {
        StringFog.decrypt("");
        int winnerIndex = -1;

        // break search leaves both loops and goes straight to setting the winner index.
        search:
        do {
            if (group == null) {
                StringFog.decrypt("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                break;
            }
            AdLoaderStratifyGroup curLoader = unwrapLoader(group);
            if (curLoader == null) {
                StringFog.decrypt("");
                winnerIndex = -2;
                for (int i = 0; i < 10; i++) {}
                break;
            }
            if (curLoader instanceof CascadeStratifyGroup) {
                StringFog.decrypt("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            }
            do {
                StringFog.decrypt("");
                // A stopped loader wins even if it is also a destroyed root, because this check
                // comes first.
                if (curLoader.isStopped()) {
                    winnerIndex = curLoader.getWorkerType();
                    StringFog.decrypt("");
                    break;
                }

                boolean last = curLoader.getParentGroup() == null;
                boolean destroyed = curLoader.isDestroyed();
                // A destroyed root ends the search with -1. A destroyed loader that still has a
                // parent does not end it; the search moves on to the parent.
                if (last && destroyed) {
                    StringFog.decrypt("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    break search;
                }

                if (curLoader.isCacheHit()) {
                    winnerIndex = curLoader.getWorkerType();
                    StringFog.decrypt("");
                    break;
                }

                AdLoaderStratifyGroup parentLoader = curLoader.getParentGroup();
                if (parentLoader == null) {
                    break;
                }

                curLoader = parentLoader;
            } while (curLoader != null);
            for (int i = 0; i < 10; i++) {}

        } while (false);

        statistics.setWinnerIndex(winnerIndex);
        AdStatisticsReporter.reportAdPrice(statistics);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * A worker-type-0 AdStratifyGroup is replaced by its sub group, which may be null and which
     * callers map to -2; any other group is returned as is. The argument must be non-null.
     */
    private AdLoaderStratifyGroup unwrapLoader(AdLoaderStratifyGroup loaderWrapper) {
        if (loaderWrapper.getWorkerType() == 0
                && loaderWrapper instanceof AdStratifyGroup) {
            return ((AdStratifyGroup) loaderWrapper).getSubGroup();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return loaderWrapper;
    }
}
