package com.test.rommatch.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.test.rommatch.bean.BaseModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.HandlerWrapper;

/**
 * A reply that is not JSON of the expected type reaches the listener as an empty answer.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonParseTaskTest {

    @Test
    public void malformedReplyAnswersTheListenerEmpty() {
        List<Object> answers = new ArrayList<>();
        new JsonParseTask(answers::add, "{not json", BaseModel.class).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        assertEquals(null, ((HandlerWrapper<?>) answers.get(0)).getOrDefault(null));
    }
}
