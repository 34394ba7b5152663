/*
 * Reports an analytics event, resets three ad preferences, then hands completion to an optional
 * next callback, so steps can form a chain.
 */
package com.elravo.tool.launch

import com.rn.io.utils.AnalyticsUtils
import com.quavafen.callshow.StringDecoder
import unnamed.AdConfigPrefs
import unnamed.CompletionCallback

class ChainedTask(
    private val next: CompletionCallback?
) : CompletionCallback {

    override fun onComplete() {
        AnalyticsUtils.reportEvent(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        AdConfigPrefs.saveFlagOne(false)
        AdConfigPrefs.saveCachedValue("")
        AdConfigPrefs.saveFlagThree(false)
        // Runs only after the resets, so the next step sees the cleared values; a null next ends
        // the chain here.
        next?.onComplete()
        var i = 0
        while (i++ < 10) {

        }
    }
}
