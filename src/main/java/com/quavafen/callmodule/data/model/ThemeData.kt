/*
 * ThemeData holds one theme or ringtone item: its remote URLs, counters, type codes, UI flags and
 * local download state. The class is stored by ObjectBox, and fastjson maps the JSON keys
 * sourceUrlSmall and sourceUrl onto detailCoverUrl and videoUrl. Its Parcelable support is written
 * by hand. writeToParcel writes the fields in constructor-parameter order, and
 * CREATOR.createFromParcel reads them back by position into the primary constructor, so both lists
 * must keep the same order and types. The adWorker field holds a live ad object that
 * cancelAdWorker releases, and clone makes its copy through a Gson JSON round trip.
 */
package com.quavafen.callmodule.data.model

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import kotlinx.parcelize.RawValue
import unnamed.FilePaths

/**
 * picUrlList and adWorker use kotlin.jvm.Transient, which makes their JVM fields transient, so
 * Gson skips them by default. advertisement uses the ObjectBox Transient annotation, which keeps
 * it out of the database but not out of Gson.
 */
@Entity
class ThemeData(
    @Id
    var entityId: Long = 0,
    var id: String = "", /* 铃音ID */
    var coverUrl: String = "",
    @JSONField(name = "sourceUrlSmall")
    var detailCoverUrl: String = "", /* 封面地址 */
    var shareUrl: String = "",
    var title: String = "",
    var showTitle: String = "",
    var ringUrl: String = "",
    @JSONField(name = "sourceUrl")
    var videoUrl: String = "",
    var likeCount: Int = 0,
    var showLikeCount: Int = 0,
    var type: Int = 0,
    var categoryId: Int = 0,
    var status: Int = 0,
    var addType: Int = 0,
    var imageUrl: String = "",
    var author: String = "",
    var templateType: Int = 0,
        var isNew: Boolean = false,

    /* 图集列表 */
    @kotlin.jvm.Transient
    var picUrlList: Array<String> = Array(9) { "" },

    @Transient
    var advertisement: Advertisement? = null,

    var adLabel: Int = 0,

        /* 视频地址本地地址 */
    var path: String = "",
        var isLike: Boolean = false,
        var isDown: Boolean = false,
    //当前主题
        var isCurrentTheme: Boolean = false,
    //是否被设置过主题
        var isTheme: Boolean = false,
    //此铃音是否是本地铃音
        var isLocal: Boolean = false,
    //封面主色调
        var coverColor: Int = 0,

        var videoDownloadID: Long = 0,
        var isVideoDownloadSuccess: Boolean = false,
        var isImageDownloadSuccess: Boolean = false,
        var isShowSetShowBtn: Boolean = false,

    @kotlin.jvm.Transient
    var adWorker: @RawValue AdWorker? = null,
    //此铃音属于哪个号码
    var phoneNumber: String = "",

    var ringtone: String = "",

    //是否选中
    var isSelect: Boolean = false,
    var classifyId: String = "",
    //当前页数
    var currentPage: Long = 1,
    //是否在录制
    var isRecordAudio: Boolean = false,
    //广告位id
    var adId: String = "",
    var tag: String = "",
    //是否是微信主题
    var isCurrentWechatTheme: Boolean = false,
    //当前时长
    val time: Int = 0,
    //歌名
    val songName: String = "",
    //是否正在播放
    var isPlayingRingtone: Boolean = false,
    //是否是热门铃音
    var ringtoneHot: Int = 0,
    var number: Int = 0
) : MultiItemEntity, Parcelable {

     // The worker is destroyed once and the field is then nulled, so a repeated call does nothing.
     fun cancelAdWorker() {
        adWorker?.let {
            it.destroy()
            adWorker = null
        }
    }

    /**
     * 将自己deep clone一份新的对象
     * 此方式的效率不高
     */
    fun clone(): ThemeData {
        // Because picUrlList and adWorker are transient, neither passes through this JSON string,
        // and the copy never carries this object's adWorker.
        val json = Gson().toJson(this, ThemeData::class.java)
        // copyOf gives the clone its own array, so writing to one object's picture list does not
        // change the other's.
        return Gson().fromJson(json, ThemeData::class.java).also { it.picUrlList = picUrlList.copyOf() }
    }

    // Only id is compared, so two items loaded from different rows (different entityId) with the
    // same id count as equal.
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        return id == (other as ThemeData).id
    }

    // counts from 10000 up are shown in units of ten thousand
    val likeCountText: String
        get() {
            // The multiplication by 1.0 forces floating-point division, so 25000 gives 2.5 rather
            // than the truncated 2. That value goes to the shared decimal formatter, and the
            // decoded suffix is appended.
            if (likeCount >= 10000) {
                return FilePaths.getDecimalFormat().format(likeCount * 1.0 / 10000) + StringDecoder.decode("")
            }
            // Counts below 10000, such as 9999, are shown as plain digits.
            return likeCount.toString()
        }

    // The type field carries item kinds as integer codes: 3 here, and 6 for the flow check below.
    fun isDetailsAd(): Boolean {
        return this.type == 3
    }

    fun isFlowAd() = type == 6

    fun isVideo() = true

    // Only exactly 1 turns the label on; 0 or any other value means hidden. showLikeCount is read
    // the same way.
    fun isShowLabel() = this.adLabel == 1

    fun isShowLikeCount() = showLikeCount == 1

    // Every item reports view type 0, so a multi-item adapter treats all of them as one layout.
    override fun getItemType(): Int {
        return 0
    }

    // picUrlList goes through contentToString so its elements appear instead of the array's
    // identity. The text ends at isCurrentWechatTheme, so time, songName, isPlayingRingtone,
    // ringtoneHot and number are not included.
    override fun toString(): String {
        return StringDecoder.decode("") + entityId + StringDecoder.decode("") +
                id + "" +
                coverUrl + "" +
                detailCoverUrl + "" +
                shareUrl + "" +
                title + "" +
                showTitle + "" +
                ringUrl + "" +
                videoUrl + "" +
                likeCount + "" +
                showLikeCount + "" +
                type + "" +
                categoryId + "" +
                status + "" +
                addType + "" +
                imageUrl + "" +
                author + "" +
                templateType + "" +
                isNew + "" +
                picUrlList.contentToString() + StringDecoder.decode("") +
                advertisement + StringDecoder.decode("") +
                adLabel + "" +
                path + "" +
                isLike + "" +
                isDown + "" +
                isCurrentTheme + "" +
                isTheme + "" +
                isLocal + "" +
                coverColor + "" +
                videoDownloadID + StringDecoder.decode("") +
                isVideoDownloadSuccess + "" +
                isImageDownloadSuccess + "" +
                isShowSetShowBtn + "" +
                adWorker + StringDecoder.decode("") +
                phoneNumber + "" +
                ringtone + "" +
                isSelect + "" +
                classifyId + "" +
                currentPage + StringDecoder.decode("") +
                isRecordAudio + "" +
                adId + "ChQRTFJfCx4=" +
                tag + "" +
                isCurrentWechatTheme + ')'
    }

    // Each write must line up with the argument at the same position in createFromParcel. Booleans
    // are written as 1 or 0 and read back as != 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(entityId)
        parcel.writeString(id)
        parcel.writeString(coverUrl)
        parcel.writeString(detailCoverUrl)
        parcel.writeString(shareUrl)
        parcel.writeString(title)
        parcel.writeString(showTitle)
        parcel.writeString(ringUrl)
        parcel.writeString(videoUrl)
        parcel.writeInt(likeCount)
        parcel.writeInt(showLikeCount)
        parcel.writeInt(type)
        parcel.writeInt(categoryId)
        parcel.writeInt(status)
        parcel.writeInt(addType)
        parcel.writeString(imageUrl)
        parcel.writeString(author)
        parcel.writeInt(templateType)
        parcel.writeInt(if (isNew) 1 else 0)
        // The array is written with its length and then its elements; createStringArray on the
        // reading side rebuilds an array of the same size.
        parcel.writeStringArray(picUrlList)
        // writeParcelable accepts null and records the object's class. The reader restores it with
        // Advertisement's class loader.
        parcel.writeParcelable(advertisement, flags)
        parcel.writeInt(adLabel)
        parcel.writeString(path)
        parcel.writeInt(if (isLike) 1 else 0)
        parcel.writeInt(if (isDown) 1 else 0)
        parcel.writeInt(if (isCurrentTheme) 1 else 0)
        parcel.writeInt(if (isTheme) 1 else 0)
        parcel.writeInt(if (isLocal) 1 else 0)
        parcel.writeInt(coverColor)
        parcel.writeLong(videoDownloadID)
        parcel.writeInt(if (isVideoDownloadSuccess) 1 else 0)
        parcel.writeInt(if (isImageDownloadSuccess) 1 else 0)
        parcel.writeInt(if (isShowSetShowBtn) 1 else 0)
        // The reader restores this value with readValue and casts it to a nullable AdWorker, so a
        // null written here comes back as null.
        parcel.writeValue(adWorker)
        parcel.writeString(phoneNumber)
        parcel.writeString(ringtone)
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeString(classifyId)
        parcel.writeLong(currentPage)
        parcel.writeInt(if (isRecordAudio) 1 else 0)
        parcel.writeString(adId)
        parcel.writeString(tag)
        parcel.writeInt(if (isCurrentWechatTheme) 1 else 0)
        // time and songName are read-only vals, but they are still written so the reader can pass
        // them to the constructor in position.
        parcel.writeInt(time)
        parcel.writeString(songName)
        parcel.writeInt(if (isPlayingRingtone) 1 else 0)
        parcel.writeInt(ringtoneHot)
        parcel.writeInt(number)
    }

    // A return of 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR makes it appear as the static CREATOR field that the Android
    // Parcelable mechanism looks up.
    companion object CREATOR : Parcelable.Creator<ThemeData> {
        override fun createFromParcel(parcel: Parcel): ThemeData {
            // Every string field is a non-null String, so a parcel produced by writeToParcel never
            // holds a null string where the !! reads expect one. The arguments are positional, so
            // inserting a field means editing the constructor, writeToParcel and this call
            // together.
            return ThemeData(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.createStringArray()!!,
                parcel.readParcelable(Advertisement::class.java.classLoader),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readValue(AdWorker::class.java.classLoader) as AdWorker?,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * The slots start as null; the framework fills them as it reads elements from the parcel.
         */
        override fun newArray(size: Int): Array<ThemeData?> {
            return arrayOfNulls(size)
        }
    }
}
