package com.xm.ark.deviceActivate;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdHolder;
import unnamed.LaunchFlow;

@RunWith(RobolectricTestRunner.class)
public class DeviceActivateManager2Test {

    // The ConnectivityManager is asked for under a hidden name: the network counts as down.
    @Test
    public void activateWithoutNetworkAnswersMinusOne() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Utils.init(application);
        List<DeviceActivateBean> results = new ArrayList<>();
        DeviceActivateManager2.getInstance().activate(1, new AdHolder(new LaunchFlow() {
            @Override
            public void handleActivation(DeviceActivateBean bean) {
                results.add(bean);
            }

            @Override
            public void onStatusChanged(boolean success) {
            }
        }));
        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).code);
    }
}
