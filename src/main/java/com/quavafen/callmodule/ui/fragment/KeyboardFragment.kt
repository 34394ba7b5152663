/*
 * Turns presses on a twelve-key in-call dial pad into DTMF tones. A press appends the key's
 * character to the input text and plays its tone through CallManager, and a release stops the
 * active call's tone. Presses reach the same code from either the key listener or the pressed
 * listener, and both look up the view id in one id-to-character table. The close button instead
 * posts a MessageEvent with code 4 on the default EventBus. initView needs the binding that
 * initBinding inflates, so initBinding must run first.
 */
package com.quavafen.callmodule.ui.fragment

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallKeyItemView
import com.quavafen.callmodule.call.CallKeyItemView.OnPressedListener
import com.quavafen.callmodule.call.CallManager
import com.quavafen.callmodule.databinding.FragmentKeyBoardBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.xm.ark.base.common.MessageEvent

import org.greenrobot.eventbus.EventBus

class KeyboardFragment : SimpleFragment<FragmentKeyBoardBinding>(), View.OnKeyListener,
    View.OnClickListener, OnPressedListener {

    /**
     * Maps each key view id to its dial character. Its keys also decide which views get listeners
     * in initView, so a key left out here gets no handlers at all.
     */
    private val mDisplayMap = mutableMapOf<Int, Char>().apply {
        this[R.id.key_one] = '1'
        this[R.id.key_two] = '2'
        this[R.id.key_three] = '3'
        this[R.id.key_four] = '4'
        this[R.id.key_five] = '5'

        this[R.id.key_six] = '6'
        this[R.id.key_seven] = '7'
        this[R.id.key_eight] = '8'
        this[R.id.key_nine] = '9'
        this[R.id.key_star] = '*'

        this[R.id.key_zero] = '0'
        this[R.id.key_pound] = '#'
    }

    private fun playDtmf(dtmfChar: Char?) {
        // A null character means the view id was not in the map, so nothing is appended and no
        // tone plays.
        dtmfChar ?: return
        val inputText = binding.inputText
        inputText.text.append(dtmfChar)
        CallManager.getInstance().playDtmfTone(dtmfChar)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun stopDtmf() {
        // Only the active call's tone is stopped; when there is no active call, this does nothing.
        CallManager.getInstance().getActiveCall()?.stopDtmfTone()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // does not attach the view to the container.
        binding = FragmentKeyBoardBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {
        binding.closeButton.setOnClickListener(this)

        // 绑定键盘按钮事件
        mDisplayMap.keys.forEach { id ->
            val itemView = binding.root.findViewById<View>(id) as CallKeyItemView
            itemView.setOnKeyListener(this)
            itemView.setOnClickListener(this)
            itemView.setOnPressedListener(this)
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (v?.id == R.id.close_button) {
            val event = MessageEvent(4)
            EventBus.getDefault().post(event)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Both v and event are asserted non-null, so a null from the caller throws here.
        val viewId = v!!.id
        if (mDisplayMap.containsKey(viewId)) {
            when (event!!.action) {
                KeyEvent.ACTION_DOWN -> playDtmf(mDisplayMap[viewId]) //点击
                KeyEvent.ACTION_UP -> stopDtmf()// 抬起
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        // Returning false leaves the key event unconsumed, so later handlers still receive it.
        return false
    }

    override fun onPressed(view: View?, pressed: Boolean) {
        val requireView = view ?: return
        if (mDisplayMap.containsKey(requireView.id)) {
            // For example, pressing key_five appends '5' and plays its tone, and releasing it
            // stops the tone.
            if (pressed) {
                playDtmf(mDisplayMap[requireView.id]);
            } else {
                stopDtmf();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
