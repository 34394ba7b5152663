package com.quavafen.base.ext

import android.app.Application

/**
 * The app's Application base.
 */
open class AppEx : Application()
