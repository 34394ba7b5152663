package com.xm.widget

import callshow.common.function.shortcut.ShortcutType
import com.augusandroid.server.ctscite.R

class WidgetFunction : BaseWidget(ShortcutType.WIDGET_FUNCTION, R.string.widget_function_name)
