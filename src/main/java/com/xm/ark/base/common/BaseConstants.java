package com.xm.ark.base.common;

import android.os.Environment;

import java.io.File;

/**
 * SDK 公共常量
 */
public class BaseConstants {

    public static class Path {
        // SDK 在外部存储上的根目录
        public static final String ROOT_PATH = Environment.getExternalStorageDirectory() + File.separator + "sceneAdSdk";
        // 图片磁盘缓存目录
        public static final String IMAGE_CACHE_PATH = ROOT_PATH + File.separator + "imageCache";
        // 下载安装包的公共目录
        public static final String DOWNLOAD_APP_PATH = Environment.DIRECTORY_DOWNLOADS;
    }
}
