package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 竖版视频(Draw)广告样式，按钮颜色可定制
 */
public class VideoDrawStyle extends DefaultNativeAdRender {

    public VideoDrawStyle(Context context, ViewGroup container) {
        super(context, container);
    }

    public void setBtnBackgroundColors(int[] colors) {
        TextView btnTV = getBtnTV();
        if (btnTV != null) {
            if (colors.length == 1) {
                btnTV.setBackgroundColor(colors[0]);
            } else {
                btnTV.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
            }
        }
    }

    public void setBtnTextColor(int color) {
        TextView btnTV = getBtnTV();
        if (btnTV != null) {
            btnTV.setTextColor(color);
        }
    }
}
