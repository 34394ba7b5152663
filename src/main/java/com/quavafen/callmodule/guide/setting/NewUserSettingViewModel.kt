/*
 * Drives a guide screen that loads one call-show theme, counts down, plays a rewarded video and
 * then applies the theme, reporting through LiveData. getSingleData fetches categories on the IO
 * dispatcher, picks one by user type, loads its themes and posts the first theme while handing it
 * to SettingCallShowManager. startCountDown runs a 4-second countdown in viewModelScope whose
 * finish calls showRewardAd, and the reward ad's close or failure runs startSettingCallShow, whose
 * result goes to setThemeLiveData. The interstitial listeners finish the activity through
 * finishWithRoute on close or any failure. newUserFlag should be set before these calls because it
 * picks scene ids, categories and routes.
 */
package com.quavafen.callmodule.guide.setting

import android.annotation.SuppressLint
import android.app.Application
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.PrefsUtil
import callshow.common.util.ext.launchCountDown
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.GuideConfig
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.MmkvUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.AdLoader2
import unnamed.DeviceFlags
import unnamed.EventTracker
import java.util.concurrent.atomic.AtomicBoolean

class NewUserSettingViewModel(application: Application) : AndroidViewModel(application) {
    private var bannerAdWorker: AdWorker? = null
    private var rewardAdWorker: AdWorker? = null
    private var fallbackAdWorker: AdWorker? = null
    private var insertAdWorker: AdWorker? = null

    private var countDownJob: Job? = null
    /**
     * Set by cancelCountDown and claimed by the first countdown finish, so the tracking event in
     * startCountDown is sent at most once and not at all after cancelCountDown.
     */
    private val countDownGuard = AtomicBoolean(false)
    /**
     * Selects the new-user or old-user branch in getSingleData, showRewardAd, onAdShowed and
     * finishWithRoute.
     */
    private var newUserFlag = false
    // 设置是否成功
    val setThemeLiveData by lazy { MutableLiveData<Boolean>() }

    fun getSettingLiveData(): MutableLiveData<Boolean> = setThemeLiveData


    // 当前选中页面的索引数据
    private var themeIndex by PrefsUtil(StringDecoder.decode(""), 1)

    private val themeLiveData = MutableLiveData<ThemeData>()
    private val themeDataView: LiveData<ThemeData> = themeLiveData
    @SuppressLint("StaticFieldLeak")
    private var rewardVideoTipView: RewardVideoAdTipView? = null
    private val themeRepository = ThemeDataRepository()
    /**
     * -1 means no old-user page has loaded; otherwise it holds the page index that onAdShowed
     * writes back into themeIndex.
     */
    private var loadedCount = -1

    fun getThemeLiveData(): LiveData<ThemeData> = themeDataView

    fun isNewUserFlag(): Boolean = newUserFlag

    fun setNewUserFlag(flag: Boolean) {
        this.newUserFlag = flag
    }

    fun getThemeRepository(): ThemeDataRepository = themeRepository


    /**
     * 初始化数据 - 新用户引导页
     */
    private suspend fun loadThemeData(id: Int, function: (list: List<ThemeData>) -> Unit) {
        val requestParam = ThemeRequestData(id, true, 1, 1, 1, 1)
        // A thrown exception, including the one from !! on a null response, hands the callback an
        // empty list, so callers take the same path as when no themes exist.
        try {
            val loadThemeData = themeRepository.autoChangeUrlToRequestTheme(requestParam)!!
            function(loadThemeData.list)
        } catch (e: Exception) {
            function(ArrayList())
        }
    }

    /**
     * 初始化数据 - 老用户引导页
     */
    private suspend fun loadOldUserThemeData(id: Int, function: (list: List<ThemeData>) -> Unit) {
        val requestParam =
            ThemeRequestData(id, false, themeIndex, 1, 1, 2)
        try {
            val loadThemeData = themeRepository.autoChangeUrlToRequestTheme(requestParam)!!
            // Advances to the next page or wraps to 1: with themeIndex 3 and total 5, loadedCount
            // becomes 4; with themeIndex 5 and total 5, it becomes 1.
            if (themeIndex < loadThemeData.total) {
                loadedCount = themeIndex + 1
            } else {
                loadedCount = 1
            }
            function(loadThemeData.list)
        } catch (e: Exception) {
            function(ArrayList())
        }
    }

    /**
     * Only the first theme is used; an empty list leaves themeLiveData and the current theme
     * unchanged.
     */
    private fun onThemesLoaded(themes: List<ThemeData>) {
        if (themes.isNotEmpty()) {
            StringDecoder.decode("") + themes[0]
            SettingCallShowManager.setCurrentTheme2(themes[0])
            themeLiveData.postValue(themes[0])
        } else {
            StringDecoder.decode("")
        }
    }

    /**
     * The worker is kept so onCleared can destroy it.
     */
    fun loadBannerAd(adContainer: ViewGroup) {
        bannerAdWorker = AdLoader2.loadBanner(
            getApplication(),
            StringDecoder.decode(""),
            adContainer
        )
    }

    /**
     * Every listener path ends in finishWithRoute, so the activity closes whether the ad is closed
     * or fails to load or show.
     */
    fun loadInsertAd(activity: FragmentActivity) {
        insertAdWorker = AdLoader2.loadInterstitial(activity, StringDecoder.decode(""), object : AdLoader2.AdCallbackListener {
            override fun onAdClosed() {
                finishWithRoute(activity)
            }

            override fun onAdFailed(msg: String?) {
                finishWithRoute(activity)
            }

            override fun onAdShowFailed() {
                finishWithRoute(activity)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                finishWithRoute(activity)
            }
        })
    }

