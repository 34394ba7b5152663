/*
 * Finishes the given activity whenever the observed integer value changes.
 */
package com.quavafen.callshow.main.ad

import androidx.lifecycle.Observer

class FinishActivityObserver(private val activity: BackPressFlowAdActivity) : Observer<Int> {

    override fun onChanged(t: Int) {
        activity.finish()
    }

}
