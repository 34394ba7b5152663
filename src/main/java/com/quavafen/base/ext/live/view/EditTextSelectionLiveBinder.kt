/*
 * Declares a binder that specialises LiveViewBinder to nullable String values on EditText views.
 */
package com.quavafen.base.ext.live.view

import android.widget.EditText

class EditTextSelectionLiveBinder : LiveViewBinder<String?, EditText>()
