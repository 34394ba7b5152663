/*
 * Shows a full-screen unlock guide for new users, with a countdown run by NewUserUnlockViewModel.
 * initView logs a statistic, updates the guide state, stretches the window over the screen and
 * wires two click targets. initData observes the view model's LiveData and starts the countdown,
 * which rewrites the countdown label on each callback and hides the ad area when it ends. Tapping
 * either target logs an event and cancels the countdown, and the back key is ignored.
 */
package com.quavafen.callmodule.guide.unlock

import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import callshow.common.function.permission.notification.hide
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityNewUserUnlockBinding
import com.quavafen.callmodule.guide.GuideConfig
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.StatisticsUtils

/**
 * 新用户解锁引导页
 */
@Route(path = "/guide/NewUserUnlockActivity")
class NewUserUnlockActivity : AbstractActivity<ActivityNewUserUnlockBinding>(), View.OnClickListener {

    companion object {
        const val DEFAULT_MODE = 0
    }

    private val viewModel by viewModels<NewUserUnlockViewModel>()

    override fun getBinding(inflater: LayoutInflater): ActivityNewUserUnlockBinding = ActivityNewUserUnlockBinding.inflate(inflater)

    override fun initData() {
        viewModel.run {
            adClosed.observe(this@NewUserUnlockActivity, Observer { })
            // Each countDownFinished emission goes to an UnlockSuccessObserver that holds this
            // activity.
            countDownFinished.observe(this@NewUserUnlockActivity, UnlockSuccessObserver(this@NewUserUnlockActivity))
            // The first callback gets the value it and puts it between two decoded strings in
            // tvCountDown; the second hides the ad container and sets the reward tip text.
            startCountDown(
                    {
                        binding.tvCountDown.text = StringDecoder.decode("") + it + StringDecoder.decode("")
                    },
                    {
                        binding.adContainer.hide()
                        binding.rewardVideoTipView.text = StringDecoder.decode("")
                    }
            )
        }
    }

    override fun initView() {
        StatisticsUtils.showNewUserReward(StringDecoder.decode(""))
        // Passes false to the guide state as soon as the page is set up.
        GuideConfig.updateGuideState(false)
        // 将DecorView铺满屏幕
        window.decorView.run {  setPadding(0,0,0,0) }
        // 设置窗体为全屏
        window.attributes.run {
            // Together with the zero decor padding above, this makes the window cover the whole
            // screen.
            this.width = WindowManager.LayoutParams.FILL_PARENT
            this.height = WindowManager.LayoutParams.FILL_PARENT
        }



        binding.tvCountDown.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
    }

    /**
     * No call to super, so the back key does nothing and the page cannot be closed that way.
     */
    override fun onBackPressed() {
        // 不给回退
    }

    /**
     * Both targets log the same event and cancel the countdown; a null view is ignored.
     */
    override fun onClick(v: View?) {
        v?.run {
            when (id) {
                R.id.tv_count_down -> {
                    StatisticsUtils.watchFullScreen(StringDecoder.decode(""), StringDecoder.decode(""))
                    viewModel.cancelCountDown()
                }
                R.id.tv_cancel -> {
                    StatisticsUtils.watchFullScreen(StringDecoder.decode(""), StringDecoder.decode(""))
                    viewModel.cancelCountDown()
                }
            }
        }
    }
}
