/*
 * Runs one tier of ad loaders, linked from firstLoader, and decides which loaded loader becomes
 * the group's result, either against the loader handed down by a parent group or against a sub
 * chain. With cacheEnabled, results pass through processLoaderResult, postRefresh and
 * decideRefresh; without it, they pass through onLoaderResult, postDecision and decideAndShow.
 * release starts every loader and posts startBiddingRound after createTime milliseconds, while
 * decisions are queued onto the UI thread and both handlers run their timeouts on the main looper.
 * Server-to-server (S2S) bidding loaders may win on price alone; the group then starts their
 * material load under a timeout and publishes when it arrives or the timeout drops the winner.
 * Flags such as requestStarted, adReady, cacheHit and hasBiddingWinner carry state between these
 * steps, and update feeds in events from observed chains.
 */
package com.xm.ark.adcore.ad.loader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import unnamed.AdStatisticsReporter;
import unnamed.LogBuilder;

public abstract class AdStratifyGroup extends AdLoaderStratifyGroup implements Observer {

    /**
     * Main-looper handler for the round start posted by release and for the material timeouts of
     * winning S2S loaders; it is always cleared with removeCallbacksAndMessages(null), so
     * cancelling one timeout cancels every pending one, including startBiddingRound.
     */
    protected final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    /**
     * Sub chain whose LoadState decideAndShow compares against when this group has no parent
     * group; release releases it and clearListener clears it too.
     */
    protected AbstractAdLoadChain subGroup;
    /**
     * Chain that sent the second kind of update event; startWorker needs it to pass checkNoCycle
     * (or, in cache mode, to be loadFinished) before reporting the unit request.
     */
    protected AbstractAdLoadChain parentStratify;
    /**
     * True when the parent side offers no loader: set when the parent chain is null or its
     * obtainLoader returns null, and by release when there is no sub group. While true, the
     * group's own best loader wins without being compared with currentLoader.
     */
    protected boolean parentFilled;
    /**
     * Loader taken from the parent chain in update; whenever hasParentGroup is set and
     * parentFilled is false it is non-null, which lets the comparisons in decideAndShow and
     * decideRefresh dereference it.
     */
    protected AdLoader currentLoader;
    /**
     * Set once a parent chain has reported, or by release when no sub group exists; without it the
     * decision looks to subGroup instead of currentLoader.
     */
    protected boolean hasParentGroup;
    /**
     * Set by startBiddingRound when the load timeout expires; afterwards decisions stop waiting
     * for checkNoCycle, and further results are only reported or cached instead of changing the
     * ranking.
     */
    protected boolean requestStarted;
    /**
     * Set once a result has been published or a winner's material is being awaited; while set,
     * decideAndShow and decideRefresh only refresh the cache pool.
     */
    protected boolean adReady;

    /**
     * Set when a winning loader's material timeout fires; onLoaderResult then keeps a late success
     * in loaderList instead of publishing it.
     */
    protected boolean timeoutReached;
    /**
     * Local loader that lost to the parent's loader in high-ecpm-pool mode but still loads
     * material; its later success is cached, not published.
     */
    private AdLoader pendingLoader;
    /**
     * Set when the chosen winner is an S2S bidding loader, so its material is awaited through
     * s2sPendingLoader and startWorker holds back until the head is published or loadFinished2 is
     * set.
     */
    private boolean hasBiddingWinner;
    /**
     * The winning S2S loader whose material load is in flight; onLoaderResult publishes the
     * group's result when this loader reports success.
     */
    private AdLoader s2sPendingLoader;
    /**
     * Makes the loss notifications in decideAndShow happen at most once per group.
     */
    private boolean resultReported = false;
    /**
     * Handles the material timeout of S2S loaders started in processLoaderResult; message what 1
     * carries the loader as obj.
     */
    protected final Handler s2sHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // An S2S loader did not deliver its material in time
            if (msg.what == 1) {
                AdLoader loader = (AdLoader) msg.obj;
                // Flagging the loader TRUE lets isAllLoadFinished2 count it as finished and makes
                // processLoaderResult send a later success straight into the cache.
                s2sLoaderFlags.put(loader, Boolean.TRUE);
                AdLoaderStratifyGroup group = AdStratifyGroup.this;
                String tag = group.log;
                String name = group.groupName;
                StringDecoder.decode("");
                loader.getSource().getSourceType();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                Objects.requireNonNull(AdStratifyGroup.this);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    };
    /**
     * Per-loader material state for S2S loaders in cache mode: FALSE while material loads under
     * the s2sHandler timeout, TRUE once that timeout fired, and no entry after a result was
     * handled.
     */
    private final Map<AdLoader, Boolean> s2sLoaderFlags = new HashMap<>();
    /**
     * Ecpm of the last load event; -1.0 means none arrived yet, and then decideRefresh never takes
     * its own loaded loader when there is no parent group.
     */
    private double lastEcpm = -1.0;
    /**
     * Set by onBiddingTimeout; decideAndShow then treats the group as having no usable local
     * loader, and startWorker stops waiting for a bidding winner.
     */
    private boolean loadFinished2;
    /**
     * Limits the early postRefresh in processLoaderResult to a single call.
     */
    private boolean retryScheduled = false;

    public AdStratifyGroup(AdLoadConfig param) {
        super(param);
    }

    /**
     * Gives up on a winner whose material did not arrive: the loader leaves the list, adReady and
     * cacheHit are cleared, and the decision for the current mode is posted again, which with
     * loadFinished2 set no longer picks a local loader in decideAndShow.
     */
    private void onBiddingTimeout(AdLoader loader) {
        if (loader != null) {
            logBuffer.append(StringDecoder.decode(""));
            removeLoader(loader, true);
        }
        adReady = false;
        cacheHit = false;
        loadFinished2 = true;
        if (cacheEnabled) {
            postRefresh();
        } else {
            postDecision();
        }
    }

    /**
     * Finds the runner-up price: skipping exclude, it keeps the highest-priced loader that loaded
     * successfully, but returns an S2S bidding loader with a price at once if no candidate exists
     * yet or it beats the current one. For A loaded at 2.0, B S2S at 3.0 and C loaded at 5.0 it
     * returns B without reaching C. Loaders without a price are never chosen, and ties keep the
     * earlier loader.
     */
    private AdLoader findHighestEcpmLoader(AdLoader exclude) {
        if (firstLoader == null)
            return null;
        AdLoader sub = null;
        for (AdLoader cur = firstLoader; cur != null; cur = cur.getNextLoader()) {
            if (cur == exclude) {
                continue;
            }
            // S2S bidding loaders are returned as soon as they beat the current candidate
            if (cur.isBiddingMode() && cur.isBiddingModeS2s()) {
                if (sub == null && cur.curADSourceEcpmPrice != null) {
                    return cur;
                }
                if (cur.curADSourceEcpmPrice != null && cur.curADSourceEcpmPrice > sub.curADSourceEcpmPrice) {
                    return cur;
                }
            }
            if (cur.mHasLoadResult && cur.loadSucceed) {
                if (sub == null && cur.curADSourceEcpmPrice != null) {
                    sub = cur;
                } else if (cur.curADSourceEcpmPrice != null && cur.curADSourceEcpmPrice > sub.curADSourceEcpmPrice) {
                    sub = cur;
                }
            }
        }
        return sub;
    }

