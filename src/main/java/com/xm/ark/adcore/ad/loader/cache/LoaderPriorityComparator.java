/*
 * Orders cache entries against a target scene id and ad position id. Entries whose loader matches
 * the scene come first, then those matching the position, and within each tier the earlier cache
 * time comes first.
 */
package com.xm.ark.adcore.ad.loader.cache;

import java.util.Comparator;

/**
 * 广告排序规则：
 * 场景ID相同的排在前面；
 * 场景ID都不相同时，广告位ID相同的排在前面；
 * 同一级别内按缓存时间先后排序。
 */
// 缓存对象比较器
public final class LoaderPriorityComparator implements Comparator<CacheEntry> {
    public final String sceneAdId;
    public final String adPosId;

    public LoaderPriorityComparator(String sceneAdId, String adPosId) {
        this.sceneAdId = sceneAdId;
        this.adPosId = adPosId;
    }

    @Override
    public int compare(CacheEntry o1, CacheEntry o2) {
        String targetSceneAdId = this.sceneAdId;
        String targetAdPosId = this.adPosId;
        boolean firstSameScene = o1.loader.getSceneAdId().equals(targetSceneAdId);
        boolean secondSameScene = o2.loader.getSceneAdId().equals(targetSceneAdId);
        // Scene ids are compared by calling equals on the loader's value, while position ids are
        // null-checked first, so a null ad position id simply counts as no match.
        boolean firstSamePos = o1.loader.getAdPosId() != null && o1.loader.getAdPosId().equals(targetAdPosId);
        boolean secondSamePos = o2.loader.getAdPosId() != null && o2.loader.getAdPosId().equals(targetAdPosId);
        boolean firstBefore;
        if (firstSameScene && secondSameScene) {
            firstBefore = o1.getCacheTime() < o2.getCacheTime();
        } else if (firstSameScene) {
            firstBefore = true;
        } else if (secondSameScene) {
            firstBefore = false;
        } else if (firstSamePos && secondSamePos) {
            firstBefore = o1.getCacheTime() < o2.getCacheTime();
        } else if (firstSamePos) {
            firstBefore = true;
        } else if (secondSamePos) {
            firstBefore = false;
        } else {
            firstBefore = o1.getCacheTime() < o2.getCacheTime();
        }

        // Only -1 or 1 is returned. Equal cache times give 1, so of two entries cached at the same
        // moment the second argument sorts first. For example, with target scene "A", o1 in scene
        // "B" with a matching position and o2 in scene "C" without one gives -1.
        return firstBefore ? -1 : 1;
    }
}
