/*
 * Adapts the download flow to SettingCallShowManager: each emitted file, or null, is passed with
 * the activity and callback to applyVideoRingtone.
 */
package com.quavafen.callmodule.guide

import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class VideoFileCollector(private val activity: FragmentActivity, private val callback: (Boolean) -> Unit) :
    FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        SettingCallShowManager.applyVideoRingtone(activity,value,callback)
    }
}