    /**
     * Returns the highest-priced loader accepted by isLoaderUsable, so an S2S loader with only a
     * price can win; null prices are skipped, ties keep the earlier loader, and an empty list
     * gives null.
     */
    private AdLoader findBestSucceedLoader() {
        if (firstLoader == null)
            return null;

        AdLoader sub = null;
        AdLoader cur = firstLoader;
        while (cur != null) {
            if (isLoaderUsable(cur)) {
                if (sub == null && cur.curADSourceEcpmPrice != null) {
                    sub = cur;
                } else if (cur.curADSourceEcpmPrice != null && cur.curADSourceEcpmPrice > sub.curADSourceEcpmPrice) {
                    sub = cur;
                }
            }
            cur = cur.getNextLoader();
        }
        return sub;
    }

    /**
     * Checks only the first 25 loaders; each must have a load result or be an S2S loader whose
     * material timeout flagged it TRUE. An empty list counts as finished, and loaders past the
     * 25th are not checked.
     */
    private boolean isAllLoadFinished2() {
        AdLoader cur = firstLoader;
        int remaining = 25;
        while (cur != null && remaining > 0) {
            Boolean s2sLoad = s2sLoaderFlags.get(cur);
            boolean s2sTimedOut = cur.isBiddingModeS2s() && Boolean.TRUE.equals(s2sLoad);
            if (!cur.mHasLoadResult && !s2sTimedOut) {
                return false;
            }
            remaining--;
            cur = cur.getNextLoader();
        }
        if (remaining == 0 && LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            new Throwable();
        }
        return true;
    }


    /**
     * Same ranking as findBestSucceedLoader but limited to the first 25 loaders and to those that
     * really loaded successfully, so an S2S loader with only a price is never returned.
     */
    private AdLoader findBestLoadedLoader() {
        if (firstLoader == null)
            return null;

        AdLoader sub = null;
        AdLoader cur = firstLoader;
        int remaining;
        for (remaining = 25; cur != null && remaining > 0; remaining--, cur = cur.getNextLoader()) {
            if (isLoaderUsable(cur) && cur.mHasLoadResult && cur.loadSucceed) {
                if (sub == null && cur.curADSourceEcpmPrice != null) {
                    sub = cur;
                } else if (cur.curADSourceEcpmPrice != null && cur.curADSourceEcpmPrice > sub.curADSourceEcpmPrice) {
                    sub = cur;
                }
            }
        }
        if (remaining == 0 && LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            new Throwable();
        }
        return sub;
    }

