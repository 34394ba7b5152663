/*
 * Collects feedback text and the count of typed characters. Submitting empty text shows a toast
 * and stops. Otherwise it shows a loading view and a toast, waits one second and closes the
 * screen. submit does not pass the text anywhere.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityFeedBackBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DeviceFlags

/**
 * 意见反馈
 */
class FeedbackActivity : SimpleActivity<ActivityFeedBackBinding>(R.layout.activity_feed_back), View.OnClickListener  {

    /**
     * 意见反馈
     */
    private fun submit() {
        // 验证不能为空
        val content = binding.etFeedBack.text.toString()

        // isEmpty is true only for null or zero-length text, so whitespace-only input passes.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }

        launch {
            binding.mpvFeedBack.showLoading("")
            ToastUtils.showShort(StringDecoder.decode(""))
            // Suspends for 1000 ms so the loading view and toast stay visible before finish.
            delay(1000)
            finish()
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        DeviceFlags.setFullScreen(this, false)
        binding.titleBar.setTitle(StringDecoder.decode(""))
        binding.tvSubmit.setOnClickListener(this)
        binding.etFeedBack.addTextChangedListener(FeedbackTextWatcher(this))
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the submit button is handled.
            R.id.tv_submit -> {
                submit()
            }
        }
    }
}
