/*
 * Holds an advertisement's redirect type, redirect URLs and redirect id, and makes it Parcelable
 * so it can be passed in an Intent or Bundle. writeToParcel writes the three fields in a fixed
 * order, and the CREATOR companion rebuilds an instance by reading them back in that same order,
 * so both sides must change together.
 */
package com.quavafen.callmodule.data.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

data class Advertisement(
    var redirectType: Int = 0,        //跳转类型
    val redirectUrl: Array<String> = arrayOf(), //跳转Url
    val redirectId: String = "",
    ): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(redirectType)
        parcel.writeStringArray(redirectUrl)
        parcel.writeString(redirectId)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun describeContents(): Int {
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Advertisement> {
        override fun createFromParcel(parcel: Parcel): Advertisement {
            // The !! calls throw if the parcel holds null at that position; writeToParcel only
            // writes the non-null redirectUrl and redirectId, so a parcel it produced yields
            // values.
            return Advertisement(parcel.readInt(), parcel.createStringArray()!!, parcel.readString()!!).apply {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }
        }

        override fun newArray(size: Int): Array<Advertisement?> {
            // Returns an array of the requested size with every slot null.
            val ads = arrayOfNulls<Advertisement>(size)
            for (i in 0 until 10) {

            }
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return ads
        }
    }
}
