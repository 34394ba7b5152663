package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页请求选择文件时，交给页面的宿主去选
 */
public class FileChooserHost extends WebChromeClient {

    final FileChooserCallback callback;

    FileChooserHost(FileChooserCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (callback == null) {
            return false;
        }
        callback.openMultipleFileChooser(filePathCallback);
        return true;
    }

    /**
     * 旧版系统网页选择单个文件
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (callback != null) {
            callback.openFileChooser(uploadMsg, acceptType);
        }
    }

    public interface FileChooserCallback {

        void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType);

        void openMultipleFileChooser(ValueCallback<Uri[]> filePathCallback);
    }
}
