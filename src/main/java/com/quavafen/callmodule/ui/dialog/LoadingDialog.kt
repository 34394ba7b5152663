/*
 * A loading dialog sized to wrap its content over a light dim, with an optional title and an
 * optional background. It starts its loading animation in init. On dismiss it stops the animation,
 * and it only closes the window while the owning activity is still alive.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import callshow.common.view.LoadingView
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

class LoadingDialog(
    activity: Activity, private val loadingText: String, private val showBackground: Boolean
) : AppCompatDialog(activity) {

    /**
     * Kept so that dismiss can check whether the owning activity is destroyed or finishing.
     */
    val activity: Activity = activity
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    /**
     * Assigned in init. dismiss checks isInitialized because it can be called before init has run.
     */
    private lateinit var loadingView: LoadingView

    override fun getLayout(): Int {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return R.layout.dialog_call_load
    }

    override fun getDialogWidth(): Int {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogHeight(): Int {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun init(view: View) {
        // A dim of 0.2 darkens the screen behind the dialog only slightly.
        window?.setDimAmount(0.2f)
        loadingView = view.findViewById(R.id.loading_view)
        val title = view.findViewById<TextView>(R.id.dialog_video_loading_title)
        // An empty string leaves the title text from the layout unchanged.
        if (loadingText.isNotEmpty()) title.text = loadingText
        if (showBackground) {
            loadingView.setBackgroundResource(R.drawable.bg_dialog_loading)
        }
        loadingView.startLoading()
    }

    override fun dismiss() {
        // The animation is stopped first, even when the activity check below then skips closing
        // the window.
        if (::loadingView.isInitialized) loadingView.stopLoading()

        // Dismissing is attempted only while the activity is alive. Any exception from the dismiss
        // is caught and printed, so it does not crash the caller.
        if (!activity.isDestroyed && !activity.isFinishing) {
            try {
                super.dismiss()
            } catch (e: Exception) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                e.printStackTrace()
            }
            for (i in 0 until 10) {
            }
            return
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

}
