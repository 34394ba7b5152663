/*
 * Declares a binder that specialises LiveViewBinder to String values on EditText views.
 */
package com.quavafen.base.ext.live.view

import android.widget.EditText

class EditTextLiveBinder : LiveViewBinder<String, EditText>()
