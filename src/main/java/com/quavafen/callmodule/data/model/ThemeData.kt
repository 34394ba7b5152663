package com.quavafen.callmodule.data.model

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import unnamed.FilePaths

@Entity
@Parcelize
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
        val json = Gson().toJson(this, ThemeData::class.java)
        return Gson().fromJson(json, ThemeData::class.java)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        return id == (other as ThemeData).id
    }

    // counts from 10000 up are shown in units of ten thousand
    val likeCountText: String
        get() {
            if (likeCount >= 10000) {
                return FilePaths.decimalFormat().format(likeCount * 1.0 / 10000) + StringDecoder.decode("")
            }
            return likeCount.toString()
        }

    fun isDetailsAd(): Boolean {
        return this.type == 3
    }

    fun isFlowAd() = type == 6

    fun isVideo() = true

    fun isShowLabel() = this.adLabel == 1

    fun isShowLikeCount() = showLikeCount == 1

    override fun getItemType(): Int {
        return 0
    }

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
}
