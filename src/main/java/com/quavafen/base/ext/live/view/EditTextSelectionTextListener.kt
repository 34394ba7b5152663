/*
 * Implements a String callback for the selection binder's EditText. Like the plain text listener,
 * each invoke overwrites the view's entire text with the received string.
 */
package com.quavafen.base.ext.live.view

import android.widget.EditText

class EditTextSelectionTextListener(
        private val binder: EditTextSelectionLiveBinder,
        private val v: EditText
) : (String) -> Unit {

    override fun invoke(it: String) {
        // Pushes the observed value back into the bound EditText
        val update: () -> Unit = { v.setText(it) }
        update()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
