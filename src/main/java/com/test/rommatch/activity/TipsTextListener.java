package com.test.rommatch.activity;

import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.PermissionCallback;

/**
 * Writes the second tip of the ColorOS auto-start guide.
 */
public final class TipsTextListener implements PermissionCallback<TextView> {
    public final PermissionOppoA10AutoStartGuideActivity activity;

    @Override
    public final void accept(TextView view) {
        view.setText(HtmlCompat.fromHtml(activity.getString(R.string.oppoa10_start_2), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    public TipsTextListener(PermissionOppoA10AutoStartGuideActivity activity) {
        this.activity = activity;
    }
}
