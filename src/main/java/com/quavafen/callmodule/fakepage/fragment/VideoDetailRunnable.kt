package com.quavafen.callmodule.fakepage.fragment

import callshow.common.function.permission.notification.NotificationPermissionHelper

class VideoDetailRunnable(val fragment: BaseFakeVideoDetailFragment) : Runnable {
        override fun run() {
            fragment.onPermissionDenied()
            fragment.getCoverView()?.let{ NotificationPermissionHelper.hideView(it)}
        }
    }
