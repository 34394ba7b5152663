package com.test.rommatch;

import android.app.Application;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.google.gson.Gson;
import com.test.rommatch.entity.MatchItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.RomPermissionLoader;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RomPermissionMatchTest {

    // feature keys and conditions are hidden strings ("" at run time): such an item checks the device model
    @Test
    public void matchItemAppliesOnlyToTheModelItNames() {
        String item = "{\"feature_items\":[{\"key\":\"\",\"condition\":\"\",\"value\":\"%s\"}],"
                + "\"permissions\":[1],\"allpermissions\":[1,2]}";
        assertTrue(RomPermissionLoader.matchesDevice(new Gson().fromJson(String.format(item, Build.MODEL), MatchItem.class)));
        assertFalse(RomPermissionLoader.matchesDevice(new Gson().fromJson(String.format(item, "other"), MatchItem.class)));
    }
}
