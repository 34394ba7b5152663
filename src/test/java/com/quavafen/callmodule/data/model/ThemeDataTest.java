package com.quavafen.callmodule.data.model;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeDataTest {

    @Test
    public void cloneKeepsTheGalleryPictures() {
        ThemeData theme = new ThemeData();
        theme.setPicUrlList(new String[]{"a.jpg", "b.jpg"});
        assertArrayEquals(new String[]{"a.jpg", "b.jpg"}, theme.clone().getPicUrlList());
    }
}
