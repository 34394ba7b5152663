/*
 * Hosts the exit-flow ad in a full-width window anchored to the top that lets touches outside it
 * reach the windows behind. initData passes the ad container to BackPressAdViewModel along with a
 * finish() callback, so the page closes when the ad fails or does not appear in time. It also
 * registers a FinishActivityObserver for this activity under an EventBus key, bound to this
 * activity's lifecycle.
 */
package com.quavafen.callshow.main.ad

import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.viewModels
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.databinding.ActivityBackPressFlowAdBinding
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.AppUtils2

/**
 * func: 退出流程广告页
 */
class BackPressFlowAdActivity : AbstractActivity<ActivityBackPressFlowAdBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * viewModels() scopes the ViewModel to this activity, so its onCleared, and with it the
     * AdWorker teardown, follows the activity's final destruction.
     */
    private val viewModel: BackPressAdViewModel by viewModels()


    override fun initData() {

        // The ViewModel calls this block on failure or timeout, so finish() here is the only close
        // path it uses.
        viewModel.loadBackPressFlowAd(this, binding.adContainer) {
            finish()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken")
                }
            }
        }

        EventBus.observe(
            StringDecoder.decode(""),
            this,
            FinishActivityObserver(this)
        )
    }

    override fun getBinding(inflater: LayoutInflater): ActivityBackPressFlowAdBinding {
        return ActivityBackPressFlowAdBinding.inflate(inflater)
    }

    override fun initView() {
        AppUtils2.setStatusBarStyle(this, false)

        val window = window
        val layoutParams = window.attributes
        // Full width, wrapped height and top gravity make the window a strip at the top rather
        // than a full screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.TOP
        window.attributes = layoutParams
        // FLAG_NOT_TOUCH_MODAL passes touches outside this window to the windows behind it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        for (a in 0 until 10) {
        }
    }


}
