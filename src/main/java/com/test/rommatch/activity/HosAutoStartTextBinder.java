/*
 * PermissionCallback that writes the stored text into the received TextView between two decoded
 * strings and makes the view visible.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import unnamed.PermissionCallback;

public final class HosAutoStartTextBinder implements PermissionCallback {
    public final String text;

    @Override
    public final void accept(Object value) {
        String name = this.text;
        TextView view = (TextView) value;
        int initialValue = HosGuideActivity.INITIAL_VALUE;
        // The result is prefix + text + suffix. A null text is appended as "null" by Java string
        // concatenation.
        view.setText(StringDecoder.decode("zrih") + name + StringDecoder.decode("zrig"));
        view.setVisibility(View.VISIBLE);
    }

    public HosAutoStartTextBinder(String text) {
        this.text = text;
    }


}
