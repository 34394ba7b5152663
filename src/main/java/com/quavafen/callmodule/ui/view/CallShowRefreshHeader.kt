/*
 * Acts as a pull-to-refresh header that inflates a layout holding a looping Lottie animation, a
 * date label and a state label. The refresh layout drives it through three callbacks:
 * onStateChanged swaps the state text, onStartAnimator starts the animation, and onFinish sets a
 * result text, stores the current time and returns the bounce-back delay. The last update time
 * lives in SharedPreferences under a key built in init. Init reads that time, or now if none is
 * stored, and hands it to setLastUpdateTime, which shows it and writes it back.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmOverloads

import unnamed.RefreshContainer
import unnamed.RefreshHeader
import unnamed.RefreshLayout

class CallShowRefreshHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshHeader {

    private val lottieAnimationView: LottieAnimationView
    private val mDateTv: TextView
    private val mStateTv: TextView

    private val mLastUpdateFormat: SimpleDateFormat
    private var mLastTime: Date? = null
    // 用于保存时间的key
    protected var KEY_LAST_UPDATE_TIME: String = StringDecoder.decode("")
        set(value) {
    field = value
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
        get() {
    val value = field
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return value
        }
    // 用于保存时间的shared
    private val mShared: SharedPreferences?


    init {
        // Passing this with attachToRoot true makes the returned root the header itself, so the
        // three lookups below search its inflated children.
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.view_refresh_header, this, true)
        lottieAnimationView = rootView.findViewById(R.id.lottieAnimationView)
        mDateTv = rootView.findViewById(R.id.date)
        mStateTv = rootView.findViewById(R.id.state)

        lottieAnimationView.setAnimation(StringDecoder.decode(""))
        // A repeat count of -1 makes the animation loop until it is cancelled, and onStartAnimator
        // relies on this because it only calls playAnimation.
        lottieAnimationView.repeatCount = -1
        mLastUpdateFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())

        // Appends the hosting context's class name to the base key, so each activity class keeps
        // its own last update time; the property initializer has already run, so the base value is
        // set.
        KEY_LAST_UPDATE_TIME = KEY_LAST_UPDATE_TIME + context.javaClass.name
        // getSharedPreferences returns a non-null object, so the !! on the next line and the later
        // null checks always find a value.
        mShared = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)

        // 获取数据
        var time = Date(mShared!!.getLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis()))
        // When no value is stored the current time is used, so a first launch shows now and
        // setLastUpdateTime stores it at once.
        setLastUpdateTime(time)
    }

    override fun getView(): View {
        var index = 0
        while (index < 10) {
    index++
        }
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {
        var compareFlag = System.currentTimeMillis()
        if (compareFlag < android.os.Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Stores the current time but leaves mDateTv alone, so the new time only shows after
     * setLastUpdateTime runs again, for example when the header is next constructed.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        if (success) {
            mStateTv.text = StringDecoder.decode("")
        } else {
            mStateTv.text = StringDecoder.decode("")
        }
        mShared?.edit()?.putLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())?.apply()
        if (Build.BRAND == "" && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return 500 // 延迟500毫秒之后再弹回
    }

    override fun isSupportHorizontalDrag(): Boolean {
        var index = 0
        while (index < 10) {
            index++
        }
        return false
    }

    override fun onInitialized(refreshContainer: RefreshContainer, height: Int, maxDragHeight: Int) {
        if (Build.BRAND == "" && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        if (Build.BRAND == "" && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // Starts the animation set up in init each time the refresh animator begins; the infinite
        // repeat count keeps it looping.
        lottieAnimationView.playAnimation()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Only these three cases change the label; any other state, such as RefreshFinish, falls
        // to the empty else branch and keeps the current text, including the result text from
        // onFinish.
        when (newState) {

            RefreshState.ReleaseToRefresh -> {
                mStateTv.text = StringDecoder.decode("")
            }
            RefreshState.Refreshing -> {
                mStateTv.text = StringDecoder.decode("")
            }

            // Idle and pulling share one text, so dragging back below the release point replaces
            // the release text.
            RefreshState.None, RefreshState.PullDownToRefresh -> {
                mStateTv.text = StringDecoder.decode("")
            }

            else -> {}
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 更新最后刷新时间
     */
    fun setLastUpdateTime(time: Date): CallShowRefreshHeader {
        mLastTime = time
        mDateTv.text = mLastUpdateFormat.format(time)
        // Skipped in the layout editor preview, where isInEditMode is true, so previews never
        // write preferences; returning this lets calls be chained.
        if (mShared != null && !isInEditMode) {
            mShared.edit().putLong(KEY_LAST_UPDATE_TIME, time.time).apply()
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return this
    }
}
