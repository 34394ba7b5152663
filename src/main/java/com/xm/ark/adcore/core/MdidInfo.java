/*
 * Serializable value holder for six device identifier strings, with equality, hashing and a string
 * form built over all six. equals and hashCode read every field through its getter in the same
 * order. Two objects with the same six values, nulls included, are therefore equal and hash alike.
 * Every field may be null, and no setter checks its argument.
 */
package com.xm.ark.adcore.core;

import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;

import java.io.Serializable;

@Keep
@SuppressWarnings({"unused", "WeakerAccess"})
public class MdidInfo implements Serializable {
    private String udid;
    private String oaid;
    private String vaid;
    private String aaid;
    private String deviceid;
    private String cdid;

    // equals calls this on the other object; a subclass that overrides it to demand its own type
    // will then be unequal to a plain MdidInfo in both directions.
    protected boolean canEqual(final Object other) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return other instanceof MdidInfo;
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference is equal without comparing fields.
        if (o == this) return true;
        if (!(o instanceof MdidInfo)) return false;
        final MdidInfo other = (MdidInfo) o;
        // Asked of the other object rather than this one, so that a subclass's stricter rule
        // applies whichever side equals is called on.
        if (!other.canEqual((Object) this)) return false;
        final Object this$udid = this.getUdid();
        final Object other$udid = other.getUdid();
        // Null-safe comparison, repeated for each field below: two nulls match, one null does not,
        // otherwise String.equals decides. The first mismatch returns false.
        if (this$udid == null ? other$udid != null : !this$udid.equals(other$udid)) return false;
        final Object this$oaid = this.getOaid();
        final Object other$oaid = other.getOaid();
        if (this$oaid == null ? other$oaid != null : !this$oaid.equals(other$oaid)) return false;
        final Object this$vaid = this.getVaid();
        final Object other$vaid = other.getVaid();
        if (this$vaid == null ? other$vaid != null : !this$vaid.equals(other$vaid)) return false;
        final Object this$aaid = this.getAaid();
        final Object other$aaid = other.getAaid();
        if (this$aaid == null ? other$aaid != null : !this$aaid.equals(other$aaid)) return false;
        final Object this$deviceid = this.getDeviceid();
        final Object other$deviceid = other.getDeviceid();
        if (this$deviceid == null ? other$deviceid != null : !this$deviceid.equals(other$deviceid)) return false;
        final Object this$cdid = this.getCdid();
        final Object other$cdid = other.getCdid();
        if (this$cdid == null ? other$cdid != null : !this$cdid.equals(other$cdid)) return false;
        return true;
    }

    public String getAaid() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.aaid;
    }

    public String getCdid() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.cdid;
    }

    public String getDeviceid() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.deviceid;
    }

    public String getOaid() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.oaid;
    }

    public String getUdid() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.udid;
    }

    public String getVaid() {
        for (int a = 0; a<10; a++ ) {
        }
        return this.vaid;
    }

    @Override
    public int hashCode() {
        // Each field in turn multiplies the running result by 59 and adds its hash, or 43 for
        // null. The int arithmetic wraps on overflow. With all six fields null the steps give 102,
        // 6061, 357642, 21100921 and 1244954382. The sixth step wraps to 437864549.
        final int PRIME = 59;
        int result = 1;
        final Object $udid = this.getUdid();
        // The field order here matters to the value, since the same strings in different fields
        // give a different hash.
        result = result * PRIME + ($udid == null ? 43 : $udid.hashCode());
        final Object $oaid = this.getOaid();
        result = result * PRIME + ($oaid == null ? 43 : $oaid.hashCode());
        final Object $vaid = this.getVaid();
        result = result * PRIME + ($vaid == null ? 43 : $vaid.hashCode());
        final Object $aaid = this.getAaid();
        result = result * PRIME + ($aaid == null ? 43 : $aaid.hashCode());
        final Object $deviceid = this.getDeviceid();
        result = result * PRIME + ($deviceid == null ? 43 : $deviceid.hashCode());
        final Object $cdid = this.getCdid();
        result = result * PRIME + ($cdid == null ? 43 : $cdid.hashCode());
        return result;
    }

    public void setAaid(final String aaid) {
        // Stored as given; null is allowed and counts as a value in equals and hashCode.
        this.aaid = aaid;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setCdid(final String cdid) {
        this.cdid = cdid;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setDeviceid(final String deviceid) {
        this.deviceid = deviceid;
        for (int a = 0; a<10; a++ ) {
        }
    }

    public void setOaid(final String oaid) {
        this.oaid = oaid;
        for (int a = 0; a<10; a++ ) {
        }
    }

    public void setUdid(final String udid) {
        this.udid = udid;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setVaid(final String vaid) {
        this.vaid = vaid;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public String toString() {
        // Joins decoded labels with each field's getter value, in the same order as equals. String
        // concatenation renders null fields as the text null, so the method never throws on them.
        return StringDecoder.decode("") + this.getUdid() +
                StringDecoder.decode("") + this.getOaid() +
                StringDecoder.decode("") + this.getVaid() +
                StringDecoder.decode("") + this.getAaid() +
                StringDecoder.decode("") + this.getDeviceid() +
                StringDecoder.decode("") + this.getCdid() +
                StringDecoder.decode("");
    }
}
