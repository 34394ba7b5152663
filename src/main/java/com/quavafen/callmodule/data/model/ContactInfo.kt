/*
 * Describes one contact with its id, name, phone number, theme, state, selection flag, tag and
 * ringtone, and makes it Parcelable. writeToParcel writes the eight fields in declaration order,
 * and CREATOR reads them back in the same order through the primary constructor, so adding or
 * reordering a field means changing both methods together.
 */
package com.quavafen.callmodule.data.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

/**
 * Only state has a default (0). contactId, name, phoneNum, theme and select can change after
 * construction, while state, tag and ringtone are fixed.
 */
data class ContactInfo(
    var contactId: String,
    var name: String,
    var phoneNum: String,
    var theme: String,
    val state: Int = 0,
    var select: Boolean,
    val tag: String,
    val ringtone: String,

    ): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contactId)
        parcel.writeString(name)
        parcel.writeString(phoneNum)
        parcel.writeString(theme)
        parcel.writeInt(state)
        // The Boolean is stored as an Int: true becomes 1 and false becomes 0. The reader treats
        // any nonzero value as true.
        parcel.writeInt(if (select) 1 else 0)
        parcel.writeString(tag)
        parcel.writeString(ringtone)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun describeContents(): Int {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactInfo> {
        override fun createFromParcel(parcel: Parcel): ContactInfo {
            // Each readString()!! throws if that position holds null. writeToParcel writes only
            // non-null Strings, so a parcel it produced yields values.
            return ContactInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            ).apply {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                for (i in 0 until 10) {

                }
            }
        }

        override fun newArray(size: Int): Array<ContactInfo?> {
            val contacts = arrayOfNulls<ContactInfo>(size)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return contacts
        }
    }
}
