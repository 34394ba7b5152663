/*
 * Keeps the character counter in step with the feedback box. After each edit it writes the current
 * length followed by a decoded suffix; the other two callbacks do nothing.
 */
package com.quavafen.callmodule.ui.activity

import android.text.Editable
import android.text.TextWatcher
import com.quavafen.callshow.StringDecoder

class FeedbackTextWatcher(private val activity: FeedbackActivity) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val length = s.length
        // Twelve characters give "12" followed by the suffix.
        activity.binding.tvCount.text = length.toString() + StringDecoder.decode("")
    }
}
