/*
 * PermissionCallback that receives a view, treats it as a TextView, fills it with the activity's
 * hos_start_1 string parsed as HTML, and makes it visible.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.PermissionCallback;

/**
 * 开启自动启动Html.
 */
public final class HosAutoStartHtmlBinder implements PermissionCallback {
    public final HosAutoStartGuideActivity activity;

    @Override
    public final void accept(Object value) {
        HosAutoStartGuideActivity guideActivity = this.activity;
        // The cast throws ClassCastException if accept is given anything other than a TextView.
        TextView view = (TextView) value;
        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY.
        view.setText(HtmlCompat.fromHtml(guideActivity.getString(R.string.hos_start_1), 0));
        view.setVisibility(View.VISIBLE);
    }

    public HosAutoStartHtmlBinder(HosAutoStartGuideActivity activity) {
        this.activity = activity;
    }

}
