/*
 * Hosts the main screen: a tab bar over a pager whose pages come from MainViewModel. Loading
 * starts with loadTab. Its result arrives on tabsLive, where the starting tab is chosen and
 * fragments are requested. The fragments then arrive on fragmentsLive, which fills the adapter and
 * binds the tab bar to the pager at that tab. emptyLive swaps in the load-fail view, whose refresh
 * calls loadTab again. EventBus subscriptions let other code trigger an ad refresh, tab switches
 * or a guide restart. Back presses go through MainBackPressed, which observes this activity's
 * lifecycle and may show an ad before the activity closes.
 */
package com.quavafen.callshow.main

import android.net.Uri
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.util.DeviceBrandHelper
import callshow.common.util.EventReporter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.quavafen.callshow.databinding.ActivityMainBinding
import com.quavafen.callshow.main.ad.MainAdViewModel
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.AppUtils2
import org.json.JSONObject
import unnamed.DeviceFlags
import unnamed.EventTracker
import callshow.common.function.permission.notification.hide
import callshow.common.function.permission.notification.show

/**
 * 主界面
 */
@Route(path = "/app/MainActivity")
class MainActivity : AbstractActivity<ActivityMainBinding>(), TabLayout.OnTabSelectedListener {

    /**
     * 通过Shortcut跳过来信息描述
     */
    @JvmField
    @Autowired(name = "shortcut_parcel")
    var shortcutParcel: ShortcutParcel? = null

    /**
     * 指定主Tab
     */
    private var selectedTabIndex = -1

    /**
     * 主界面ViewModel
     */
    private val mainViewModel by viewModels<MainViewModel>()

    /**
     * 主界面AdViewModel
     */
    private val adViewModel by viewModels<MainAdViewModel>()

    /**
     * 主界面返回
     */
    private val backPressed = MainBackPressed()

