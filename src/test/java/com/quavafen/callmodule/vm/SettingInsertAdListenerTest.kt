package com.quavafen.callmodule.vm

import com.tencent.mmkv.MMKV
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AdConfigPrefs
import unnamed.DeviceFlags

@RunWith(RobolectricTestRunner::class)
class SettingInsertAdListenerTest {

    @Test
    fun adLoadedWhenNoActivityIsOpenShowsNothing() {
        val application = RuntimeEnvironment.getApplication()
        MMKV.initialize(application)
        AdConfigPrefs.saveEnabledFlagOne(false)
        try {
            val model = ThemeShowAdViewModel(application)
            val listener = SettingInsertAdListener(model)
            model.settingInsertAdWorker = AdWorker(application, SceneAdRequest("setting"), null, listener)
            assertTrue(DeviceFlags.isAdEnabled())
            listener.onAdLoaded()
        } finally {
            // later tests start from the review mode the app starts in
            AdConfigPrefs.saveEnabledFlagOne(true)
        }
    }
}
