package callshow.common.function.shortcut

import android.os.Parcel
import android.os.Parcelable

/**
 * How the app was entered (shortcut, widget, notification) and where to go.
 */
class ShortcutParcel(
    val type: ShortcutType,
    val name: String,
    /** The route to open, empty for the main screen */
    val jumpPath: String,
    /** The url of the main tab to select */
    val jumpTab: String,
    val id: Int = 0
) : Parcelable {

    val targetUrl: String
        get() = jumpTab

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(name)
        parcel.writeString(jumpPath)
        parcel.writeString(jumpTab)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShortcutParcel> {
        override fun createFromParcel(parcel: Parcel): ShortcutParcel = ShortcutParcel(
            ShortcutType.valueOf(parcel.readString()!!),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<ShortcutParcel?> = arrayOfNulls(size)
    }
}
