/*
 * Turns a TabLayout into a bottom navigation bar driven by a list of MainTabBean entries and a
 * ViewPager2. setupWithTabs must run first. It picks background and text colours from device
 * flags, registers the internal selection listener, preloads icons, and attaches a
 * TabLayoutMediator whose callback, bindTab, inflates each tab's custom view and stores its bean
 * in the tab's tag. After that, each selection change goes through handleTabSelect, which restyles
 * the tab with updateTabView. On selection it also records the tab name, reports events and clears
 * the persisted red-point flag before forwarding to the listener given to setOnTabSelectListener.
 */
package com.quavafen.callshow.view

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import callshow.common.function.permission.notification.gone
import callshow.common.function.permission.notification.visible
import callshow.common.util.DeviceBrandHelper
import callshow.common.util.PrefsUtil

import com.augusandroid.server.ctscite.R
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean

import unnamed.DeviceFlags
import unnamed.EventTracker
import unnamed.StatisticsReporter2

class MainTabView : TabLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    /**
     * Outside listener that receives onTabSelected for both selection and reselection, and
     * onTabUnselected, after the internal handling. While it is null, events are not forwarded.
     */
    private var tabSelectedListener: OnTabSelectedListener? = null
    /**
     * Title of the last selected tab whose bean had a non-null title; it stays empty until a
     * selection gets past applyTabBean's first-selection check.
     */
    private var currentTabName: String = ""
    /**
     * Starting tab index, copied in setupWithTabs; bindTab styles only this position as selected,
     * and applyTabBean uses it to skip one selection event.
     */
    private var currentIndex = 0
    /**
     * Persisted through PrefsUtil and defaulting to true; the only write in this class sets it to
     * false, so once cleared, no unselected tab shows a new red point.
     */
    private var redPointState by PrefsUtil(StringDecoder.decode(""), true)
    /**
     * Cleared by the first selection event when currentIndex is not 0; when currentIndex is 0 it
     * stays true but never takes effect.
     */
    private var firstBind = true

    /**
     * Colour strings passed to Color.parseColor, which throws on text it cannot parse;
     * setupWithTabs may replace both.
     */
    private var unselectedColor = StringDecoder.decode("")
    private var selectedColor = StringDecoder.decode("")


    /**
     * Calls selectTab on every tab whose bean url contains the given text; tabs without a bean or
     * url are skipped, and when several match, the last match ends up selected.
     */
    fun selectTabByUrl(tag: String) {
        for (i in 0 until tabCount) {
            getTabAt(i)?.run {
                val tabBean = this.tag
                val url = (tabBean as? MainTabBean)?.url
                if (url?.contains(tag) == true) {
                    selectTab(this)
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
    }

    /**
     * 设置 中间tab 的clipChild 属性
     */
    fun setClipTabLayout(tabList: List<MainTabBean>) {
        // Only the first bean marked isCenter counts; if none is marked, nothing changes.
        val centerIndex = tabList.indexOfFirst {
            it.isCenter
        }
        if (centerIndex == -1) {
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            return
        }
        // Returns quietly if that tab is missing or has no custom view.
        val centerView = getTabAt(centerIndex)?.customView ?: return


        // Turning off clipping on the custom view's parent, its grandparent, this layout and this
        // layout's parent lets the centre tab draw beyond its bounds; a null or non-ViewGroup
        // parent makes a cast throw, which the catch logs.
        try {
            (centerView.parent as ViewGroup).apply {
                clipChildren = false
                (parent as ViewGroup).clipChildren = false
            }
            this.clipChildren = false
            (parent as ViewGroup).clipChildren = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
    }

    fun setOnTabSelectListener(listener: OnTabSelectedListener) {
        tabSelectedListener = listener
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    /**
     * Each call adds one more internal selection listener, so repeated calls make every selection
     * be handled and forwarded once per call.
     */
    fun setupWithTabs(viewPager: ViewPager2, arrayList: List<MainTabBean>, currentIndex: Int) {
        //底部tab的背景可能和平台有关系
        if (!DeviceFlags.keepDefaultTabStyle()) {
            // The first matching branch wins: colour background, image background, then another
            // drawable unless the brand keeps its default; otherwise the existing background
            // stays.
            when {
                DeviceBrandHelper.usesColorTabBackground() && DeviceFlags.isAlternateTabStyle() -> {
                    setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                }
                DeviceBrandHelper.usesImageTabBackground() && !DeviceFlags.isAlternateTabStyle() -> {
                    setBackgroundResource(R.drawable.jm4h)
                }
                !DeviceBrandHelper.keepsDefaultTabBackground() -> {
                    setBackgroundResource(R.drawable.by60)
                }
                else -> {
                    //默认背景色
                }
            }
        }

        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")

        if (!DeviceFlags.keepDefaultTabStyle()) {
            // The colours change only when the default style is not kept; otherwise the initial
            // values stay in use.
            selectedColor = if (DeviceFlags.isAlternateTabStyle()) StringDecoder.decode("") else StringDecoder.decode("")
        }

        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")

        if (!DeviceFlags.keepDefaultTabStyle()) {
            unselectedColor = if (DeviceFlags.isAlternateTabStyle()) StringDecoder.decode("") else StringDecoder.decode("")
        }

        if(Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT)
            println("code to eat roast chicken")

        // The listener captures selectedColor's current value, so this call must follow the colour
        // choice above.
        setTabLayoutListener(selectedColor)
        // Stored before attach, because the mediator binds tabs during attach and bindTab reads
        // currentIndex.
        this.currentIndex = currentIndex
        // Loads both icon variants into Glide's cache ahead of time, so later icon swaps can come
        // from the cache.
        arrayList.forEach {
            Glide.with(context).load(it.iconSelected).preload();
            Glide.with(context).load(it.iconUnSelect).preload();
        }
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")

        // autoRefresh true rebinds tabs when the adapter changes; smoothScroll false makes tab
        // clicks switch pages without animation.
        TabLayoutMediator(this, viewPager, true, false) { tab, position ->
            bindTab(arrayList, tab, position)
        }.attach()
        // Runs after attach so the centre tab's custom view already exists.
        setClipTabLayout(arrayList)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
    }

    private fun bindTab(
        arrayList: List<MainTabBean>,
        tab: Tab,
        position: Int
    ) {
        // Indexes the list directly, so it needs at least as many entries as the pager has items.
        val bean = arrayList[position]
        tab.setCustomView(tabLayoutResource(bean))
        // handleTabSelect and selectTabByUrl read the bean back from this tag.
        tab.tag = bean
        // 第一次绑定
        updateTabView(tab, bean, position == currentIndex, selectedColor)
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }


    private fun setTabLayoutListener(selectedColor: String) {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            // Reselection skips restyling and reporting and is forwarded as onTabSelected, so the
            // outside listener cannot tell the two apart.
            override fun onTabReselected(tab: Tab?) {
                tabSelectedListener?.onTabSelected(tab)
                if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")

            }

            @SensorsDataInstrumented
            override fun onTabSelected(tab: Tab?) {
                // Restyling and bookkeeping run before the outside listener, so getMCurrentTabName
                // already reflects this tab unless the first-selection skip applied.
                handleTabSelect(tab, true, selectedColor)
                tabSelectedListener?.onTabSelected(tab)
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
            }

            override fun onTabUnselected(tab: Tab?) {
                handleTabSelect(tab, false, selectedColor)
                tabSelectedListener?.onTabUnselected(tab)
                if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            }

        })
        for (i in 0 until 10) {}
    }


    private fun tabLayoutResource(bean: MainTabBean): Int {
        return if (bean.isCenter) {
            R.layout.kmkk
        } else {
            R.layout.kmw2
        }.apply { if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch") }
    }

    private fun handleTabSelect(tab: Tab?, selected: Boolean, selectedColor: String) {
        tab?.apply {
            // The tag is cast without a check, so a tab lacking a MainTabBean tag makes this
            // throw.
            val bean = tag as MainTabBean
            if (selected) {
                applyTabBean(bean)
            }

            updateTabView(this, bean, selected, selectedColor)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
    }


    private fun applyTabBean(bean: MainTabBean) {
        // Skips the bookkeeping for exactly one selection event; for example, with currentIndex 2,
        // the first selection returns here, although handleTabSelect still restyles the tab, and
        // every later selection runs fully.
        if (firstBind && currentIndex != 0) {
            firstBind = false
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
            return
        }

        // Reports event 10737 only when the url contains a fixed substring.
        bean.url?.takeIf {
            it.contains(StringDecoder.decode(""))
        }?.let {
            StatisticsReporter2.report(10737, StringDecoder.decode(""))
        }

        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        bean.title?.let {
            currentTabName = it
            EventTracker.trackTab(it)
        }

        // Selecting any flagged tab clears the shared flag; the unselected branch of updateTabView
        // only ever shows a red point, so points already visible on other tabs stay until those
        // tabs are selected.
        if (bean.isShowRedPoint) {
            setShowRedPoint(false)
        }

        for (i in 0 until 10) {}
        if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
    }


    /**
     * Child views are looked up by id and skipped through null-safe calls when absent; the title
     * is set in both states.
     */
    private fun updateTabView(tab: Tab, bean: MainTabBean, selected: Boolean, selectedColor: String) {
        val tabName = tab.customView?.findViewById<TextView>(R.id.tab_name)
        val redPoint = tab.customView?.findViewById<View>(R.id.red_point)
        val icon = tab.customView?.findViewById<ImageView>(R.id.tab_icon)

        if (selected) {
            // Uses the selectedColor parameter captured by the listener, while the unselected
            // branch reads the unselectedColor field directly.
            val color = Color.parseColor(selectedColor)
            tabName?.setTextColor(color)
            icon?.run {
                Glide.with(this).load(bean.iconSelected).into(this)
            }
            redPoint?.gone()
        } else {
            val shouldShow = bean.isShowRedPoint
            // For example, a flagged bean with redPointState false gets no red point, and nothing
            // here hides one that is already shown.
            val showRedPoint = shouldShow && redPointState
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
            if (showRedPoint) {
                redPoint?.visible()
            }

            icon?.run {
                Glide.with(this).load(bean.iconUnSelect).into(this)
            }
            tabName?.apply {
                setTextColor(Color.parseColor(unselectedColor))
            }
        }

        tabName?.text = bean.title
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
    }

    private fun setShowRedPoint(show: Boolean) {
        redPointState = show
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
    }

    /**
     * Returns an empty string until a selection has recorded a title.
     */
    fun getMCurrentTabName(): String {
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        return currentTabName
    }
}
