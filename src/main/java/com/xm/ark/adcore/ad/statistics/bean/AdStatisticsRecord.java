/*
 * Holds one ad statistics measurement as a mutable value object: duration, timestamp, count,
 * source code, result info, a StatisticsAdBean and success, cached and ready flags. Setters store
 * each value and getters return it. equals and hashCode read all nine values through the getters,
 * so records with the same values are equal and hash alike. Every field can change, so changing a
 * record after it is placed in a hash-based collection also changes its hash code.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public class AdStatisticsRecord {
    private long duration;
    private long timestamp;
    private int count;
    private int sourceCode;
    private String resultInfo;
    /**
     * May be null; equals treats two nulls as matching, and hashCode counts null as 43.
     */
    private StatisticsAdBean adBean;
    private boolean success;
    private boolean cached;
    /**
     * Volatile, so a setReady write on one thread is seen by a later isReady read on another
     * thread.
     */
    private volatile boolean ready;

    /**
     * Returns the stored value unchanged. equals and hashCode call the getters, not the fields, so
     * a subclass that overrides a getter changes both.
     */
    public long getTimestamp() {
        long j = this.timestamp;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return j;
    }

    public boolean isReady() {
        boolean z = this.ready;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return z;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AdStatisticsRecord)) {
            return false;
        }
        AdStatisticsRecord other = (AdStatisticsRecord) obj;
        Objects.requireNonNull(other);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (getDuration() != other.getDuration()) {
            return false;
        }
        if (getTimestamp() != other.getTimestamp()) {
            return false;
        }
        if (getCount() != other.getCount()) {
            return false;
        }
        if (getSourceCode() != other.getSourceCode()) {
            return false;
        }
        if (isReady() != other.isReady()) {
            return false;
        }
        if (isSuccess() != other.isSuccess()) {
            return false;
        }
        if (isCached() != other.isCached()) {
            return false;
        }
        String resultInfo2 = getResultInfo();
        String otherResultInfo = other.getResultInfo();
        // A null resultInfo matches only another null; otherwise String.equals decides.
        if (resultInfo2 == null) {
            if (otherResultInfo != null) {
                return false;
            }
        } else if (!resultInfo2.equals(otherResultInfo)) {
            return false;
        }
        StatisticsAdBean adBean2 = getAdBean();
        StatisticsAdBean otherAdBean = other.getAdBean();
        // Delegates to StatisticsAdBean.equals, so two distinct bean objects with equal contents
        // still let the records match.
        if (adBean2 == null) {
            if (otherAdBean != null) {
                return false;
            }
        } else if (!adBean2.equals(otherAdBean)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long duration2 = getDuration();
        long timestamp2 = getTimestamp();
        // Each long is folded to an int by XORing its high and low 32 bits. For example, a
        // duration of 1L<<32 and a duration of 1 both fold to 1. With duration, timestamp and
        // count all 0, the running value after count is 59*59*59 = 205379.
        int result = (getCount() + (((int) (duration2 ^ duration2 >>> 32) + 59) * 59 + (int) (timestamp2 >>> 32 ^ timestamp2)) * 59) * 59;
        // sourceCode is added at the start of this step. Each flag adds 79 when true and 97 when
        // false, in the order ready, success, cached.
        result = (((getSourceCode() + result) * 59 + (isReady() ? 79 : 97)) * 59 + (isSuccess() ? 79 : 97)) * 59
                + (!isCached() ? 97 : 79);
        String resultInfo2 = getResultInfo();
        result = result * 59 + (resultInfo2 == null ? 43 : resultInfo2.hashCode());
        StatisticsAdBean adBean2 = getAdBean();
        // Stays consistent with equals only while StatisticsAdBean gives equal hash codes for
        // equal beans; a null bean adds 43.
        return result * 59 + (adBean2 != null ? adBean2.hashCode() : 43);
    }

    /**
     * Stores the reference as given, so later changes to the bean show up in this record's equals
     * and hashCode.
     */
    public void setAdBean(StatisticsAdBean statisticsAdBean) {
        this.adBean = statisticsAdBean;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setResultInfo(String str) {
        this.resultInfo = str;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getSourceCode() {
        int i = this.sourceCode;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return i;
    }

    public boolean isSuccess() {
        boolean z = this.success;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return z;
    }

    public long getDuration() {
        long j = this.duration;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return j;
    }

    public void setCached(boolean z) {
        this.cached = z;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getResultInfo() {
        String str = this.resultInfo;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return str;
    }

    public void setCount(int i) {
        this.count = i;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setSourceCode(int i) {
        this.sourceCode = i;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public StatisticsAdBean getAdBean() {
        StatisticsAdBean statisticsAdBean = this.adBean;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return statisticsAdBean;
    }

    public int getCount() {
        int i = this.count;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return i;
    }

    public void setSuccess(boolean z) {
        this.success = z;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean isCached() {
        boolean z = this.cached;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return z;
    }

    public void setDuration(long j) {
        this.duration = j;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setTimestamp(long j) {
        this.timestamp = j;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A volatile write, visible to isReady calls on other threads.
     */
    public void setReady(boolean z) {
        this.ready = z;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + getDuration() + StringDecoder.decode("") + getTimestamp() + StringDecoder.decode("") + getCount() + StringDecoder.decode("") + getSourceCode() + StringDecoder.decode("") + getResultInfo() + StringDecoder.decode("") + getAdBean() + StringDecoder.decode("") + isReady() + StringDecoder.decode("") + isSuccess() + StringDecoder.decode("") + isCached() + StringDecoder.decode("");
    }
}
