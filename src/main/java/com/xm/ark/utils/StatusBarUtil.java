package com.xm.ark.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    /**
     * 状态栏透明，页面内容延伸到状态栏下
     *
     * @param lightIcons 状态栏图标是否用浅色
     */
    public static void setTranslate(Activity activity, boolean lightIcons) {
        Window window = activity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!lightIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 把占位的假状态栏设成状态栏的高度
     */
    public static void setFadeStatusBarHeight(Context context, View statusView) {
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = getStatusBarHeight(context.getResources());
        statusView.setLayoutParams(params);
    }

    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
