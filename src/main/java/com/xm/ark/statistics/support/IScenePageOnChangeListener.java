/*
 * Turns ViewPager page changes into scene lookups: subclasses supply the page info for a position
 * and the ad path, and only page selection uses them, while the scroll callbacks do nothing.
 */
package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {

    public abstract ScenePageInfo getScenePageInfo(int position);

    public abstract SceneAdPath getSceneAdPath();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ScenePageInfo scenePageInfo = getScenePageInfo(position);
        SceneAdPath sceneAdPath = getSceneAdPath();
        // When no page info exists for the selected position, handling stops here.
        if (scenePageInfo == null) {
            return;
        }
        new SceneAdPath(sceneAdPath);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
