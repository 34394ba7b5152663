package com.quavafen.callmodule.ui.fragment

import com.test.rommatch.util.RomMatchHelper

private class RequestNormalPermissionByNewUser(
    private val isAuto: Boolean,
    private val fragment: ThemeShowFragment
) : () -> Unit {

    override fun invoke() {
        requestPermission()
    }

    fun requestPermission() {
        if (isAuto) {
            RomMatchHelper.getInstance()
                .requestPermissionFromFragment(
                    fragment,
                    1555,
                    true
                )
        } else {
            RomMatchHelper.getInstance()
                .requestPermissionFromFragment(
                    fragment,
                    100,
                    false
                )
        }
    }
}
