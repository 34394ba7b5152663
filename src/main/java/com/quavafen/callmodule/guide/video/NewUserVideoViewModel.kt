/*
 * Loads theme lists for one category and runs a reward ad on a guide screen. getData fetches the
 * categories and picks the matching one. It then stores its id and loads the first page through
 * loadThemeData, which posts the result to themeList. getNextPageData reuses the stored categoryId
 * and pageNumber, so it needs getData to have set the category first. Both loaders share the
 * loading flag, and loadRewardAd sends its failure and close events to closeActivity.
 */
package com.quavafen.callmodule.guide.video

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.GuideConfig
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.EventBus
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdLoader2
import unnamed.DeviceFlags

class NewUserVideoViewModel : ViewModel() {
    companion object{
        init{
            StringDecoder.decode("")
        }
    }
    private val themeListLiveData = MutableLiveData<List<ThemeData>>()
    private val themeList: LiveData<List<ThemeData>> = themeListLiveData
    /**
     * Stays -1 until getData finds a matching category, and getNextPageData sends whatever value
     * is stored.
     */
    private var categoryId = -1
    /**
     * Goes up only after the request returns, so a request that throws asks for the same page
     * again. For example, a successful page 1 makes the next call ask for page 2.
     */
    private var pageNumber = 1
    private var adWorker: AdWorker? = null
    // Guards against overlapping loads; reset once a result has been posted
    private val loading = AtomicBoolean(false)
    private val repository = ThemeDataRepository()

    fun getRepository(): ThemeDataRepository {
        return repository
    }

    fun getThemeList(): LiveData<List<ThemeData>> {
        return themeList
    }

    fun getData() {
        // compareAndSet lets only one load start, so a call made while one is running is dropped,
        // not queued.
        if (loading.compareAndSet(false, true)) {
            viewModelScope.launch(Dispatchers.IO) {
                val categories = getRepository().autoChangeUrlToRequestCategory(1)
                // Reversing the list makes firstOrNull return the last matching category in the
                // repository's order.
                val newList = categories.reversed()
                val videoCate = if (newList.isNotEmpty()) {
                    newList.firstOrNull {
                        if (it.name == StringDecoder.decode(""))
                            true
                        else
                            false
                    }
                } else {
                    // An empty category list clears the flag so a later call can try again.
                    loading.set(false)
                    StringDecoder.decode("")
                    return@launch
                }
                videoCate?.apply {
                    categoryId = id
                    // The flag is cleared before the post, so an observer reacting to the new list
                    // can start the next page at once.
                    loadThemeData(categoryId) { resultData ->
                        loading.set(false)
                        themeListLiveData.postValue(resultData)
                    }
                }
            }
        }
    }

    private suspend fun loadThemeData(categoryId: Int, function: (List<ThemeData>) -> Unit) {
        // Asks for eight themes per page.
        val data = ThemeRequestData(categoryId, false, pageNumber, 8, 1, 1)
        try {
            val themeList = repository.autoChangeUrlToRequestTheme(data)
            pageNumber++
            function.invoke(themeList!!.list)
        } catch (e: Exception) {
            // Any exception, including a null result, gives observers an empty list, and the
            // callback still clears loading.
            function.invoke(ArrayList<ThemeData>())
        }
    }

    fun closeActivity(activity: Activity) {
        EventBus.post(StringDecoder.decode(""), "")
        activity.finish()
    }

    fun getNextPageData() {
        if (loading.compareAndSet(false, true)) {
            viewModelScope.launch(Dispatchers.IO) {
                loadThemeData(categoryId) { resultData ->
                    loading.set(false)
                    themeListLiveData.postValue(resultData)
                }
            }
        }
    }

    override fun onCleared() {
        // Releases the ad worker together with the ViewModel.
        adWorker?.destroy()
        super.onCleared()
    }

    fun loadRewardAd(activity: Activity){
        var rewardTip: RewardVideoAdTipView? = null
        // Load failure, show failure and close all lead to closeActivity, so the screen finishes
        // after the ad ends or cannot run.
        adWorker = AdLoader2.createAdWorker(activity, SceneAdRequest(StringDecoder.decode("")), null, object : AdEventListener() {
            override fun onAdFailed(errorMsg: String?) {
                closeActivity(activity)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                closeActivity(activity)
            }

            override fun onAdLoaded() {
                adWorker?.apply {
                    // Checked again on load because the activity may have finished while the ad
                    // was loading.
                    if (DeviceFlags.isAdEnabled()&&!activity.isDestroyed()&&!activity.isFinishing()) {
                        show(activity)
                    }
                }
            }

            override fun onAdClosed() {
                rewardTip?.apply {
                    dismiss()
                }
                rewardTip = null
                closeActivity(activity)
            }

            override fun onAdShowFailed() {
                closeActivity(activity)
            }

            override fun onAdShowed() {
                GuideConfig.isRewardAdClosed = true
                // The tip is attached to the current top activity, not the one passed in.
                rewardTip = RewardVideoAdTipView(ActivityUtils.getTopActivity(), null, 2)
                rewardTip?.show(StringDecoder.decode(""), true)
            }
        })
        adWorker?.apply{
            // When ads are disabled nothing is loaded and none of the listener callbacks above
            // run.
            if (DeviceFlags.isAdEnabled()) {
                load()
            }
        }
    }

}
