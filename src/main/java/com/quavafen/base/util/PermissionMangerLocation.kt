/*
 * Supplies the fine and coarse location permission names. invoke delegates to locationPermissions
 * and returns that list as it is.
 */
package com.quavafen.base.util

import android.os.Build

object PermissionMangerLocation {

    operator fun invoke(): MutableList<String> {
        val list = locationPermissions()
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return list
    }

    fun locationPermissions(): MutableList<String> {
        // A new mutable list is built on every call, so a caller that changes it does not affect
        // later calls.
        val list = mutableListOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return list
    }
}
