package com.xm.widget

import callshow.common.function.shortcut.ShortcutType
import com.augusandroid.server.ctscite.R

class WidgetCall : BaseWidget(ShortcutType.WIDGET_CALL, R.string.widget_call_name)