    /**
     * Built on first use without synchronization, since it is only touched from initView and
     * LiveData observers on the main thread.
     */
    private val pagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MainPagerAdapter(this)
    }

    /**
     * Created in initView; the null-safe calls skip guide requests made before it exists.
     */
    private var guideHelper: GuideManager? = null

    override fun getBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    override fun initData() {
        val source = StringDecoder.decode("")
        EventReporter.report(source, false, 2)

        val viewModel = mainViewModel
        viewModel.loadTab()
        // Each tab list first fixes the starting tab and then asks for fragments, which come back
        // through fragmentsLive below.
        viewModel.tabsLive.observeValue(this) { tabs ->
            selectInitialTab(tabs)
            viewModel.buildFragments(shortcutParcel, tabs)
            binding.loadFailView.hide()
            binding.tabView.show()
        }

        // The delivered value is not read; any emission shows the failure view with its retry
        // action.
        viewModel.emptyLive.observeValue(this) { show ->
            binding.loadFailView.show()
            binding.tabView.hide()
        }

        viewModel.fragmentsLive.observeValue(this) { fragments ->
            guideHelper?.getConfigByNetAndStartGuide(this, true)
            pagerAdapter.setFragments(fragments)
            // Keeps every page alive off screen: four fragments give a limit of 4, and an empty
            // list falls back to 1 because ViewPager2 rejects a limit of 0.
            binding.viewPager.offscreenPageLimit = if (fragments.size > 0) {
                fragments.size
            } else {
                1
            }
            // Binding happens only when a tab list exists, so the tab bar and the pager both start
            // at selectedTabIndex.
            viewModel.tabsLive.value?.let { tabs ->
                // throws if the selected index lies outside the tab list
                tabs[selectedTabIndex]
                binding.tabView.setupWithTabs(
                    binding.viewPager,
                    tabs,
                    selectedTabIndex
                )
                // Lets onTabSelected below request interstitials on tab changes.
                binding.tabView.setOnTabSelectListener(this)
            }
            binding.viewPager.currentItem = selectedTabIndex
        }

        // Each subscription is tied to this activity's lifecycle, so events stop once it is
        // destroyed.
        EventBus.observeInt(
            StringDecoder.decode(""),
            this,
            Observer<Int?> {
                refreshAd(it)
            }
        )

        EventBus.observeString(StringDecoder.decode(""), this, Observer<String> {
            resetTab(it)
        })

        EventBus.observeString(StringDecoder.decode(""), this, Observer<String> {
            selectTab(it)
        })

        EventBus.observeString(StringDecoder.decode(""), this, Observer<String> {
            dismissGuide(it)
        })

        backPressed.recordFirstAdTime()
    }

    override fun initView() {
        // Dark status-bar text is used when DeviceFlags is enabled or the device is not the brand
        // DeviceBrandHelper checks for.
        val showBlackFont = DeviceFlags.isEnabled() || !DeviceBrandHelper.isTargetBrand()
        AppUtils2.setStatusBarStyle(
            this,
            showBlackFont
        )

        reportPageShowEvent(StringDecoder.decode(""))

        guideHelper = GuideManager()
        // Lets MainBackPressed follow this activity's lifecycle events.
        lifecycle.addObserver(backPressed)
        // Swiping is off, so pages change only through the tab bar or code setting currentItem.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapter
        // A successful retry arrives through tabsLive, which hides this view again.
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                mainViewModel.loadTab()
            }
        })
    }

    /**
     * Sends an AppViewScreen event to Sensors Analytics with the title, the class name without its
     * package prefix, and the app version code. Any exception while building or sending it is
     * caught, so the screen still opens.
     */
    private fun reportPageShowEvent(title: String) {
        try {
            val properties = JSONObject()
            properties.put("title", title)
            properties.put("screen_name", localClassName)
            properties.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)
        } catch (e: Exception) {
            "异常${e.message}"
        }
    }

    /**
     * Tracks the tab bar's current tab name under a fixed event name.
     */
    fun reportCurrentTab() {
        val tab = binding.tabView.getMCurrentTabName()
        EventTracker.trackEvent(tab, StringDecoder.decode(""))
    }

    /**
     * The tab name is tracked on every press. The activity closes only when tryShowAd returns
     * true; otherwise the press is consumed.
     */
    override fun onBackPressed() {
        val currentTab = binding.tabView.getMCurrentTabName()
        EventTracker.trackEvent(currentTab, StringDecoder.decode(""))
        if (backPressed.tryShowAd(this)) {
            super.onBackPressed()
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * Every tab tag must be a MainTabBean or the cast throws. A tab whose url lacks the fixed
     * StringDecoder string, including a null url, triggers an interstitial request.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            val tabBean = tab.tag as MainTabBean
            if (tabBean.url?.contains(StringDecoder.decode("")) != true) {
                adViewModel.requestInterstitial(this)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    private fun refreshAd(innerActivityId: Int?) {
        adViewModel.requestAd(this)
    }

    /**
     * Runs only while no tab is chosen. On a shortcut launch it flags MainAdViewModel and picks
     * the tab whose url contains the shortcut url's path. If several match, the last wins: path
     * "/a" against tab urls "x/a" and "x/a/b" selects index 1. Exceptions during matching are
     * ignored, and when nothing matches the first tab is chosen.
     */
    private fun selectInitialTab(tabs: List<MainTabBean>) {
        if (selectedTabIndex != -1) return

        val parcel = shortcutParcel
        if (parcel != null) {
            MainAdViewModel.setLaunchedFromShortcut(true)
            if (!parcel.targetUrl.isNullOrEmpty()) {
                try {
                    val shortcutPath = Uri.parse(parcel.targetUrl).path
                    if (shortcutPath != null) {
                        tabs.forEachIndexed { index, mainTabBean ->
                            mainTabBean.url?.let {
                                if (it.contains(shortcutPath)) {
                                    selectedTabIndex = index
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        if (selectedTabIndex == -1) {
            selectedTabIndex = 0
        }
    }

    /**
     * The payload is unused; the guide config is fetched again with false, whereas loading
     * fragments passes true.
     */
    private fun dismissGuide(dummy: String) {
        guideHelper?.getConfigByNetAndStartGuide(this, false)
    }

    /**
     * Delegates to the tab bar, which picks the tab matching this url.
     */
    private fun selectTab(url: String) {
        binding.tabView.selectTabByUrl(url)
    }

    /**
     * Selects the tab for the same fixed StringDecoder url whatever string the event carries.
     */
    private fun resetTab(emptyUrl: String) {
        binding.tabView.selectTabByUrl(StringDecoder.decode(""))
    }
}
