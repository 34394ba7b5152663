package com.quavafen.callmodule.ui.dialog

interface DialogClickListen {
    fun reload()
}
