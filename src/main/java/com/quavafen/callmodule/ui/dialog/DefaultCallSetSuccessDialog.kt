/*
 * Shows a success dialog that plays an animation, counts down in tvDesc and closes itself. A
 * closing tap on tvBack works as well. The timer lives in compositeDisposable, and dismiss clears
 * and disposes it.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.quavafen.callmodule.databinding.DialogDefaultCallSetSuccessBinding
import com.quavafen.callshow.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * 系统默认打电话成功弹窗
 */
class DefaultCallSetSuccessDialog(val activity: Activity) :
    BindingDialog<DialogDefaultCallSetSuccessBinding>(activity) {

    override fun initBinding() {
        binding = DialogDefaultCallSetSuccessBinding.inflate(layoutInflater)
    }

    @SuppressLint("", "CheckResult")
    override fun initView() {
        startAnim()

        binding.tvBack.setOnClickListener {
            dismiss()
        }

        // intervalRange(0, 4, 4, 1, SECONDS) emits 0, 1, 2 and 3. The first value comes after 4
        // seconds and the rest follow 1 second apart. Results are delivered on the main thread so
        // views can be updated.
        compositeDisposable.add(
            Observable.intervalRange(0, 4, 4, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // Shows 4 minus the tick: 4 on the first tick, 3 on the second.
                    binding.tvDesc.text = (4 - it.toInt()).toString() + StringDecoder.decode("")
                    // The dialog closes on the second tick, about 5 seconds after initView runs.
                    // The dismiss stops the remaining ticks.
                    if (it.toInt() == 1) {
                        dismiss()
                    }
                }
        )
    }

    private fun startAnim() {
        binding.lav.imageAssetsFolder = StringDecoder.decode("")
        binding.lav.setAnimation(StringDecoder.decode(""))
        binding.lav.playAnimation()
    }

    override fun dismiss() {
        super.dismiss()
        // Once disposed, the CompositeDisposable disposes anything added to it later at once.
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }

    private val compositeDisposable = CompositeDisposable()
}
