/*
 * Holds one ad's unit id, title, price, source and timestamp as a mutable bean with plain getters
 * and setters. equals and hashCode both read all five fields through the getters. Two instances
 * are equal when price and timestamp match and the three strings match, where a null string equals
 * only null. toString joins the five values between decoded label strings.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

/**
 * 描述：广告实体类
 */
public class AdInfo2 {

    private String unitId;
    private String title;
    /**
     * Compared with Double.compare in equals, so NaN equals NaN, while 0.0 and -0.0 count as
     * different prices.
     */
    private double price;
    private String source;
    private long timestamp;


    public String getTitle() {
        String title = this.title;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }


    public void setSource(String source) {
        this.source = source;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // instanceof rejects null as well as other classes, so other is non-null from here on.
        if (!(o instanceof AdInfo2)) return false;
        final AdInfo2 other = (AdInfo2) o;
        Objects.requireNonNull(other);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The primitive fields are checked before the string fields.
        if (Double.compare(this.getPrice(), other.getPrice()) != 0) return false;
        if (this.getTimestamp() != other.getTimestamp()) return false;
        final Object this$unitId = this.getUnitId();
        final Object other$unitId = other.getUnitId();
        // Null-safe check: two null unit ids count as equal, but null against a non-null id does
        // not; title and source below follow the same rule.
        if (this$unitId == null ? other$unitId != null : !this$unitId.equals(other$unitId))
            return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title))
            return false;
        final Object this$source = this.getSource();
        final Object other$source = other.getSource();
        if (this$source == null ? other$source != null : !this$source.equals(other$source))
            return false;
        return true;
    }

    /**
     * Mixes the same five fields as equals with multiplier 59, so equal objects always get equal
     * hashes.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $price = Double.doubleToLongBits(this.getPrice());
        // Folds the 64-bit price bits into an int by XORing the high half onto the low half, e.g.
        // bits 0x0000000100000002 give 1 ^ 2 = 3; doubleToLongBits agrees with Double.compare,
        // keeping NaN and signed zeros consistent with equals.
        result = result * PRIME + (int) ($price >>> 32 ^ $price);
        final long $timestamp = this.getTimestamp();
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        final Object $unitId = this.getUnitId();
        // A null string field contributes the constant 43 in place of a hash code.
        result = result * PRIME + ($unitId == null ? 43 : $unitId.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $source = this.getSource();
        result = result * PRIME + ($source == null ? 43 : $source.hashCode());
        return result;
    }

    public void setTitle(String title) {
        this.title = title;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setPrice(double price) {
        this.price = price;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public long getTimestamp() {
        long timestamp = this.timestamp;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return timestamp;
    }

    public String getUnitId() {
        String unitId = this.unitId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return unitId;
    }

    public String getSource() {
        String source = this.source;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return source;
    }

    public double getPrice() {
        double price = this.price;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return price;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
        for (int i = 0; i < 10; i++) {

        }
    }

    public AdInfo2() {
    }

    /**
     * Concatenates decoded labels with each getter's value; null string fields appear as the text
     * null.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + getUnitId() +
                StringDecoder.decode("") + getTitle() +
                StringDecoder.decode("") + getPrice() +
                StringDecoder.decode("") + getSource() +
                StringDecoder.decode("") + getTimestamp() +
                StringDecoder.decode("");
    }
}
