/*
 * Hosts a theme detail screen by reading paging, category and source values from the intent
 * extras. A screen-view event goes to Sensors analytics, and ThemeShowFragment is mounted with
 * those values in one synchronous transaction. While alive, the activity finishes itself when a
 * given event-bus key is posted. Activity results are passed on to every attached fragment. On
 * destroy it posts bus events, and it posts one more only when the ad slot counter is at least 3.
 */
package com.quavafen.callmodule.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityThemeDetailBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import com.quavafen.callmodule.util.AdLoadHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus
import org.json.JSONObject

class ThemeDetailAct : SimpleActivity<ActivityThemeDetailBinding>(R.layout.activity_theme_detail) {
    /**
     * Category identifier kept as a string. It comes from a string extra, or from an int extra
     * when that string is blank.
     */
    private var themeClass: String = ""
    private var themePosition: Int = 0
    private var newPrecessType: String = ""
    /**
     * Paging values default to 1 when the extra is absent.
     */
    private var pageNumber: Int = 1
    private var pageType: Int = 1
    private var dataSource: String = ""
    private var dataSourceThemeId: String = ""
    private var dataSourceCategoryName: String = ""
    private var dataSourceCategory: String = ""
    /**
     * Each source flag defaults to false when absent.
     */
    private var dataSourceFromWallpaper = false
    private var dataSourceFromTab = false
    private var isStaticWallpaper = false
    /**
     * Assigns the binding and content view itself, so initView must call it before anything uses
     * binding.
     */
    private fun handleIntent() {
        binding = ActivityThemeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no extras at all, every field keeps its declared default.
        intent.extras?.let {
            themeClass = it.getString(StringDecoder.decode(""), "")
            newPrecessType = it.getString(StringDecoder.decode(""), "")
            // Example: the string extra is absent and reads as blank, so an int extra of 7 gives
            // "7". If the int extra is also absent, the result is "0".
            if (themeClass.isBlank()) {
                themeClass = it.getInt(StringDecoder.decode(""), 0).toString()
            }
            themePosition = it.getInt(StringDecoder.decode(""), 0)
            pageNumber = it.getInt(StringDecoder.decode(""), 1)
            pageType = it.getInt(StringDecoder.decode(""), 1)
            // Unlike the other string extras, this default comes from StringDecoder rather than an
            // empty string.
            dataSource = it.getString(
                 StringDecoder.decode(""),
                 StringDecoder.decode("")
            )
            dataSourceThemeId = it.getString(StringDecoder.decode(""), "")
            dataSourceCategoryName = it.getString(StringDecoder.decode(""), "")
            dataSourceCategory=it.getString(StringDecoder.decode(""),"")
            dataSourceFromWallpaper = it.getBoolean(StringDecoder.decode(""), false)
            dataSourceFromTab = it.getBoolean(StringDecoder.decode(""), false)
            isStaticWallpaper = it.getBoolean(StringDecoder.decode(""), false)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        handleIntent()
        val eventName = StringDecoder.decode("")
        // Any exception while building or sending the analytics event is caught, so the fragment
        // is still added.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("title", eventName)
            jsonObject.put("screen_name", localClassName)
            jsonObject.put("app_version",  AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance()
                 .track("AppViewScreen", jsonObject)
        } catch (e: Exception) {
            "" + e.message
        }
        // The transaction runs immediately, so the fragment is attached before initView returns.
        // It also does not throw if the instance state has already been saved.
        supportFragmentManager.beginTransaction().add(
            R.id.fc_container,//需要装载的容器
            ThemeShowFragment.newInstance(
                themeClass, themePosition, newPrecessType, pageNumber, pageType,
                dataSource, dataSourceThemeId, dataSourceCategoryName,
                dataSourceFromWallpaper, isStaticWallpaper, dataSourceFromTab,dataSourceCategory
            )
        ).commitNowAllowingStateLoss()
        // Bound to this activity as lifecycle owner, so any post to this key finishes the screen
        // while it is observed.
        EventBus.observe<String?>(StringDecoder.decode(""), this) { finish() }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every attached fragment gets the same request code, result code and data, whichever
        // fragment started the request.
        if (null != supportFragmentManager.fragments && supportFragmentManager.fragments.size > 0) {
            val fragments: List<Fragment> = supportFragmentManager.fragments
            for (fragment in fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.post(
             StringDecoder.decode(""),
             ""
        )
        // Posts a count of 1 under its key, separately from the plain post above.
        EventBus.postWithCount(
             StringDecoder.decode(""),
            1
        )
        // Example: a slot value of 2 skips this post, while a value of 3 or more sends it.
        if (AdLoadHelper.getAdSlot() >= 3) {
            EventBus.post(
                 StringDecoder.decode(""),
                ""
            )
        }
    }
}
