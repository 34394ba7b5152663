/*
 * Adapts Animation.AnimationListener with empty callbacks, so a subclass such as the one in
 * CommonRewardGiftView can override only onAnimationEnd and skip the start and repeat events.
 */
package com.xm.ark.support.views.others;

import android.os.Build;
import android.view.animation.Animation;

public class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