    /**
     * Publishes the current head: notifies onWinnerChanged for a bidding or multilevel winner,
     * passing currentLoader as the replaced one, runs startWorker, calls tryUseSharePool with that
     * winner, posts AdLoadedNotifier on the UI thread, then marks adReady and refreshes the
     * worker's cache pool.
     */
    private void finishAndRefreshCache() {
        AdLoader newWinner = obtainLoader();
        if (newWinner != null && (newWinner.isBiddingMode() || newWinner.isMultilevelMode())) {
            onWinnerChanged(newWinner, currentLoader);
        }
        if (newWinner != null) {
            String str = StringDecoder.decode("") + newWinner.getSceneAdId() + StringDecoder.decode("")
                    + newWinner.getPositionId() + StringDecoder.decode("") + newWinner.getEcpmByProperty()
                    + StringDecoder.decode("");
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        startWorker();

        tryUseSharePool(newWinner);

        AdLoader refreshedWinner = obtainLoader();
        if (refreshedWinner != null) {
            String str = StringDecoder.decode("") + refreshedWinner.getSceneAdId() + StringDecoder.decode("")
                    + refreshedWinner.getPositionId() + StringDecoder.decode("") + refreshedWinner.getEcpmByProperty()
                    + StringDecoder.decode("");
        }
        StringDecoder.decode("");
        ThreadUtils.runInUIThread(new AdLoadedNotifier(this));
        adReady = true;
        AdWorker adWorker = worker;
        if (adWorker != null) {
            adWorker.refreshCacheToAdCachePool(cacheKey);
        }
        StringDecoder.decode("");
    }

    /**
     * Entry for a loader that reports a load; it logs position and weight, routes the result to
     * processLoaderResult in cache mode or onLoaderResult otherwise, and then lets startWorker
     * report the unit request if the group is ready. onLoaderFailed routes the same way.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void onLoaderAdded(AdLoader loader) {
        String.format(StringDecoder.decode(""),
                groupName, Integer.valueOf(loader.getIndex()), loader.curADSourceEcpmPrice, loader.getPositionId(),
                loader.getSource().getSourceType());
        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));
        if (cacheEnabled) {
            processLoaderResult(loader);
        } else {
            onLoaderResult(loader);
        }
        startWorker();
    }

    /**
     * Handles the third kind of update event on the UI thread. The event's ecpm always becomes
     * lastEcpm, but the group only acts while nothing is published, the round has not started and
     * every loader has finished. It then publishes its best loaded loader if that matches or beats
     * a non-negative event price: for price 3.0 and a best of 3.5 the loader moves to the head and
     * is published; for price 4.0 the group keeps waiting.
     */
    public void onLoadEvent(AbstractAdLoadChain.LoadEvent event) {
        double price = event.ecpm;
        lastEcpm = price;
        if (adReady) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else if (requestStarted) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else if (!isAllLoadFinished2()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            AdLoader firstNotCache = findBestLoadedLoader();
            if (firstNotCache != null) {
                // A negative event price never lets the group publish here.
                if (firstNotCache.getEcpmByProperty() >= price && price >= 0.0) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    firstNotCache.getEcpmByProperty();
                    StringDecoder.decode("");
                    insertLoaderAtHead(firstNotCache);
                    finishAndRefreshCache();
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    firstNotCache.getEcpmByProperty();
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }
    }

    public AbstractAdLoadChain getSubGroup() {
        return subGroup;
    }

    /**
     * Clears cacheHit and posts the decision step of the current mode; used when every loader
     * failed, after a material timeout, and when release finds the list empty.
     */
    protected void scheduleRefresh() {
        cacheHit = false;
        if (cacheEnabled) {
            postRefresh();
        } else {
            postDecision();
        }
    }

    /**
     * Decision step without cache mode, run on the UI thread through postDecision. It waits until
     * the round started, a material timeout fired or checkNoCycle passes, then picks the best
     * usable local loader; with no parent group it first compares that loader with subGroup's
     * state and returns if the sub chain should win. The winner is then set against the parent's
     * loader or the other local bids, the losers are told once, and an S2S winner without material
     * is loaded under a timeout; otherwise the head is published and adReady is set.
     */
    public void decideAndShow() {
        if (adReady) {
            // After a result is out, a parent loader that is no longer the head is cached back
            // into its own group and that worker's pool is refreshed.
            if (currentLoader != null) {
                AdLoader newLoader = obtainLoader();
                if ((newLoader == null || newLoader != currentLoader)
                        && currentLoader.getParentAdLoaderStratifyGroup() != null) {
                    currentLoader.getParentAdLoaderStratifyGroup().cacheLoader(cacheKey, currentLoader);
                    if (currentLoader.getTargetWorker() != null) {
                        currentLoader.getTargetWorker().refreshCacheToAdCachePool(cacheKey);
                    }
                }
            }
            return;
        }
        // Nothing is decided until the round started, a winner's material timeout fired or
        // checkNoCycle passes.
        if (!requestStarted && !timeoutReached && !checkNoCycle()) {
            StringDecoder.decode("");
            return;
        }

        StringDecoder.decode("");
        // After onBiddingTimeout, loadFinished2 rules out every local loader, so only the parent
        // side can win.
        AdLoader bestLoader = loadFinished2 ? null : findBestSucceedLoader();
        if (bestLoader == null) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            bestLoader.getPositionId();
            StringDecoder.decode("");
            bestLoader.getEcpmByProperty();
        }
        boolean strategyCompareMediationChain = false;
        AdLoader chainS2S = null;
        // Without a parent group the rival is the sub chain: its LoadState gives a best loader and
        // a current loader, and the decision continues only when this group's best ecpm is at
        // least the relevant rival's. Example: a local 5.0 against a chain best of 4.0 goes on
        // with that loader as chainS2S; against a chain best of 6.0 that already loaded, the
        // method returns and leaves the win to the chain.
        if (!hasParentGroup) {
            StringDecoder.decode("");
            AbstractAdLoadChain chain = subGroup;
            if (bestLoader != null && chain != null) {
                AbstractAdLoadChain.LoadState subState = chain.obtainLoadState();
                AdLoader chainS2SLoader = subState.bestLoader;
                chainS2S = subState.currentLoader;
                double bestLoaderEcpm = bestLoader.getEcpm();
                if (chainS2SLoader != null) {
                    double chainS2SEcpm = chainS2SLoader.getEcpm();
                    StringDecoder.decode("");
                    chainS2SLoader.getPositionId();
                    StringDecoder.decode("");
                    if (bestLoaderEcpm >= chainS2SEcpm) {
                        StringDecoder.decode("");
                        chainS2S = chainS2SLoader;
                        strategyCompareMediationChain = true;
                    } else if (chainS2SLoader.loadSucceed) {
                        chainS2S = null;
                    } else if (chainS2S == null) {
                        StringDecoder.decode("");
                        strategyCompareMediationChain = true;
                    } else {
                        double chainS2STempEcpm = chainS2S.getEcpm();
                        StringDecoder.decode("");
                        chainS2S.getPositionId();
                        StringDecoder.decode("");
                        if (bestLoaderEcpm >= chainS2STempEcpm) {
                            StringDecoder.decode("");
                            strategyCompareMediationChain = true;
                        } else {
                            chainS2S = null;
                        }
                    }
                } else if (chainS2S != null) {
                    double chainS2SEcpm = chainS2S.getEcpm();
                    StringDecoder.decode("");
                    chainS2S.getPositionId();
                    StringDecoder.decode("");
                    if (bestLoaderEcpm >= chainS2SEcpm) {
                        StringDecoder.decode("");
                        strategyCompareMediationChain = true;
                    } else {
                        chainS2S = null;
                    }
                }
            } else {
                // With no local best or no sub chain the flag stays false, so the method returns
                // below.
                chainS2S = null;
            }
            if (!strategyCompareMediationChain) {
                return;
            }
        }

        if (bestLoader != null) {
            StringDecoder.decode("");

            // In high-ecpm-pool mode with a bid limit, a local best below the limit gives way to
            // the parent's loader; a best at or above the limit, or a missing limit, falls through
            // to the general rules.
            boolean generalLogic = !worker.isFillHighEcpmPoolMode();
            boolean fillHighEcpmPoolMode = worker.isFillHighEcpmPoolMode();
            Double bidLimitEcpm = worker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            if (fillHighEcpmPoolMode) {
                // Below the bid limit the parent's loader is kept and the others lose the bid
                if (bidLimitEcpm != null && bestLoader.getEcpmByProperty() < bidLimitEcpm) {
                    StringBuilder builder = new StringBuilder();
                    LogBuilder.append(builder, groupName, "");
                    LogBuilder.append(builder, bestLoader.positionId, "");
                    builder.append(worker.getBidLimitEcpmWhenFillHighEcpmPoolMode())
                            .append(StringDecoder.decode("")).toString();
                    // The loss loop starts at bestLoader itself and follows only its successors;
                    // non-S2S bidders are told only if they loaded successfully.
                    for (AdLoader temp = bestLoader; temp != null; temp = temp.getNextLoader()) {
                        if (temp.isBiddingMode()) {
                            if (temp.isBiddingModeS2s()) {
                                temp.biddingECPMLoss(bestLoader);
                            } else if (temp.mHasLoadResult && temp.loadSucceed) {
                                temp.biddingECPMLoss(bestLoader);
                            }
                        }
                    }

                    destroyLoaders(false);
                    cacheHit = true;
                    hasBiddingWinner = false;

                    // With no currentLoader, nothing is moved to the head here.
                    AdLoader parentLoader = currentLoader;
                    if (parentLoader != null) {
                        AdLoaderStratifyGroup parent = parentLoader.getParentAdLoaderStratifyGroup();
                        if (parent != null) {
                            logBuffer.append(StringDecoder.decode(""));
                            parent.removeLoader(currentLoader, false);
                        }
                        insertLoaderAtHead(currentLoader);
                    }
                } else {
                    StringBuilder builder = new StringBuilder();
                    LogBuilder.append(builder, groupName, "");
                    builder.append(worker.getBidLimitEcpmWhenFillHighEcpmPoolMode()).toString();
                    generalLogic = true;
                }
            }
            if (generalLogic) {
                // Against a sub-chain rival, or a parent that offers nothing, the runner-up price
                // comes from the other local loaders; it is raised to chainS2S when that loader
                // has a result and a higher price. An S2S winner is then tracked through
                // hasBiddingWinner.
                if (strategyCompareMediationChain || hasParentGroup && parentFilled) {
                    if (strategyCompareMediationChain) {
                        StringDecoder.decode("");
                    }
                    if (hasParentGroup && parentFilled) {
                        StringDecoder.decode("");
                    }
                    AdLoader bestMediationLoader = findHighestEcpmLoader(bestLoader);
                    if (chainS2S != null && chainS2S.mHasLoadResult) {
                        AdLoader finalChainS2S = chainS2S;
                        if (bestMediationLoader == null || finalChainS2S.getEcpmByProperty() > bestMediationLoader.getEcpmByProperty()) {
                            bestMediationLoader = chainS2S;
                        }
                    }
                    bestLoader.biddingECPMWin(bestMediationLoader);
                    if (bestLoader.isBiddingMode() && bestLoader.isBiddingModeS2s()) {
                        hasBiddingWinner = true;
                    }
                    insertLoaderAtHead(bestLoader);
                } else {
                    // Here hasParentGroup is set and parentFilled is false, so currentLoader is
                    // non-null and the local best must at least match its price, ties going to the
                    // local loader. Example: a best of 8.0 against a parent at 5.0 wins and is
                    // given another local loader at 6.0 as runner-up if one exists, otherwise the
                    // parent loader; a best of 4.0 loses to the parent.
                    StringDecoder.decode("");
                    bestLoader.getEcpmByProperty();
                    StringDecoder.decode("");
                    currentLoader.getEcpmByProperty();
                    if (bestLoader.getEcpmByProperty() >= currentLoader.getEcpmByProperty()) {
                        StringDecoder.decode("");

                        AdLoader bestMediationLoader = findHighestEcpmLoader(bestLoader);
                        AdLoader parentLoader = currentLoader;
                        bestLoader.biddingECPMWin(bestMediationLoader == null
                                || !(bestMediationLoader.getEcpmByProperty() > currentLoader.getEcpmByProperty())
                                ? parentLoader : bestMediationLoader);
                        if (bestLoader.isBiddingMode() && bestLoader.isBiddingModeS2s()) {
                            hasBiddingWinner = true;
                        }
                        insertLoaderAtHead(bestLoader);
                    } else {
                        StringDecoder.decode("");
                        cacheHit = true;

                        // The parent's loader wins. In high-pool mode, a losing local best at or
                        // above the bid limit is kept apart: it leaves the list and is told it won
                        // with no runner-up. It then either starts its material under the timeout
                        // as pendingLoader or, if it already loaded and is not S2S, goes into the
                        // cache.
                        if (worker.isFillHighEcpmPoolMode()
                                && worker.getBidLimitEcpmWhenFillHighEcpmPoolMode() != null
                                && bestLoader.getEcpm() >= worker.getBidLimitEcpmWhenFillHighEcpmPoolMode()) {
                            StringBuilder builder = new StringBuilder();
                            LogBuilder.append(builder, groupName, "");
                            builder.append(worker.getBidLimitEcpmWhenFillHighEcpmPoolMode()).toString();
                            logBuffer.append(StringDecoder.decode(""));
                            removeLoader(bestLoader, false);
                            bestLoader.biddingECPMWin(null);
                            if (bestLoader.isBiddingModeS2s()) {
                                if (!bestLoader.loadSucceed) {
                                    adReady = true;
                                    pendingLoader = bestLoader;
                                    AdLoader pending = bestLoader;
                                    // createTime serves as the timeout in milliseconds; on expiry
                                    // onBiddingTimeout drops the pending loader and posts the
                                    // decision again.
                                    timeoutHandler.postDelayed(() -> {
                                        timeoutReached = true;
                                        StringDecoder.decode("");
                                        onBiddingTimeout(pending);
                                    }, createTime);
                                    ((BiddingAdLoader) bestLoader).startTimedLoad();
                                }
                            } else if (bestLoader.loadSucceed) {
                                StringDecoder.decode("");
                                cacheLoader(cacheKey, bestLoader);
                                countLoadedSuccess(bestLoader);
                            }
                        }

                        // The parent's loader is detached from its own group and placed at the
                        // head of this group's list.
                        AdLoader parentLoader = currentLoader;
                        if (parentLoader != null) {
                            AdLoaderStratifyGroup parent = parentLoader.getParentAdLoaderStratifyGroup();
                            if (parent != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                parent.removeLoader(currentLoader, false);
                            }
                        }
                        insertLoaderAtHead(currentLoader);
                    }
                }
            }
        } else {
            StringDecoder.decode("");

            // With no local loader and nothing from the parent, the group calls
            // tryUseSharePool(null). If obtainLoader then finds a loader it marks destroyed and
            // posts ListenerNotifier; otherwise it posts AdFailedNotifier. In both cases the group
            // is marked ready.
            if (parentFilled) {
                startWorker();
                tryUseSharePool(null);

                if (obtainLoader() != null) {
                    destroyed = true;
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new ListenerNotifier(this));
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new AdFailedNotifier(this));
                }
                adReady = true;
                AdWorker adWorker = worker;
                if (adWorker != null) {
                    adWorker.refreshCacheToAdCachePool(cacheKey);
                }
                return;
            }

            // Otherwise the parent's loader becomes the head, as in the losing case above.
            StringDecoder.decode("");
            cacheHit = true;
            AdLoader parentLoader = currentLoader;
            if (parentLoader != null) {
                AdLoaderStratifyGroup parent = parentLoader.getParentAdLoaderStratifyGroup();
                if (parent != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    parent.removeLoader(currentLoader, false);
                }
            }
            insertLoaderAtHead(currentLoader);
        }

