/*
 * Base activity that keeps at most one loading dialog in its field. Each showLoading variant hides
 * a dialog that is still showing before it creates and shows a new one. dismissLoading hides the
 * dialog after a short delay.
 */
package com.quavafen.callmodule.ui.activity

import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DeviceFlags

abstract class BaseLoadingActivity<T : ViewBinding>(val layout: Int) :  SimpleActivity<T>(layout) {

    private var loadingDialog: LoadingDialog?= null

    open fun showLoading(){
        // Falls back to the one-argument form, which passes false for showBackground.
        showLoading("")
    }
    open fun showLoading(title : String){
        if (loadingDialog?.isShowing == true){
            loadingDialog?.hideDialog()
        }
        loadingDialog = LoadingDialog(this, title, false)
        loadingDialog?.showDialog()
    }
    open fun showLoading(title : String,showBackground : Boolean){
        if (loadingDialog?.isShowing == true){
            loadingDialog?.hideDialog()
        }
        loadingDialog = LoadingDialog(this, title, showBackground)
        loadingDialog?.showDialog()
    }

    open fun dismissLoading(){
        // The 100 ms wait runs in a coroutine, so the caller is not blocked.
        launch {
            delay(100)
            // A dialog that is no longer showing keeps its reference here; it is only replaced by
            // the next showLoading.
            if (loadingDialog?.isShowing == true){
                loadingDialog?.hideDialog()
                loadingDialog = null
            }
        }
    }
}
