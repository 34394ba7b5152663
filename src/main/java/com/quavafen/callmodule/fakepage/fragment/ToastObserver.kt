/*
 * Reacts to a Boolean signal by always telling the detail fragment that the video is ready, and it
 * shows a long toast only when the value is true.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder

class ToastObserver(val fragment: BaseFakeVideoDetailFragment<*>) : Observer<Boolean> {
        override fun onChanged(isComplete: Boolean) {
            fragment.onVideoReady()
            if (isComplete) {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }
    }
