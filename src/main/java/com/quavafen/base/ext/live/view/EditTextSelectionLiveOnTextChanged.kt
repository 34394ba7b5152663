/*
 * Captures a selection binder and the changed text, which cannot be null here, as a no-argument
 * callback that runs later.
 */
package com.quavafen.base.ext.live.view

import android.os.Build

class EditTextSelectionLiveOnTextChanged(
        private val binder: EditTextSelectionLiveBinder,
        private val s: CharSequence
) : () -> Unit {

    override fun invoke() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
