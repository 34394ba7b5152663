package com.xm.ark.adcore.ad.view.banner_render;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvancedBannerRenderTest {

    // a wide view (2:1) in a 1080 px wide container: the container takes the view's ratio once the view is measured
    @Test
    public void containerFollowsViewMeasuredAfterFirstLayoutPass() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        container.layout(0, 0, 1080, 300);
        View advancedView = new View(context);
        container.addView(advancedView);
        new AdvancedBannerRender(container).tryAndShow(advancedView);

        // first layout pass: the view has its width, its height is not known yet
        advancedView.layout(0, 0, 1080, 0);
        advancedView.getViewTreeObserver().dispatchOnGlobalLayout();
        advancedView.layout(0, 0, 1080, 540);
        advancedView.getViewTreeObserver().dispatchOnGlobalLayout();

        assertEquals(540, container.getLayoutParams().height);
    }
}
