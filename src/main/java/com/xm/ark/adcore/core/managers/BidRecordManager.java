/*
 * Keeps one bid record per ad position type and saves the whole set to MMKV as JSON so it outlives
 * the process. The lazily built singleton loads the stored map once in its constructor. recordBid
 * decides whether an incoming bid replaces the held one, and markShowed flags the held record as
 * shown. Each change goes through persist, which rewrites the full map rather than single entries.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import unnamed.LogBuilder;

public class BidRecordManager {

    private static final String placeholderKey = StringDecoder.decode("");
    private static final String bidRecordsKey;
    /**
     * Keyed by adPosType. A concurrent map, so the worker-thread persist task can serialize it
     * while callers keep updating it; it rejects null keys and values.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();
    private final MMKV storage;

    static {
        StringDecoder.decode("");
        bidRecordsKey = StringDecoder.decode("");
    }

    BidRecordManager() {
        storage = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        // A missing or empty entry leaves the map empty. Otherwise the JSON is parsed through
        // BidRecordTypeRef, so keys come back as Integer and values as BidRecordBean.
        String bidRecordsText = storage.decodeString(bidRecordsKey, "");
        if (!TextUtils.isEmpty(bidRecordsText)) {
            StringDecoder.decode("");
            Map<Integer, BidRecordBean> records = JSON.parseObject(bidRecordsText, new BidRecordTypeRef());
            if (records != null && !records.isEmpty()) {
                bidRecords.putAll(records);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void persist() {
        // The JSON is built when the task runs, not when persist is called, so the latest full map
        // is what gets written; each write replaces the whole stored value.
        ThreadUtils.runInGlobalWorkThread(() -> {
            String bidRecordsText = JSON.toJSONString(bidRecords);
            StringDecoder.decode("");
            storage.encode(bidRecordsKey, bidRecordsText);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Holder idiom: the instance, and its disk load, are created on first call, and class
     * initialization makes that happen once.
     */
    public static BidRecordManager getInstance() {
        BidRecordManager manager = BidRecordManagerHolder.instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return manager;
    }

    public void markShowed(String sessionId, String sourceSessionId, int adPosType) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // sessionId takes no part in the match. The bean is changed in place, so the map already
        // holds the flag before persist writes it.
        BidRecordBean briefInfo = bidRecords.get(adPosType);
        // Only the record created by the same source session is marked as shown
        if (briefInfo != null && sourceSessionId != null && sourceSessionId.equals(briefInfo.sourceSessionId)) {
            briefInfo.isShowed = true;
            persist();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void recordBid(
            boolean isBidFloor,
            String sessionId,
            String sourceSessionId,
            String adPosId,
            String adPositionId,
            int adPosType,
            double ecpm,
            String sourceType,
            boolean isShowed,
            long requestTime) {
        LogBuilder.build("", "", "",
                "", "", "", "",
                "", "", "");
        // A null source session or position ID drops the bid and leaves stored state untouched.
        if (sourceSessionId == null || adPositionId == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        BidRecordBean briefInfo = bidRecords.get(adPosType);
        if (briefInfo != null) {
            StringDecoder.decode("");
            JSON.toJSONString(briefInfo);
        }

        // Replace the record when it is missing, older than a day, from another session or outbid
        boolean noRecord = briefInfo == null;
        boolean shouldUpdate = false;
        if (!noRecord) {
            // Age runs from the stored requestTime to now; 24*60*60*1000 is 86,400,000 ms and fits
            // in an int. A record stamped 25 hours ago counts as expired.
            boolean isExpired = (System.currentTimeMillis() - briefInfo.requestTime) > 24 * 60 * 60 * 1000;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // sessionId is dereferenced here, so it must be non-null once a record exists. Within
            // a fresh, same-session record only a strictly higher ecpm wins: held 12.5 against new
            // 12.5 keeps the old one, while new 13.0 replaces it.
            shouldUpdate = isExpired || !sessionId.equals(briefInfo.sessionId) || briefInfo.ecpm < ecpm;
        }

        if (noRecord || shouldUpdate) {
            // The new record keeps the caller's requestTime, which starts its next 24-hour window.
            bidRecords.put(adPosType, new BidRecordBean(
                    sessionId,
                    sourceSessionId,
                    adPosId,
                    adPositionId,
                    adPosType,
                    ecpm,
                    sourceType,
                    isShowed,
                    requestTime));
            persist();
        }
        for (int i = 0; i < 10; i++) {}
    }

    private static final class BidRecordManagerHolder {
        private static final BidRecordManager instance = new BidRecordManager();
    }

    @Keep
    static class BidRecordBean {

        public String sessionId;
        public String sourceSessionId;

        public String adPosId;
        public String adPositionId;
        public int adPosType;
        public double ecpm;
        public String sourceType;
        public boolean isShowed;

        public long requestTime;

        public BidRecordBean(String sessionId, String sourceSessionId, String adPosId, String adPositionId, int adPosType, double ecpm, String sourceType, boolean isShowed, long requestTime) {
            this.sessionId = sessionId;
            this.sourceSessionId = sourceSessionId;
            this.adPosId = adPosId;
            this.adPositionId = adPositionId;
            this.adPosType = adPosType;
            this.ecpm = ecpm;
            this.sourceType = sourceType;
            this.isShowed = isShowed;
            this.requestTime = requestTime;
        }

        public BidRecordBean() {
        }
    }

}
