/*
 * Loads ringtone categories and paged ringtone lists from WallpaperApi and publishes them through
 * LiveData. It also downloads a chosen theme's video, copies it into a per-song directory and sets
 * it as the system ringtone, reporting the outcome as a RingtoneSettingState. Paging state lives
 * in currentPage: an explicit page argument sets it, and each successful list response moves it
 * on. A separate flow runs a caller's action behind an interstitial ad, and a second ad is queued
 * once the first one shows; onCleared destroys both ad workers.
 */
package com.quavafen.callmodule.ringtone.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.annotation.WorkerThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.FileCopyUtil
import callshow.common.view.RewardVideoAdTipView
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.io.File
import java.net.URLDecoder
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import unnamed.AdLoader2
import unnamed.DeviceFlags
import unnamed.EventTracker
import unnamed.FilePaths
import unnamed.PrefsStore
import unnamed.StorageUtils
import unnamed.WallpaperApi

class RingtoneViewModel(application: Application) : AndroidViewModel(application) {
    private val repository : CallShowRepository = CallShowRepository()

    /**
     * Created by showInsertAdThen. Each call replaces the previous reference, and onCleared
     * destroys whichever instance is current.
     */
    private var insertAdWorker : AdWorker? = null
    /**
     * Created only after the first ad shows, then loaded ten seconds later from a coroutine.
     */
    private var settingInsertAdWorker : AdWorker? = null
    /**
     * The page the next list request asks for. A response with currPage 3 sets this to 4, so a
     * later call with the default page argument requests page 4.
     */
    var currentPage = 1
        private set

    /**
     * Holds a view built on an activity. It is set to null when the ad closes and again in
     * onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    private var rewardAdTipView : RewardVideoAdTipView? = null

    private val mutableCategories = MutableLiveData<List<CategoryBean>>()
    val categories: LiveData<List<CategoryBean>> get() = mutableCategories

    private val mutableThemes = MutableLiveData<List<ThemeData>>()
    val themes: LiveData<List<ThemeData>> get() = mutableThemes

    private val mutableSettingState = MutableLiveData<RingtoneSettingState>()
    val settingState: LiveData<RingtoneSettingState> get() = mutableSettingState

    /**
     * A successful non-null response is parsed as a CategoryBean array and posted. A failure posts
     * an empty list, and a null success response posts nothing.
     */
    fun getRingtoneCategory(){
        viewModelScope.launch(Dispatchers.IO){
                WallpaperApi.requestWallpaperPage(12, object : IResponse<Any> {
                    override fun onSuccess(response: Any?) {
                        if (null != response){
                            val categoryes = JSON.parseArray(
                                response.toString(),
                                CategoryBean::class.java
                            )
                            if (categoryes.isNotEmpty()) {
                                mutableCategories.postValue(categoryes)
                            } else {
                                mutableCategories.postValue(ArrayList())
                            }
                        }

                    }
                    override fun onFailure(code: String?, msg: String?) {
                        mutableCategories.postValue(ArrayList())
                    }
                })
        }
    }

    /**
     * The default page of -1 keeps currentPage, so repeated calls page forward. Any other value
     * restarts paging from that page.
     */
    fun getRingtoneItemList(categoryId : Int, page : Int = -1){

        if (page != -1){
            currentPage = page
        }
        viewModelScope.launch(Dispatchers.IO){
                WallpaperApi.requestWallpapers(categoryId, false, currentPage, 5,
                    18, 12, object : IResponse<Any> {
                        override fun onSuccess(reponse: Any?) {
                            if (null == reponse) {
                                mutableThemes.postValue(ArrayList())
                            } else {
                                //解密接口
                                val decodeString = URLDecoder.decode(
                                    EncodeUtils.decryptByPublic(reponse.toString()),
                                    StringDecoder.decode("")
                                )
                                // The response body is first decrypted with
                                // EncodeUtils.decryptByPublic and URL-decoded, and only that
                                // decoded text is parsed into a ThemeList.
                                val themes = JSON.parseObject(
                                    decodeString,
                                    ThemeList::class.java
                                )
                                // This runs before the emptiness check, so the page advances even
                                // when the returned list is empty.
                                currentPage = themes.currPage + 1
                                if (themes.list.isNotEmpty()) {
                                    mutableThemes.postValue(
                                        themes.list.map {
                                            // nextInt(60) gives 0 to 59, so ringtoneHot falls in
                                            // 30 to 89. apply changes each ThemeData in place and
                                            // returns the same object to map.
                                            it.apply { ringtoneHot = Random().nextInt(60) + 30 }
                                        }
                                    )
                                } else {
                                    mutableThemes.postValue(ArrayList())
                                }
                            }
                        }

                        override fun onFailure(code: String?, msg: String?) {
                            mutableThemes.postValue(ArrayList())
                        }
                    })
        }
    }
    /**
     * Returns the Job so the caller can cancel the download. The repository flow emits a File on
     * success, and null is handled as a failed download.
     */
    fun downloadRingtone(position : Int, data : ThemeData): Job =
        viewModelScope.launch(Dispatchers.IO){
            repository.downThemeVideo(data.videoUrl, FilePaths.getExternalFilePath(data.id)).collect (object : FlowCollector<File?>{
                override suspend fun emit(value: File?) {
                    if (null != value){
                        // The directory is keyed by songName and emptied first, so the copy never
                        // mixes with files from an earlier setting of the same song.
                        val targetDir = FilePaths.getExternalSubDirPath(data.songName)
                        StorageUtils.deleteRecursive(targetDir)
                        // Copies the downloaded file, stored under the theme id, into the song
                        // directory. The ringtone is applied only when the copy reports success.
                        if (FileCopyUtil.copy(FilePaths.getExternalFilePath(data.id), targetDir, "")) {
                            applyRingtoneSetting(position, targetDir,data)
                        } else {
                            // The copy-failure path tracks an event and posts a failed state
                            // carrying position, so the observer can find the list item involved.
                            EventTracker.trackEvent(StringDecoder.decode(""), data.songName, StringDecoder.decode(""))
                            mutableSettingState.postValue(
                                RingtoneSettingState(false, StringDecoder.decode(""), position)
                            )
                        }
                    } else {
                        // Null from the download flow takes the same failure route as a failed
                        // copy.
                        EventTracker.trackEvent(StringDecoder.decode(""), data.songName, StringDecoder.decode(""))
                        mutableSettingState.postValue(RingtoneSettingState(false, StringDecoder.decode(""), position))
                    }
                }
            })
        }