        // Runs once per group, and only when cacheHit lets getWinningLoader return a loader; after
        // the losers are told, destroyLoaders(false) runs and the winner is put back at the head.
        if (!resultReported) {
            StringDecoder.decode("");
            if (firstLoader != null) {
                AdLoader finalLoader = getWinningLoader();
                if (finalLoader != null) {
                    // Every other bidding loader is told that it lost to the winner
                    for (AdLoader cur = firstLoader; cur != null; cur = cur.getNextLoader()) {
                        if (cur != finalLoader && cur.isBiddingMode()) {
                            if (cur.isBiddingModeS2s()) {
                                cur.biddingECPMLoss(finalLoader);
                            } else if (cur.mHasLoadResult && cur.loadSucceed) {
                                cur.biddingECPMLoss(finalLoader);
                            }
                        }
                    }
                    destroyLoaders(false);
                    insertLoaderAtHead(finalLoader);
                    StringDecoder.decode("");
                    resultReported = true;
                }
            }
        }

        if (hasBiddingWinner) {
            StringDecoder.decode("");
            AdLoader finalLoader = getWinningLoader();
            if (finalLoader == null && !cacheHit) {
                StringDecoder.decode("");
            }
            // An S2S winner without material still has to load it before the result is published
            if (finalLoader instanceof BiddingAdLoader
                    && finalLoader.isBiddingMode()
                    && finalLoader.isBiddingModeS2s()
                    && !finalLoader.loadSucceed) {
                StringDecoder.decode("");
                // Both the timeout and the success path in onLoaderResult key on s2sPendingLoader;
                // adReady is set early, so later decisions only refresh the pool.
                s2sPendingLoader = finalLoader;
                adReady = true;
                timeoutHandler.postDelayed(() -> {
                    timeoutReached = true;
                    StringDecoder.decode("");
                    onBiddingTimeout(s2sPendingLoader);
                }, createTime);
                ((BiddingAdLoader) s2sPendingLoader).startTimedLoad();
                s2sPendingLoader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
                return;
            }
        }

