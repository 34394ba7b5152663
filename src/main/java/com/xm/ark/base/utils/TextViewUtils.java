package com.xm.ark.base.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * TextView 样式工具
 */
public class TextViewUtils {

    /**
     * 使用中等字重
     */
    public static void setTextMedium(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }
    }
}
