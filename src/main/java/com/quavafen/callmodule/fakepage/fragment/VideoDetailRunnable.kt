/*
 * When run, calls the detail fragment's onPermissionDenied and then hides its cover view, if there
 * is one.
 */
package com.quavafen.callmodule.fakepage.fragment

import unnamed.hideView

class VideoDetailRunnable(val fragment: BaseFakeVideoDetailFragment<*>) : Runnable {
        override fun run() {
            fragment.onPermissionDenied()
            fragment.getCoverView()?.hideView()
        }
    }
