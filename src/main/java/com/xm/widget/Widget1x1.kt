package com.xm.widget

import callshow.common.function.shortcut.ShortcutType
import com.augusandroid.server.ctscite.R

class Widget1x1 : BaseWidget(ShortcutType.WIDGET_1X1, R.string.widget_1x1_name)
