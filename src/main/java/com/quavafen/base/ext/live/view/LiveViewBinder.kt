/*
 * Declares the generic base for binders that pair a value type T with a View subtype V.
 */
package com.quavafen.base.ext.live.view

import android.view.View

abstract class LiveViewBinder<T, V : View>
