package com.quavafen.callmodule.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The call that just ended, handed to the call-ended page.
 */
class CallEndedData(
    val phoneNumber: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNumber)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CallEndedData> {
        override fun createFromParcel(parcel: Parcel): CallEndedData = CallEndedData(parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<CallEndedData?> = arrayOfNulls(size)
    }
}
