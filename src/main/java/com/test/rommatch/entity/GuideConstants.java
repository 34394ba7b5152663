package com.test.rommatch.entity;

/**
 * Intent extras and defaults of the permission guide pages.
 */
public final class GuideConstants {
    /** Whether the permission list should start its guide right away. */
    public static final String EXTRA_GUIDE_FROM = "guide_from";
    /** Result extra of the permission list: whether the caller should show its tips. */
    public static final String EXTRA_SHOW_TIPS = "show_tips";
    /** Tips text the guide page shows when the caller gives none. */
    public static final String DEFAULT_TIPS = "";
    /** Intent extra holding the data a page is opened with. */
    public static final String KEY_DATA = "data";

    private GuideConstants() {
    }
}