    /**
     * Called from the IO coroutine in downloadRingtone, which is why state goes out through
     * postValue. On success the theme's videoUrl is saved in PrefsStore.storedValue.
     */
    @WorkerThread
    fun applyRingtoneSetting(position: Int, targetPath : String, data : ThemeData){
        if (SystemUtil.setSystemRingtone(getApplication(), targetPath)){
            EventTracker.trackEvent(StringDecoder.decode(""), data.songName, StringDecoder.decode(""))
            mutableSettingState.postValue(RingtoneSettingState(true, "", position))
            //设置成功标识
            PrefsStore.storedValue = data.videoUrl
        } else {
            EventTracker.trackEvent(StringDecoder.decode(""), data.songName, StringDecoder.decode(""))
            mutableSettingState.postValue(RingtoneSettingState(false, StringDecoder.decode(""), position))
        }
    }
    /**
     * Drops the activity-bound tip view and destroys both ad workers. Cancelling viewModelScope
     * here also stops the ten-second delayed load.
     */
    override fun onCleared() {
        super.onCleared()
        rewardAdTipView = null
        insertAdWorker?.destroy()
        settingInsertAdWorker?.destroy()
    }
    /**
     * With ads disabled, action runs at once. Otherwise it runs from onAdClosed, onAdFailed or
     * either onAdShowFailed overload. Nothing happens until the load call at the end of this
     * method.
     */
    fun showInsertAdThen(activity: Activity, action : () -> Unit){
        if (!DeviceFlags.isAdEnabled()){
            action()
            return
        }
        insertAdWorker = AdLoader2.createAdWorker(
            getApplication(),
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdEventListener() {
                override fun onAdLoaded() {
                    insertAdWorker?.let {
                        // Loading is asynchronous, so the ad flag and the activity state are
                        // checked again when the ad arrives.
                        if (DeviceFlags.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            it.show(activity)
                        }
                    }
                }

                override fun onAdClosed() {
                    action()
                    rewardAdTipView?.dismiss()
                    rewardAdTipView = null
                }

                override fun onAdFailed(s: String?) {
                    action()
                }

                override fun onAdShowFailed() {
                    action()
                }
                // When the first ad appears, a coroutine on Dispatchers.Default creates a second
                // worker. A tip view is shown over the current top activity.
                override fun onAdShowed() {
                    viewModelScope.launch(Dispatchers.Default){
                        settingInsertAdWorker = AdLoader2.createAdWorker(getApplication(),
                            SceneAdRequest(StringDecoder.decode("")),
                            null,
                            object : AdEventListener() {
                                override fun onAdLoaded() {
                                    settingInsertAdWorker?.let {
                                        // Shows the second ad on whatever activity is on top when
                                        // it loads, not on the activity passed in, because that
                                        // one may be gone by then.
                                        ActivityUtils.getTopActivity()?.let {topActivity ->
                                            if (DeviceFlags.isAdEnabled() && !topActivity.isDestroyed && !topActivity.isFinishing) {
                                                it.show(topActivity)
                                            }
                                        }
                                    }
                                }
                            }
                        )
                        // Waits 10000 ms, ten seconds, before loading the second ad. The ad flag
                        // is checked again after the wait.
                        delay(10000L)
                        settingInsertAdWorker?.let {
                            if (DeviceFlags.isAdEnabled()) {
                                it.load()
                            }
                        }
                    }
                    // The view is dismissed and released in onAdClosed.
                    rewardAdTipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                    rewardAdTipView?.show(StringDecoder.decode(""), false)
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    action()
                }
            })
        // Load starts only after insertAdWorker is assigned, so onAdLoaded can reach the worker
        // through the field.
        insertAdWorker?.let {
            if (DeviceFlags.isAdEnabled()) {
                it.load()
            }
        }
    }
}
