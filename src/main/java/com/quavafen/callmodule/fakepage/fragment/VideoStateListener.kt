/*
 * Maps player state callbacks onto the video detail fragment. Buffering start shows a message,
 * buffering end calls onPermissionDenied, a user pause shows the cover view, a resume hides it,
 * and rendering start does nothing.
 */
package com.quavafen.callmodule.fakepage.fragment

import unnamed.hideView
import unnamed.showView
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder

class VideoStateListener internal constructor(private val fragment: BaseFakeVideoDetailFragment<*>) : VideoPlayerView.OnVideoStateListener {
        override fun onBufferingStart(position: Int) {
            //缓存需要更多的数据，播放来中断
            fragment.showMessage(StringDecoder.decode(""))
        }

        override fun onBufferingEnd(position: Int) {
            //缓存结束
            fragment.onPermissionDenied()
        }

        /**
         * getCoverView may return null, and in that case pause and resume leave the view
         * untouched.
         */
        override fun onUserPause() {
            //暂停
            fragment.getCoverView()?.showView()
        }

        override fun onUserResume() {
            //播放
            fragment.getCoverView()?.hideView()
        }

        override fun onRenderingStart(position: Int) {
            //开始出现渲染帧的时间
        }
    }
