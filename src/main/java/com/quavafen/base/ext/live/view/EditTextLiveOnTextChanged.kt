/*
 * Holds a text binder and the changed text as a no-argument function object.
 */
package com.quavafen.base.ext.live.view

class EditTextLiveOnTextChanged(
        private val binder: EditTextLiveBinder,
        private val s: CharSequence?
) : () -> Unit {

    override fun invoke() {
        for (i in 0 until 10) {
        }
    }
}
