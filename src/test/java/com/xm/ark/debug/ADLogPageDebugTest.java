package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ADLogPageDebugTest {

    // The log page has one switch per log category; a switch turns its category's SDK log on and off.
    @Test
    public void logSwitchTurnsItsCategoryOnAndOff() {
        Application application = RuntimeEnvironment.getApplication();
        Utils.init(application);
        LogManagement.getInstance().initEnableLog(LogConfigStore.getEnabledConfigs());
        List<Object> items = new ADLogPageDebug().getItems();
        assertEquals(LogConfigE.values().length, items.size());

        ISettingSwitch adSource = (ISettingSwitch) items.get(LogConfigE.AD_SOURCE.ordinal());
        assertTrue(adSource.defaultValue());
        adSource.onChangeValue(application, false);
        assertTrue(LogManagement.getInstance().isDisEnable(LogConfigE.AD_SOURCE.getValue()));
        assertFalse(adSource.defaultValue());
        adSource.onChangeValue(application, true);
        assertTrue(adSource.defaultValue());
    }
}
