/*
 * Copies a Parcelable by writing it into a pooled Parcel and reading it back as a new object.
 */
package com.quavafen.callmodule.util

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable 工具
 */
object ParcelUtils {

    /** 根据 Parcelable 生成数据对象的副本 */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> copyParcelable(parcelable: Parcelable): T? {
        var parcel: Parcel? = null
        return try {
            parcel = Parcel.obtain()
            parcel.writeParcelable(parcelable, 0)
            // Rewind to the start; otherwise the read would begin past the written data.
            parcel.setDataPosition(0)
            val data = parcel.readParcelable<Parcelable?>(
                parcelable.javaClass.getClassLoader()
            )
            data as T?
        } finally {
            parcel?.recycle()
        }
    }
}
