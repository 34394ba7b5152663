package com.xm.ark.adcore.web;

import android.content.Intent;

/**
 * 有了存储权限后，为网页打开系统相册选择图片
 */
class PermissionGrantedRunnable implements Runnable {

    final CommonWebViewActivity activity;

    PermissionGrantedRunnable(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 10000);
    }
}
