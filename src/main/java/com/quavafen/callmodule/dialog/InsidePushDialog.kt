/*
 * Activity reached through the ARouter path below, shown as a banner pinned to the top of the
 * screen. Its styleType, injected by ARouter, picks the image, the texts and the tracked content
 * text. Tapping the banner posts an EventBus event and finishes. The close button, or ten seconds
 * after each resume, finishes it without that event. Every path tracks an event before finishing,
 * and back presses do nothing.
 */
package com.quavafen.callmodule.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityDialogInsidePushBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DeviceFlags
import unnamed.EventTracker

@Route(path = "/callshow/InsidePushDialog")
class InsidePushDialog : AbstractActivity<ActivityDialogInsidePushBinding>() {
    @JvmField
    @Autowired
    var styleType: Int = -1

    private fun configWindow() {
        window.apply {
            // Inset 13 on the sides and 24 on top, keyed by dimension resources, keeps the banner
            // off the screen edges and status area.
            decorView.setPadding(resources.getDimensionPixelOffset(R.dimen.base_dp_13), resources.getDimensionPixelOffset(R.dimen.base_dp_24), resources.getDimensionPixelOffset(R.dimen.base_dp_13), 0)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.TOP
            }
            // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it,
            // so the app below stays usable while the banner shows.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
    }


    private fun getContentText(): String {
        // Only styleType 1 gets the first content text. Every other value falls through to the
        // second.
        return if (styleType == 1) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    }

    override fun finish() {
        super.finish()
        // No enter animation for the next screen, and pull_out plays as this one leaves. This
        // applies to every finish path.
        overridePendingTransition(0, R.anim.pull_out)
    }


    override fun getBinding(inflater: LayoutInflater): ActivityDialogInsidePushBinding {
        return ActivityDialogInsidePushBinding.inflate(inflater)
    }

    override fun initData() {
    }

    override fun initView() {
        configWindow()
        binding.closeButton.setOnClickListener { view ->
            EventTracker.trackEvent(
                dialog_id = StringDecoder.decode(""),
                target_element_content = getContentText(),
                element_title = StringDecoder.decode(""),
            )
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Logs the show event once per initView, before the style is applied.
        EventTracker.trackEvent(
            dialog_id = StringDecoder.decode(""),
            target_element_content = getContentText(),
            element_title = StringDecoder.decode("")
        )
        if (styleType == 1) {
            binding.pushImage.setImageResource(R.mipmap.ic_inside_push_style1)
            binding.pushTitle.text = StringDecoder.decode("")
            binding.pushContent.text = StringDecoder.decode("")
        } else {
            binding.pushImage.setImageResource(R.mipmap.ic_inside_push_style2)
            binding.pushTitle.text = StringDecoder.decode("")
            binding.pushContent.text = StringDecoder.decode("")
        }
        binding.root.setOnClickListener { view ->
            EventTracker.trackEvent(
                dialog_id = StringDecoder.decode(""),
                target_element_content = getContentText(),
                element_title = StringDecoder.decode(""),
            )
            // Only the banner tap posts to EventBus. Closing or timing out does not.
            EventBus.post(StringDecoder.decode(""),"")
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onResume() {
        super.onResume()
        // Close the push automatically after ten seconds
        lifecycleScope.launch(Dispatchers.IO) {
            delay(10_000)
            EventTracker.trackEvent(
                dialog_id = StringDecoder.decode(""),
                target_element_content = getContentText(),
                element_title = StringDecoder.decode(""),
            )
            finish()
        }
    }

    override fun onBackPressed() {
        // Back presses are ignored
    }

}
