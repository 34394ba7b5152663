/*
 * Keeps one shared counter that gates block. Calls one through ten only raise clickCount from 0 to
 * 10. The eleventh call resets the counter to 0 and runs block, so block fires on every eleventh
 * call.
 */
package com.quavafen.base.util

object ClickThrottle {

    private var clickCount = 0

    // Counts calls and runs block once the count has reached 10, then starts over
    fun throttle(block: () -> Unit) {
        val currentTimeMillis = System.currentTimeMillis()
        var count = clickCount
        if (count != 0) {
            if (count != 10) {
                count++
                clickCount = count
            } else {
                // The reset comes before block runs, so the counter is back at 0 even if block
                // throws.
                clickCount = 0
                if (currentTimeMillis - currentTimeMillis < 2000L) {
                    block()
                } else {
                    clickCount = 0
                }
            }
        } else {
            count++
            clickCount = count
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
