/*
 * Shows a permission guide screen. The guide panel shows the app's name and version. Tapping
 * either of its open controls swaps it for a bottom guide panel, and tapping that panel closes the
 * activity. Each tap is reported through the analytics helper after the screen has changed. The
 * binding is created in onCreate, and showBottomGuideView relies on it.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.DialogFloatPermissionBinding
import com.quavafen.callshow.StringDecoder

class PermissionFloatDialog : AppCompatActivity() {

    companion object {
        /**
         * The new-task flag lets callers that are not activities, such as a service or the
         * application context, launch this screen.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, PermissionFloatDialog::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }

    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogFloatPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogFloatPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutPermissionGuide.tvAppName.text = AppUtils.getAppName()
        binding.layoutPermissionGuide.tvAppVersion.text = StringDecoder.decode("") + AppUtils.getAppVersionName()
        // The button and the text share the same handler, so either one moves the user to the
        // bottom guide.
        binding.layoutPermissionGuide.btnOpen.setOnClickListener {
            showBottomGuideView()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        binding.layoutPermissionGuide.tvOpen.setOnClickListener {
            showBottomGuideView()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    fun showBottomGuideView() {
        // GONE, unlike INVISIBLE, also frees the panel's layout space for the bottom guide.
        binding.layoutPermissionGuide.layoutContent.setVisibility(View.GONE)
        binding.layoutBottomGuide.layoutBottom.setVisibility(View.VISIBLE)
        // Each call sets a new listener that replaces the previous one, so repeated calls still
        // leave a single close action.
        binding.layoutBottomGuide.layoutBottom.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}
