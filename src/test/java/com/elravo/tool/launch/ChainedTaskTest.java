package com.elravo.tool.launch;

import android.app.Application;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfigPrefs;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChainedTaskTest {

    @Test
    public void clearsLaunchPrefsBeforeRunningTheNextTask() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AdConfigPrefs.saveFlagThree(true);
        AdConfigPrefs.saveCachedValue("paid");
        List<String> order = new ArrayList<>();
        new ChainedTask(() ->
                order.add("next:" + AdConfigPrefs.getCachedValue() + ":" + AdConfigPrefs.isStoredFlagThree())).onComplete();
        assertEquals("[next::false]", order.toString());
    }
}
