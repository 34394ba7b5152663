/*
 * Wraps two strings fixed at construction as a copyable debug setting item: defaultValue returns
 * the first and showTitle the second. Both fields are final, so the item's text never changes
 * after construction and no lookup happens on each call.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class InformationDisplay$5 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    final String val$defaultValue;
    final String val$showTitle;

    InformationDisplay$5(final String defaultValue, final String showTitle) {
        this.val$defaultValue = defaultValue;
        this.val$showTitle = showTitle;
    }

    @Override
    public String defaultValue() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return val$defaultValue;
    }

    @Override
    public String showTitle() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return val$showTitle;
    }
}
