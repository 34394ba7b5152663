package com.xm.ark.adcore.base.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.R;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DayRewardDialogTest {

    // Awards still to earn: the progress page; none left: the recommend page. Close dismisses either.
    @Test
    public void pageFollowsTheAwardsLeftAndCloseDismisses() {
        Utils.init(RuntimeEnvironment.getApplication());
        // Done at SDK start: the recommend page loads its banner through the image loader.
        ImageOptionUtils.initImageLoaderConfig(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        bean.setUsableAwardCount(2);
        bean.setTotalAward(100);
        bean.setTodayAward(40);
        DayRewardDialog progress = new DayRewardDialog(activity, bean, true, null);
        progress.show();
        DayRewardProgressBar bar = progress.findViewById(R.id.reward_progress);
        assertNotNull(bar);
        assertTrue(bar.getProgress() == 40 && bar.getMax() == 100);
        progress.findViewById(R.id.close_btn).performClick();
        assertFalse(progress.isShowing());

        bean.setUsableAwardCount(0);
        DayRewardDialog done = new DayRewardDialog(activity, bean, false, null);
        done.show();
        assertNull(done.findViewById(R.id.reward_progress));
        assertNotNull(done.findViewById(R.id.banner));
        done.findViewById(R.id.close_btn).performClick();
        assertFalse(done.isShowing());
    }
}
