/*
 * Reads channel data stored inside the installed APK. All three public methods find the APK from
 * the context's ApplicationInfo.sourceDir, and the two that read pass that file to
 * DeviceFlags.readMap. getChannelMap returns the whole key/value map. getChannelWithDefault picks
 * out the "channel" entry and otherwise falls back to the caller's default. getChannel is that
 * call with a null default.
 */
package com.xm.ark.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

import unnamed.DeviceFlags;

/**
 * 渠道读取工具类。
 */
public final class ChannelReader {

    @Nullable
    public static Map<String, String> getChannelMap(@NonNull Context context) {
        ApplicationInfo applicationInfo = null;
        // Any failure while getting ApplicationInfo is swallowed, so a missing path ends in a null
        // result rather than an exception.
        try {
            applicationInfo = context.getApplicationInfo();
        } catch (Throwable ignored) {
        }
        String sourceDir = applicationInfo == null ? null : applicationInfo.sourceDir;
        if (TextUtils.isEmpty(sourceDir)) {
            return null;
        }
        @Nullable Map<String, String> extraInfo = DeviceFlags.readMap(new File(sourceDir));
        return extraInfo;
    }

    @Nullable
    public static String getChannel(@NonNull Context context) {
        // With a null default, callers get null whenever no channel can be read.
        return getChannelWithDefault(context, null);
    }

    @Nullable
    public static String getChannelWithDefault(@NonNull Context context, @NonNull String defaultChannel) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getApplicationInfo();
        } catch (Throwable ignored) {
        }
        String sourceDir = applicationInfo == null ? null : applicationInfo.sourceDir;
        com.meituan.android.walle.ChannelInfo channelInfo = null;
        if (!TextUtils.isEmpty(sourceDir)) {
            @Nullable Map<String, String> extraInfo = DeviceFlags.readMap(new File(sourceDir));
            if (extraInfo != null) {
                // If the map has no "channel" key, this null is returned instead of the default.
                // The default is used only when the path is empty or readMap returns null.
                String channel = extraInfo.get("channel");
                // The key is taken out of the map that readMap returned, so the extra info handed
                // to ChannelInfo holds only the other entries.
                extraInfo.remove("channel");
                channelInfo = new com.meituan.android.walle.ChannelInfo(channel, extraInfo);
            }
        }
        return channelInfo != null ? channelInfo.getChannel() : defaultChannel;
    }

}
