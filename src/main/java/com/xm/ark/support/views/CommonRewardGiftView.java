/*
 * Shows a full-screen overlay that dims the screen and centers a 228 dp square gift layout. It
 * stays hidden until openGiftAnimation starts an animation on each of five images and makes the
 * overlay visible. When the left-top coin animation ends, the method tells the caller's listener
 * and hides the overlay again, so the view can be played more than once.
 */
package com.xm.ark.support.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.views.others.SimpleAnimationListener;

public class CommonRewardGiftView extends RelativeLayout {

    public CommonRewardGiftView(Context context) {
        this(context, null);
    }

    /**
     * Starts GONE so nothing shows before openGiftAnimation. The layout is inflated without
     * attaching so that it can be added with its own fixed-size, centered params.
     */
    public CommonRewardGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.scenesdk_common_get_gift_layout, this, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The fixed 228 dp sizes replace the WRAP_CONTENT values given to the constructor, so the
        // gift art always gets the same square.
        layoutParams.width = PxUtils.dip2px(228f);
        layoutParams.height = PxUtils.dip2px(228f);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(view, layoutParams);
        // ARGB value: alpha 0x88 (136 of 255, about 53% opaque) over black, which dims whatever
        // lies behind the overlay.
        setBackgroundColor(0x88000000);
    }

    /**
     * All five image ids must exist in the inflated layout, or findViewById returns null and
     * startAnimation throws; animationListener may be null.
     */
    public void openGiftAnimation(final IAnimationListener animationListener) {
        ImageView bgImg = (ImageView) findViewById(R.id.scene_ad_sdk_gift_anim_bg);
        bgImg.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_bg));
        ImageView giftImg = (ImageView) findViewById(R.id.scene_ad_sdk_gift_anim_gift);
        giftImg.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_gift));
        ImageView bigCoinImg = (ImageView) findViewById(R.id.scene_ad_sdk_gift_anim_big_coin);
        bigCoinImg.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_big_coin));
        ImageView leftCoinImg = (ImageView) findViewById(R.id.scene_ad_sdk_gift_anim_left_top_coin);
        Animation leftCoinAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_left_top_coin);
        leftCoinImg.startAnimation(leftCoinAnimation);
        // Only this animation decides completion. If another image animates longer, it stops being
        // seen once the overlay is set to GONE.
        leftCoinAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (animationListener != null) {
                    animationListener.onEnd();
                }
                setVisibility(GONE);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        ImageView rightCoinImg = (ImageView) findViewById(R.id.scene_ad_sdk_gift_anim_right_top_coin);
        Animation rightCoinAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_right_top_coin);
        rightCoinImg.startAnimation(rightCoinAnimation);
        setVisibility(VISIBLE);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Called from Animation.AnimationListener.onAnimationEnd, on the UI thread, just before the
     * overlay hides.
     */
    public interface IAnimationListener {

        void onEnd();

    }
}