        // With no material pending, the head is published as in finishAndRefreshCache, except that
        // DebugMessageTask is posted instead of AdLoadedNotifier.
        AdLoader newWinner = obtainLoader();
        if (newWinner != null && (newWinner.isBiddingMode() || newWinner.isMultilevelMode())) {
            onWinnerChanged(newWinner, currentLoader);
        }
        startWorker();

        if (newWinner != null) {
            StringDecoder.decode("");
            newWinner.getSceneAdId();
            StringDecoder.decode("");
            newWinner.getPositionId();
            StringDecoder.decode("");
            newWinner.getEcpmByProperty();
            StringDecoder.decode("");
        }

        StringDecoder.decode("");
        StringDecoder.decode("");

        tryUseSharePool(newWinner);

        AdLoader refreshedWinner = obtainLoader();
        if (refreshedWinner != null) {
            StringDecoder.decode("");
            refreshedWinner.getSceneAdId();
            StringDecoder.decode("");
            refreshedWinner.getPositionId();
            StringDecoder.decode("");
            refreshedWinner.getEcpmByProperty();
            StringDecoder.decode("");
        }

        StringDecoder.decode("");
        ThreadUtils.runInUIThread(new DebugMessageTask(this));
        adReady = true;
        AdWorker adWorker = worker;
        if (adWorker != null) {
            adWorker.refreshCacheToAdCachePool(cacheKey);
        }
    }

    /**
     * Returns the head's loader only after cacheHit is set; before a decision it returns null.
     */
    public AdLoader getWinningLoader() {
        if (cacheHit && firstLoader != null) {
            return firstLoader.getSucceedLoaderConsiderS2S();
        }
        return null;
    }

    /**
     * With cacheHit set, returns the head's succeed loader. When the group holds no loaders and
     * triggerWork is true, it takes a loader from getCachedLoader(false), puts it at the head and
     * returns obtainLoader(). Without cacheHit it always returns null.
     */
    @Override
    public AdLoader fetchLoader(boolean triggerWork) {
        if (cacheHit) {
            if (firstLoader != null) {
                return firstLoader.getSucceedLoader();
            }
            if (!triggerWork) {
                return null;
            }
            AdLoader loader = getCachedLoader(false);
            if (loader != null) {
                StringDecoder.decode("");
                loader.getPositionId();
                insertLoaderAtHead(loader);
                return obtainLoader();
            }
        }
        return null;
    }

    /**
     * Every non-cache caller reaches decideAndShow through this method, which hands it to
     * ThreadUtils for the UI thread.
     */
    public void postDecision() {
        ThreadUtils.runInUIThread(this::decideAndShow, false);
    }

    /**
     * Cache-mode counterpart that hands decideRefresh to the UI thread.
     */
    public void postRefresh() {
        ThreadUtils.runInUIThread(this::decideRefresh, false);
    }

    /**
     * Result handler without cache mode, called for both success and failure through onLoaderAdded
     * and onLoaderFailed. The cases are checked in order: the awaited S2S winner, the high-pool
     * pendingLoader, results after the round started, usable results, and finally the all-failed
     * check.
     */
    protected void onLoaderResult(AdLoader loader) {
        if (isEmpty()) {
            return;
        }
        // For the awaited S2S winner, a result after its timeout is kept in loaderList only when
        // successful. A result in time cancels every timeout and then either publishes the group
        // with LoadedCallbackTask or, on failure, runs onBiddingTimeout and continues to the
        // checks below.
        if (s2sPendingLoader != null && loader == s2sPendingLoader) {
            if (timeoutReached) {
                StringDecoder.decode("");
                if (loader.isBiddingMode()
                        && loader.isBiddingModeS2s()
                        && loader.loadSucceed) {
                    loaderList.add(loader);
                }
                return;
            }
            if (loader.isBiddingMode()
                    && loader.isBiddingModeS2s()) {
                timeoutHandler.removeCallbacksAndMessages(null);
                if (loader.loadSucceed) {
                    countLoadedSuccess(loader);
                    onWinnerChanged(loader, currentLoader);
                    AdLoader newWinner = obtainLoader();
                    if (newWinner != null) {
                        StringDecoder.decode("");
                        newWinner.getSceneAdId();
                        StringDecoder.decode("");
                        newWinner.getPositionId();
                        StringDecoder.decode("");
                        newWinner.getEcpmByProperty();
                        StringDecoder.decode("");
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    tryUseSharePool(newWinner);

                    AdLoader refreshedWinner = obtainLoader();
                    if (refreshedWinner != null) {
                        StringDecoder.decode("");
                        refreshedWinner.getSceneAdId();
                        StringDecoder.decode("");
                        refreshedWinner.getPositionId();
                        StringDecoder.decode("");
                        refreshedWinner.getEcpmByProperty();
                        StringDecoder.decode("");
                    }

                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new LoadedCallbackTask(this));
                    adReady = true;
                    AdWorker adWorker = worker;
                    if (adWorker != null) {
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }
                    return;
                }
                StringDecoder.decode("");
                s2sPendingLoader.getPositionId();
                StringDecoder.decode("");
                s2sPendingLoader.getPositionId();
                onBiddingTimeout(s2sPendingLoader);
            }
        }

        // A success of pendingLoader cancels the timeouts and is cached; a failure leaves
        // pendingLoader set, so its timeout still runs.
        if (pendingLoader != null && loader == pendingLoader) {
            if (loader.loadSucceed) {
                timeoutHandler.removeCallbacksAndMessages(null);
                cacheLoader(cacheKey, loader);
                pendingLoader = null;
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
            return;
        }

        // After the round started, results no longer change the ranking. An S2S loader that only
        // got a price has its finish and price times stamped with uptimeMillis and is reported
        // with code 500, then startIfIdle runs.
        if (requestStarted) {
            if (loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess()
                    && !loader.mHasLoadResult) {
                long currentTime = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(currentTime);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(currentTime);
                }
                StringDecoder.decode("");
                AdStatisticsReporter.reportAdUpload(loader.getStatisticsAdBean(), 500, StringDecoder.decode(""));
            } else {
                StringDecoder.decode("");
            }
            startIfIdle();
            return;
        }
        // A usable result moves the best usable loader to the head. Once checkNoCycle passes, the
        // round timeout is cancelled, cacheHit is set if a best loader exists, and the decision is
        // posted.
        if (isLoaderUsable(loader)) {
            if (loader.loadSucceed) {
                countLoadedSuccess(loader);
            }
            AdLoader bestLoader = findBestSucceedLoader();
            if (bestLoader != null) {
                StringDecoder.decode("");
                logBuffer.append(StringDecoder.decode(""));
                removeLoader(bestLoader, false);
                insertLoaderAtHead(bestLoader);
            }
            if (checkNoCycle()) {
                timeoutHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    cacheHit = true;
                    bestLoader.getPositionId();
                    StringDecoder.decode("");
                    bestLoader.getSource().getSourceType();
                }
                postDecision();
            } else {
                StringDecoder.decode("");
            }
            return;
        }
        // A failed result still ends the wait when checkNoCycle passes and a usable loader exists.
        if (checkNoCycle() && findBestSucceedLoader() != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            cacheHit = true;
            postDecision();
            return;
        }
        // Stop waiting only when every loader has finished without success
        AdLoader cur = firstLoader;
        // The scan stops at the first loader that has no result, succeeded, or is an S2S bidder
        // with a price; an empty list counts as all failed.
        boolean hasLoadedFail = false;
        while (true) {
            if (cur == null) {
                hasLoadedFail = true;
                break;
            }
            if (cur.isBiddingMode() && cur.isBiddingModeS2s() && cur.isBiddingStatusS2sGetPriceSuccess()
                    || !cur.mHasLoadResult || cur.loadSucceed) {
                break;
            }
            cur = cur.getNextLoader();
        }
        // When all failed, the timeouts are cancelled, destroyLoaders(true) runs, and
        // scheduleRefresh posts the decision again with cacheHit cleared.
        if (hasLoadedFail) {
            timeoutHandler.removeCallbacksAndMessages(null);
            StringDecoder.decode("");
            destroyLoaders(true);
            scheduleRefresh();
        }
    }

    /**
     * Besides the base listeners, also clears the sub chain's listener and drops every pending
     * message on both handlers, so no round start or material timeout fires afterwards.
     */
    @Override
    public void clearListener() {
        super.clearListener();
        if (subGroup != null) {
            subGroup.clearListener();
        }
        timeoutHandler.removeCallbacksAndMessages(null);
        s2sHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reports the unit request through worker.uploadAdUnitRequestEvent once the group may deliver.
     * In cache mode it needs the round started or every loader finished, plus a ready parent side:
     * no sub group, a parent flag without a parent chain, or a parent chain that passes
     * checkNoCycle or is loadFinished.
     */
    @Override
    protected void startWorker() {
        if (cacheEnabled) {
            StringDecoder.decode("");
            boolean cond1 = requestStarted || isAllLoadFinished2();
            boolean cond2 = subGroup == null;
            boolean cond3 = hasParentGroup && parentStratify == null;
            AdLoaderStratifyGroup parent = parentStratify;
            boolean cond4 = parent != null
                    && (parent.checkNoCycle() || parentStratify.loadFinished);
            boolean parentReady = cond2 || cond3 || cond4;
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (cond1 && parentReady) {
                worker.uploadAdUnitRequestEvent(adSpaceName);
                StringDecoder.decode("");
            }
            return;
        }
        // Without cache mode, a known parent chain must have set hasParentGroup and must pass
        // checkNoCycle; with no parent chain, either the parent flag or a started round is needed.
        AdLoaderStratifyGroup parent = parentStratify;
        if (parent != null) {
            if (!hasParentGroup) {
                StringDecoder.decode("");
                return;
            }
            if (!parent.checkNoCycle()) {
                StringDecoder.decode("");
                return;
            }
        } else if (!hasParentGroup
                && !requestStarted) {
            StringDecoder.decode("");
            return;
        }
        // With an S2S winner, the request is reported once the head is published; until then the
        // method waits for loadFinished2.
        if (hasBiddingWinner) {
            if (adReady && obtainLoader() != null) {
                StringDecoder.decode("");
                worker.uploadAdUnitRequestEvent(adSpaceName);
                return;
            }
            if (!loadFinished2) {
                StringDecoder.decode("");
                return;
            }
        }
        // Finally, the group itself must have started the round or must pass checkNoCycle.
        if (!requestStarted && !checkNoCycle()) {
            StringDecoder.decode("");
            return;
        }

        StringDecoder.decode("");
        worker.uploadAdUnitRequestEvent(adSpaceName);
    }

    /**
     * Same routing as onLoaderAdded, for a loader that reports failure; position and weight are
     * logged before the result is processed.
     */
    @Override
    protected void onLoaderFailed(AdLoader loader) {
        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));
        if (cacheEnabled) {
            processLoaderResult(loader);
        } else {
            onLoaderResult(loader);
        }
        startWorker();
    }

    /**
     * A loader is usable if it is an S2S bidding loader that has a price and has not yet called
     * back a load or failure, or if it is any loader with a successful load result.
     */
    protected boolean isLoaderUsable(AdLoader loader) {
        boolean isOk = (loader.isBiddingMode() && loader.isBiddingModeS2s()
                && loader.isBiddingStatusS2sGetPriceSuccess()
                && !loader.hasCallBackADLoadORADFailed)
                || (loader.mHasLoadResult && loader.loadSucceed);
        return isOk;
    }

    /**
     * Cache-mode decision step run through postRefresh. It waits like decideAndShow, then ranks
     * with findBestSucceedLoader for the parent comparison and with findBestLoadedLoader for its
     * own pick. It ends in finishAndRefreshCache unless it returns early to wait or publishes the
     * empty case itself.
     */
    public void decideRefresh() {
        if (adReady) {
            StringDecoder.decode("");
            AdWorker adWorker = worker;
            if (adWorker != null) {
                adWorker.refreshCacheToAdCachePool(cacheKey);
            }
            return;
        }
        if (!requestStarted && !checkNoCycle()) {
            StringDecoder.decode("");
            return;
        }

        StringDecoder.decode("");
        AdLoader bestLoader = findBestSucceedLoader();
        AdLoader bestLoadedLoader = findBestLoadedLoader();
        if (bestLoadedLoader == null) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            bestLoadedLoader.getPositionId();
            StringDecoder.decode("");
            bestLoadedLoader.getEcpmByProperty();
        }
        boolean strategyS2SQueueOfSelf = false;
        boolean strategyCompareChainS2S = false;
        // Without a parent group, only a loaded loader that matches lastEcpm is taken: with
        // lastEcpm 2.0, a loaded 2.5 goes ahead; with lastEcpm -1.0 (no event yet) or a best of
        // 1.5, the method waits for a later call.
        if (!hasParentGroup) {
            StringDecoder.decode("");
            if (lastEcpm >= 0.0
                    && bestLoadedLoader != null
                    && bestLoadedLoader.getEcpmByProperty() >= lastEcpm) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                strategyS2SQueueOfSelf = true;
            }
            if (!strategyS2SQueueOfSelf) {
                StringDecoder.decode("");
                return;
            }
        } else {
            // With a parent group, the parent's loader wins early when it outbids the best usable
            // local loader, even before every loader has finished; currentLoader is non-null
            // because parentFilled is false.
            if (bestLoader != null && !parentFilled
                    && currentLoader.getEcpm() > bestLoader.getEcpmByProperty()) {
                strategyCompareChainS2S = true;
                StringDecoder.decode("");
                currentLoader.getEcpm();
                StringDecoder.decode("");
                bestLoader.getEcpmByProperty();
                StringDecoder.decode("");
            } else if (bestLoader == null) {
                StringDecoder.decode("");
            }
        }

        if (strategyCompareChainS2S) {
            StringDecoder.decode("");
            currentLoader.getEcpm();
            StringDecoder.decode("");
            bestLoader.getEcpmByProperty();
            StringDecoder.decode("");
            cacheHit = true;
            AdLoaderStratifyGroup parent = currentLoader.getParentAdLoaderStratifyGroup();
            if (parent != null) {
                logBuffer.append(StringDecoder.decode(""));
                parent.removeLoader(currentLoader, false);
            }
            insertLoaderAtHead(currentLoader);
        } else if (strategyS2SQueueOfSelf) {
            if (bestLoadedLoader.isBiddingMode()
                    && bestLoadedLoader.isBiddingModeS2s()) {
                hasBiddingWinner = true;
            }
            insertLoaderAtHead(bestLoadedLoader);
        } else {
            // The general case needs every loader finished; hasParentGroup is set in this branch,
            // since the no-parent path either returned or chose its own loader.
            if (!isAllLoadFinished2()) {
                StringDecoder.decode("");
                return;
            }

            if (bestLoadedLoader != null) {
                StringDecoder.decode("");
                if (hasParentGroup && parentFilled) {
                    StringDecoder.decode("");
                    if (bestLoadedLoader.isBiddingMode()
                            && bestLoadedLoader.isBiddingModeS2s()) {
                        hasBiddingWinner = true;
                    }
                    insertLoaderAtHead(bestLoadedLoader);
                } else {
                    StringDecoder.decode("");
                    bestLoadedLoader.getEcpmByProperty();
                    StringDecoder.decode("");
                    currentLoader.getEcpmByProperty();
                    // Ties go to the local loader, for example 3.0 against a parent at 3.0.
                    if (bestLoadedLoader.getEcpmByProperty() >= currentLoader.getEcpmByProperty()) {
                        StringDecoder.decode("");
                        if (bestLoadedLoader.isBiddingMode()
                                && bestLoadedLoader.isBiddingModeS2s()) {
                            hasBiddingWinner = true;
                        }
                        insertLoaderAtHead(bestLoadedLoader);
                    } else {
                        StringDecoder.decode("");
                        cacheHit = true;
                        AdLoader parentLoader = currentLoader;
                        if (parentLoader != null) {
                            AdLoaderStratifyGroup parent = parentLoader.getParentAdLoaderStratifyGroup();
                            if (parent != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                parent.removeLoader(currentLoader, false);
                            }
                        }
                        insertLoaderAtHead(currentLoader);
                    }
                }
            } else {
                StringDecoder.decode("");
                // When neither side has a loader, the outcome after tryUseSharePool(null) is
                // posted as AdLoadedRunnable or AdFailedNotifier2, and the group is marked ready.
                if (parentFilled) {
                    startWorker();
                    tryUseSharePool(null);
                    if (obtainLoader() != null) {
                        StringDecoder.decode("");
                        ThreadUtils.runInUIThread(new AdLoadedRunnable(this));
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        ThreadUtils.runInUIThread(new AdFailedNotifier2(this));
                    }
                    adReady = true;
                    AdWorker adWorker = worker;
                    if (adWorker != null) {
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }
                    return;
                }
                StringDecoder.decode("");
                cacheHit = true;
                AdLoader parentLoader = currentLoader;
                if (parentLoader != null) {
                    AdLoaderStratifyGroup parent = parentLoader.getParentAdLoaderStratifyGroup();
                    if (parent != null) {
                        logBuffer.append(StringDecoder.decode(""));
                        parent.removeLoader(currentLoader, false);
                    }
                }
                insertLoaderAtHead(currentLoader);
            }
        }

        // Only records the S2S winner as s2sPendingLoader; unlike decideAndShow, no timed material
        // load is started here before publishing.
        if (hasBiddingWinner) {
            AdLoader finalLoader = getWinningLoader();
            if (finalLoader instanceof BiddingAdLoader
                    && finalLoader.isBiddingMode()
                    && finalLoader.isBiddingModeS2s()) {
                s2sPendingLoader = finalLoader;
            }
        }

        finishAndRefreshCache();
    }

    /**
     * Run by the timeout posted in release. From here on, results are only reported or cached;
     * cacheHit records whether a ranked loader exists (a loaded one in cache mode, a usable one
     * otherwise) before the decision is posted.
     */
    public void startBiddingRound() {
        requestStarted = true;
        StringDecoder.decode("");
        if (cacheEnabled) {
            cacheHit = findBestLoadedLoader() != null;
            postRefresh();
        } else {
            cacheHit = findBestSucceedLoader() != null;
            postDecision();
        }
    }

    /**
     * Starts the group. It clears loaderList, then releases the sub chain or, without one, marks
     * the parent side as settled. It calls load on every loader in list order, counting one unit
     * request each, and arms the round timeout. An empty group goes straight to scheduleRefresh
     * and arms no timeout.
     */
    @Override
    public void release() {
        loaderList.clear();
        if (subGroup != null) {
            subGroup.release();
        } else {
            // Without a sub group there is nothing to wait for
            parentFilled = true;
            hasParentGroup = true;
        }

        if (isEmpty()) {
            scheduleRefresh();
            return;
        }

        AdLoader cur = firstLoader;
        StringDecoder.decode("");
        StringDecoder.decode(cacheEnabled ? "" : "");
        while (cur != null) {
            StringDecoder.decode(cur.isMultilevelMode() ? ""
                    : cur.isBiddingModeS2s() ? "" : cur.isBiddingMode() ? "" : "");
            StringDecoder.decode("");
            cur.getIndex();
            StringDecoder.decode("");
            cur.getPositionId();
            StringDecoder.decode("");
            cur.getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");

            cur.load();
            worker.addUnitRequestNum(adSpaceName);

            cur = cur.getNextLoader();
        }

        // createTime is the delay in milliseconds before startBiddingRound ends the waiting; any
        // earlier decision path that clears timeoutHandler cancels it.
        timeoutHandler.postDelayed(this::startBiddingRound, createTime);
    }

    /**
     * Cache-mode result handler, reached for success and failure. Late successes (an S2S loader
     * whose material timed out, or a bidding or multilevel loader after the round started) go
     * straight into the cache; other results after the round are only reported. Before the round,
     * an S2S loader with a price starts its material load under the s2sHandler timeout. Finished
     * results re-rank the group and post decideRefresh once every loader has finished.
     */
    protected void processLoaderResult(AdLoader loader) {
        if (isEmpty()) {
            return;
        }
        Boolean isS2SLoaded = s2sLoaderFlags.get(loader);
        if (loader.loadSucceed) {
            boolean isBiddingS2sAndLoaded;
            // A TRUE flag means the material timeout already fired, so the success counts as late
            // and the flag is dropped.
            if (loader.isBiddingModeS2s() && Boolean.TRUE.equals(isS2SLoaded)) {
                s2sLoaderFlags.remove(loader);
                isBiddingS2sAndLoaded = true;
            } else {
                isBiddingS2sAndLoaded = (loader.isBiddingMode() || loader.isMultilevelMode())
                        && requestStarted;
            }
            if (isBiddingS2sAndLoaded) {
                // Late results go straight into the cache
                StringDecoder.decode("");
                loader.getPositionId();
                logBuffer.append(StringDecoder.decode(""));
                removeLoader(loader, true);
                cacheLoader(cacheKey, loader);
                if (adReady) {
                    AdWorker adWorker = worker;
                    if (adWorker != null) {
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }
                }
                return;
            }
        }
        if (requestStarted) {
            if (loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess()
                    && !s2sLoaderFlags.containsKey(loader)) {
                long currentTime = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(currentTime);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(currentTime);
                }
                StringDecoder.decode("");
                AdStatisticsReporter.reportAdUpload(loader.getStatisticsAdBean(), 500, StringDecoder.decode(""));
            } else {
                StringDecoder.decode("");
            }
            return;
        }
        // Passing checkNoCycle cancels the round timeout and, at most once, posts an early refresh
        // while loaders are still running.
        if (checkNoCycle()) {
            timeoutHandler.removeCallbacksAndMessages(null);
            if (!retryScheduled && !isAllLoadFinished2()) {
                retryScheduled = true;
                StringDecoder.decode("");
                postRefresh();
            }
        }
        // An S2S loader with a price but no material starts loading it under a timeout
        if (!s2sLoaderFlags.containsKey(loader)
                && loader instanceof BiddingAdLoader
                && loader.isBiddingMode()
                && loader.isBiddingModeS2s()
                && !loader.loadSucceed
                && !loader.hasCallBackADLoadORADFailed) {
            // FALSE marks the material as in flight; the delayed message 1 turns it TRUE after
            // createTime milliseconds unless a result removes it first.
            s2sLoaderFlags.put(loader, Boolean.FALSE);

            Message msg = Message.obtain(s2sHandler, 1, loader);
            s2sHandler.sendMessageDelayed(msg, createTime);
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            ((BiddingAdLoader) loader).startTimedLoad();
            loader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
            return;
        }
        StringDecoder.decode("");
        loader.getSceneAdId();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");

        // Any other result for this loader cancels its material timeout and clears its flag, so
        // isAllLoadFinished2 judges it by its load result again.
        s2sHandler.removeMessages(1, loader);
        s2sLoaderFlags.remove(loader);
        if (isLoaderUsable(loader)) {
            if (loader.loadSucceed) {
                countLoadedSuccess(loader);
                logBuffer.append(StringDecoder.decode(""));
                // A successful loader is taken out of the list, cached, and then appended again at
                // the tail, before the best loaded loader is picked.
                removeLoader(loader, false);
                cacheLoader(cacheKey, loader);
                logBuffer.append(StringDecoder.decode(""));
                appendLoader(loader);
            }
            AdLoader bestLoader = findBestLoadedLoader();
            if (bestLoader != null) {
                // The best loaded loader is claimed by this group and, while nothing is published
                // yet, moved to the head.
                bestLoader.setParentAdLoaderStratifyGroup(this);
                StringDecoder.decode("");
                bestLoader.getPositionId();
                StringDecoder.decode("");
                bestLoader.getEcpmByProperty();
                if (!adReady) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(bestLoader, false);
                    insertLoaderAtHead(bestLoader);
                }
            }
            if (isAllLoadFinished2()) {
                timeoutHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    cacheHit = true;
                    String logMessageHits = groupName + bestLoader.getPositionId() + StringDecoder.decode("")
                            + bestLoader.getSource().getSourceType()
                            + StringDecoder.decode("")
                            + bestLoader.getParentAdLoaderStratifyGroup();
                }
                postRefresh();
            } else {
                StringDecoder.decode("");
            }
            return;
        }
        // A failed result still settles the group when every loader has finished and one of them
        // loaded.
        if (isAllLoadFinished2() && findBestLoadedLoader() != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            cacheHit = true;
            postRefresh();
            return;
        }
        // Stop waiting only when every loader has finished without success
        boolean isAllFail = false;
        // Only the first 25 loaders are scanned; reaching that limit or the end of the list counts
        // as all failed.
        AdLoader cur = firstLoader;
        int remaining = 25;
        while (true) {
            if (cur == null || remaining <= 0) {
                if (remaining == 0 && LogUtils.isLogEnable()) {
                    StringDecoder.decode("");
                    new Throwable();
                }
                isAllFail = true;
                break;
            }
            if (!cur.mHasLoadResult || cur.loadSucceed) {
                break;
            }
            remaining--;
            cur = cur.getNextLoader();
        }

        if (isAllFail) {
            timeoutHandler.removeCallbacksAndMessages(null);
            StringDecoder.decode("");
            destroyLoaders(true);
            scheduleRefresh();
        }
    }

    /**
     * Observer entry for chain events; only LoadEvent objects are handled, and three message kinds
     * are told apart. The first posts the current mode's decision again and runs startWorker, the
     * second adopts the event's chain as parent, and the third is handed to onLoadEvent on the UI
     * thread.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (!(o instanceof AbstractAdLoadChain.LoadEvent)) {
            return;
        }
        AbstractAdLoadChain.LoadEvent event = (AbstractAdLoadChain.LoadEvent) o;
        String action = event.message;
        if (StringDecoder.decode("").equals(action)) {
            StringDecoder.decode("");
            if (cacheEnabled) {
                postRefresh();
            } else {
                postDecision();
            }
            startWorker();
        } else if (StringDecoder.decode("").equals(action)) {
            // The sender's log buffer is appended to this group's log.
            AdLoaderStratifyGroup source = event.loader;
            StringBuffer extraBuffer = source != null
                    ? source.logBuffer
                    : null;
            if (extraBuffer != null) {
                logBuffer.append(StringDecoder.decode(""));
                logBuffer.append(extraBuffer);
                logBuffer.append(StringDecoder.decode(""));
            }

            AbstractAdLoadChain chain = event.loader;
            parentStratify = chain;
            hasParentGroup = true;

            // The parent counts as offering nothing when no chain is given or its obtainLoader
            // returns null; otherwise its loader is kept in currentLoader for the comparisons.
            if (chain == null) {
                parentFilled = true;
            } else {
                currentLoader = chain.obtainLoader();
                parentFilled = currentLoader == null;
            }

            if (checkNoCycle()) {
                if (cacheEnabled) {
                    postRefresh();
                } else {
                    postDecision();
                }
            } else {
                StringDecoder.decode("");
            }
        } else if (StringDecoder.decode("").equals(action)) {
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(() -> onLoadEvent(event));
        }
    }

    /**
     * Subclass hook called with the loader that becomes the group's winner and the parent's
     * currentLoader, when a bidding or multilevel loader is published and when an awaited S2S
     * winner delivers its material.
     */
    protected abstract void onWinnerChanged(AdLoader newWinner, AdLoader oldWinner);
}
