/*
 * Carries a count and a timestamp as an immutable Android Parcelable. writeToParcel writes the Int
 * and then the Long, and CREATOR.createFromParcel reads them back in that same order to rebuild an
 * equal object, so the two methods must stay in step.
 */
package com.quavafen.callshow.main

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.quavafen.callshow.StringDecoder
import unnamed.LogBuilder

class AdShowCount(private val todayCount: Int, private val lastTimed: Long) : Parcelable {
    fun getTodayCount(): Int {
        val count = todayCount
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return count
    }

    override fun describeContents(): Int {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order is the parcel layout, with the count first and then the time; changing
        // it alone would make createFromParcel read the wrong values.
        parcel.writeInt(todayCount)
        parcel.writeLong(lastTimed)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode(""))
        LogBuilder.appendValue(builder, todayCount, "")
        return builder.append(lastTimed).append(')').toString()
    }

    companion object CREATOR : Parcelable.Creator<AdShowCount> {
        override fun createFromParcel(parcel: Parcel): AdShowCount {
            // Reads mirror writeToParcel's order, the Int before the Long.
            val count = parcel.readInt()
            val timed = parcel.readLong()
            return AdShowCount(count, timed)
        }

        override fun newArray(size: Int): Array<AdShowCount?> {
            // Every slot starts as null, as Parcelable.Creator.newArray expects.
            return arrayOfNulls(size)
        }
    }
}
