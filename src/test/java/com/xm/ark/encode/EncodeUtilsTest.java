package com.xm.ark.encode;

import android.app.Application;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncodeUtilsTest {

    // The native library is not in the tree: the class still loads and each call fails the way its callers handle.
    @Test
    public void withoutNativeLibraryCallsFailAsExceptions() {
        assertEquals("", EncodeUtils.computeSign(new JSONObject()));
        try {
            AESUtils.encrypt("device-id");
            fail();
        } catch (Exception expected) {
            // callers catch Exception and carry on without the encrypted value
        }
    }
}