    /**
     * Same flow as loadInsertAd with a different scene id, held in its own field so onCleared can
     * destroy both.
     */
    fun loadFallbackAd(activity: FragmentActivity) {
        fallbackAdWorker = AdLoader2.loadInterstitial(activity, StringDecoder.decode(""), object : AdLoader2.AdCallbackListener {
            override fun onAdClosed() {
                finishWithRoute(activity)
            }

            override fun onAdFailed(msg: String?) {
                finishWithRoute(activity)
            }

            override fun onAdShowFailed() {
                finishWithRoute(activity)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                finishWithRoute(activity)
            }
        })
    }

    fun showRewardAd(activity: FragmentActivity) {
        MmkvUtils.putBoolean(StringDecoder.decode(""), true)
        // The scene id depends on newUserFlag, so the flag must be set before this call.
        val sceneId = if (isNewUserFlag()) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
        rewardAdWorker = AdLoader2.createAdWorker(
            getApplication(),
            SceneAdRequest(sceneId),
            null,
            object : AdEventListener() {
                override fun onAdClosed() {
                    rewardVideoTipView?.dismiss()
                    rewardVideoTipView = null
                    startSettingCallShow(activity)
                }

                override fun onAdFailed(msg: String?) {
                    startSettingCallShow(activity)
                }

                // The ad is shown only while the worker exists, ads are enabled and the activity
                // is alive; if not, this callback starts no theme setting.
                override fun onAdLoaded() {
                    val worker = rewardAdWorker
                    if (worker != null && DeviceFlags.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                        worker.show(activity)
                    }
                }

                // For old users, the page reached in loadOldUserThemeData is persisted into
                // themeIndex so the next visit requests the following page, and a timestamp and
                // the guide show count are recorded.
                override fun onAdShowed() {
                    if (isNewUserFlag()) {
                        MmkvUtils.putBoolean(StringDecoder.decode(""), true)
                    } else {
                        if (loadedCount != -1) {
                            themeIndex = loadedCount
                        }
                        MmkvUtils.putLong(StringDecoder.decode(""), System.currentTimeMillis())
                        GuideConfig.setShowCount(GuideConfig.getShowCount() + 1)
                    }
                    // The tip view is built on the top activity and released on ad close or in
                    // onCleared.
                    rewardVideoTipView = RewardVideoAdTipView(
                        ActivityUtils.getTopActivity()
                    )
                    rewardVideoTipView?.show(StringDecoder.decode(""), true)
                }
            })
        // When ads are disabled the worker never loads and theme setting starts at once.
        rewardAdWorker?.let {
            if (DeviceFlags.isAdEnabled()) {
                it.load()
            } else {
                startSettingCallShow(activity)
            }
        }
    }

    /**
     * Marking the guard before cancelling keeps the tracking event in startCountDown from being
     * sent once the countdown is cancelled.
     */
    fun cancelCountDown() {
        countDownGuard.set(true)
        countDownJob?.cancel()
    }

    fun startSettingCallShow(activity: FragmentActivity) {
        // postValue lets the manager's callback report success from any thread.
        SettingCallShowManager.startSettingCallShow(activity) { result ->
            setThemeLiveData.postValue(result)
        }
    }

    fun startCountDown(
        activity: FragmentActivity,
        pageName: String,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit
    ) {
        // onFinish runs first, then showRewardAd; both run whether or not the guard was already
        // claimed, and the job is tied to viewModelScope so it ends with the ViewModel.
        countDownJob = launchCountDown(
            seconds = 4,
            onTick = onTick,
            onFinish = {
                StringDecoder.decode("")
                if (countDownGuard.compareAndSet(false, true)) {
                    EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), pageName)
                }
                onFinish()

               showRewardAd(activity)
            },
            scope = this@NewUserSettingViewModel.viewModelScope
        )
    }

    /**
     * New users post one of three events by VIP state, then login state, then a default; old users
     * post a single event; the activity is finished after posting in every case.
     */
    fun finishWithRoute(activity: FragmentActivity) {
        when {
            isNewUserFlag() -> {
                when {
                    GuideConfig.isVip() -> {
                        EventBus.post(StringDecoder.decode(""), "")
                    }

                    GuideConfig.isLoggedIn() -> {
                        EventBus.post(StringDecoder.decode(""), "")
                    }

                    else -> {
                        EventBus.post(StringDecoder.decode(""), "")
                    }
                }
            }

            else -> {
                EventBus.post(StringDecoder.decode(""), "")
            }
        }
        activity.finish()
    }

    fun getSingleData() {
        viewModelScope.launch(Dispatchers.IO) {
            // The list is reversed, so index 0 is the last category the repository returned; new
            // users always take that one.
            val categoryList = themeRepository.autoChangeUrlToRequestCategory(1).reversed()
            if (categoryList.isNotEmpty()) {
                StringDecoder.decode("") + categoryList[0].name
                if (!isNewUserFlag()) {
                    // 老用户交互: 不根据请求的分类判断，直接取名称对应的分类数据
                    val bean = categoryList.find { it.name == StringDecoder.decode("") }
                    // If no category matches the name, nothing is loaded and themeLiveData is
                    // never posted.
                    bean?.let {
                        loadOldUserThemeData(it.id) { themes ->
                            onThemesLoaded(themes)
                        }
                    }
                } else {
                    loadThemeData(categoryList[0].id) { themes ->
                        onThemesLoaded(themes)
                    }
                }
            } else {
                StringDecoder.decode("")
            }
        }
    }

    /**
     * The tip view reference is dropped and every ad worker destroyed, since each may still hold
     * the activity passed to it.
     */
    override fun onCleared() {
        super.onCleared()
        rewardVideoTipView = null
        rewardAdWorker?.destroy()
        insertAdWorker?.destroy()
        bannerAdWorker?.destroy()
        fallbackAdWorker?.destroy()
    }
}
