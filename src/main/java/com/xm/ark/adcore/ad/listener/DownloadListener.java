package com.xm.ark.adcore.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * 穿山甲广告应用下载监听
 */
public class DownloadListener implements TTAppDownloadListener {
}
