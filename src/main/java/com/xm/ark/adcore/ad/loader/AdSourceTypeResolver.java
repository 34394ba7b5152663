package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.AlwaysReadyAdSource;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * 按广告源类型和广告类型查找对应的 AdSourceType
 */
public class AdSourceTypeResolver {

    /**
     * Public and mutable. The static block below fills it, and as a plain HashMap it gives no
     * thread safety for any writes made after class loading.
     */
    public static final Map<String, Map<Integer, AdSourceType>> adTypeMapsBySource = new HashMap<>();

    static {
        // One variable is reused for every inner table. Each new HashMap is put into the outer map
        // before its entries are added, which works because the outer map holds that same
        // reference.
        Map<Integer, AdSourceType> adTypeMap;

        adTypeMap = new HashMap<>();
        // Each inner table is stored under a key from StringDecoder.decode. If two such keys
        // compare equal, HashMap.put keeps only the later table for that key.
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            // Several ad types can share one result: here 3, 5 and 7 all resolve to FEED, while 4
            // has no entry and so resolves to OTHER.
            adTypeMap.put(3, AdSourceType.FEED);
            adTypeMap.put(5, AdSourceType.FEED);
            adTypeMap.put(6, AdSourceType.REWARD_VIDEO);
            adTypeMap.put(7, AdSourceType.FEED);
            adTypeMap.put(8, AdSourceType.SPLASH);
            adTypeMap.put(9, AdSourceType.INTERACTION);
            adTypeMap.put(10, AdSourceType.BANNER);
            adTypeMap.put(11, AdSourceType.INTERACTION);
            adTypeMap.put(12, AdSourceType.FULL_VIDEO);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            // The numbering differs from the previous table: 5 is FULL_VIDEO here but FEED above,
            // and 1, 6, 12 and 15 all give INTERACTION.
            adTypeMap.put(1, AdSourceType.INTERACTION);
            adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
            adTypeMap.put(4, AdSourceType.FEED);
            adTypeMap.put(5, AdSourceType.FULL_VIDEO);
            adTypeMap.put(6, AdSourceType.INTERACTION);
            adTypeMap.put(7, AdSourceType.SPLASH);
            adTypeMap.put(8, AdSourceType.FEED);
            adTypeMap.put(12, AdSourceType.INTERACTION);
            adTypeMap.put(15, AdSourceType.INTERACTION);
            adTypeMap.put(16, AdSourceType.FEED);
            adTypeMap.put(17, AdSourceType.FEED);
            adTypeMap.put(20, AdSourceType.BANNER);
            adTypeMap.put(21, AdSourceType.BANNER);
            adTypeMap.put(23, AdSourceType.BANNER);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            // Entry order does not matter in a HashMap; 9 is listed before 4, yet both resolve to
            // FEED, as do 3 and 5.
            adTypeMap.put(2, AdSourceType.SPLASH);
            adTypeMap.put(3, AdSourceType.FEED);
            adTypeMap.put(9, AdSourceType.FEED);
            adTypeMap.put(4, AdSourceType.FEED);
            adTypeMap.put(5, AdSourceType.FEED);
            adTypeMap.put(6, AdSourceType.REWARD_VIDEO);
            adTypeMap.put(7, AdSourceType.BANNER);
            adTypeMap.put(8, AdSourceType.INTERACTION);
            adTypeMap.put(10, AdSourceType.INTERACTION);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            // In this table ad types 3 and 7 both resolve to INTERACTION, and anything above 7
            // resolves to OTHER.
            adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
            adTypeMap.put(2, AdSourceType.FEED);
            adTypeMap.put(3, AdSourceType.INTERACTION);
            adTypeMap.put(4, AdSourceType.BANNER);
            adTypeMap.put(5, AdSourceType.FULL_VIDEO);
            adTypeMap.put(6, AdSourceType.SPLASH);
            adTypeMap.put(7, AdSourceType.INTERACTION);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            // Single-entry table: only ad type 1 resolves, to FEED, and every other ad type for
            // this source gives OTHER.
            adTypeMap.put(1, AdSourceType.FEED);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            adTypeMap.put(1, AdSourceType.SPLASH);
            adTypeMap.put(2, AdSourceType.FEED);
            adTypeMap.put(3, AdSourceType.INTERACTION);
            adTypeMap.put(4, AdSourceType.REWARD_VIDEO);
            adTypeMap.put(5, AdSourceType.FULL_VIDEO);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            adTypeMap.put(1, AdSourceType.BANNER);
            adTypeMap.put(2, AdSourceType.FEED);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
            // An explicit OTHER entry gives the same result as a missing key, since
            // resolveAdSourceType turns a miss into OTHER as well.
            adTypeMap.put(2, AdSourceType.OTHER);
            adTypeMap.put(3, AdSourceType.FEED);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            // Here 1 and 6 both resolve to REWARD_VIDEO and both 2 and 5 resolve to OTHER.
            adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
            adTypeMap.put(2, AdSourceType.OTHER);
            adTypeMap.put(3, AdSourceType.FEED);
            adTypeMap.put(4, AdSourceType.INTERACTION);
            adTypeMap.put(5, AdSourceType.OTHER);
            adTypeMap.put(6, AdSourceType.REWARD_VIDEO);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            adTypeMap.put(1, AdSourceType.FEED);
            adTypeMap.put(2, AdSourceType.INTERACTION);
            adTypeMap.put(3, AdSourceType.FEED);
            adTypeMap.put(4, AdSourceType.SPLASH);
            adTypeMap.put(5, AdSourceType.REWARD_VIDEO);
            adTypeMap.put(6, AdSourceType.FULL_VIDEO);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            // Ad types 1 and 4 both resolve to REWARD_VIDEO. Key 6 is inserted after 7, which has
            // no effect on lookup.
            adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
            adTypeMap.put(2, AdSourceType.FEED);
            adTypeMap.put(3, AdSourceType.INTERACTION);
            adTypeMap.put(4, AdSourceType.REWARD_VIDEO);
            adTypeMap.put(5, AdSourceType.FEED);
            adTypeMap.put(7, AdSourceType.BANNER);
            adTypeMap.put(6, AdSourceType.SPLASH);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            // Ad types 3, 4 and 5 all resolve to FEED in this table, and 6 is mapped to OTHER.
            adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
            adTypeMap.put(2, AdSourceType.FULL_VIDEO);
            adTypeMap.put(3, AdSourceType.FEED);
            adTypeMap.put(4, AdSourceType.FEED);
            adTypeMap.put(5, AdSourceType.FEED);
            adTypeMap.put(6, AdSourceType.OTHER);
            adTypeMap.put(7, AdSourceType.SPLASH);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
            adTypeMap.put(2, AdSourceType.INTERACTION);
            adTypeMap.put(3, AdSourceType.FEED);
            adTypeMap.put(4, AdSourceType.INTERACTION);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            adTypeMap.put(1, AdSourceType.BANNER);
            adTypeMap.put(2, AdSourceType.SPLASH);
            adTypeMap.put(3, AdSourceType.INTERACTION);
            adTypeMap.put(4, AdSourceType.FEED);
            adTypeMap.put(5, AdSourceType.REWARD_VIDEO);
            adTypeMap.put(6, AdSourceType.FULL_VIDEO);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            adTypeMap.put(1, AdSourceType.SPLASH);
            adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
            adTypeMap.put(4, AdSourceType.INTERACTION);
            adTypeMap.put(3, AdSourceType.FEED);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            adTypeMap.put(1, AdSourceType.SPLASH);
            adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
            adTypeMap.put(3, AdSourceType.FULL_VIDEO);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            adTypeMap.put(1, AdSourceType.FEED);
            adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
            adTypeMap.put(3, AdSourceType.INTERACTION);
            adTypeMap.put(4, AdSourceType.SPLASH);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            // Only ad type 1 resolves here, to REWARD_VIDEO.
            adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            // Only ad type 1 resolves here, to SPLASH; for this source a loader with ad type 2
            // gets OTHER.
            adTypeMap.put(1, AdSourceType.SPLASH);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            adTypeMap.put(1, AdSourceType.SPLASH);
            adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
            adTypeMap.put(3, AdSourceType.FULL_VIDEO);
            adTypeMap.put(4, AdSourceType.INTERACTION);
            adTypeMap.put(5, AdSourceType.BANNER);
            adTypeMap.put(6, AdSourceType.FEED);
            adTypeMap.put(7, AdSourceType.INTERACTION);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
            // Keys need not be contiguous: only 1, 6 and 8 map here, so ad types 2 to 5 and 7 give
            // OTHER.
            adTypeMap.put(8, AdSourceType.FEED);
            adTypeMap.put(6, AdSourceType.FEED);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            adTypeMap.put(1, AdSourceType.SPLASH);
            adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
            adTypeMap.put(4, AdSourceType.INTERACTION);
            adTypeMap.put(5, AdSourceType.BANNER);
            adTypeMap.put(8, AdSourceType.FEED);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            // Ad types 4 and 12 both give INTERACTION, and 8 and 9 both give FEED. Missing values
            // such as 3 give OTHER.
            adTypeMap.put(1, AdSourceType.SPLASH);
            adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
            adTypeMap.put(4, AdSourceType.INTERACTION);
            adTypeMap.put(8, AdSourceType.FEED);
            adTypeMap.put(9, AdSourceType.FEED);
            adTypeMap.put(12, AdSourceType.INTERACTION);
        }

        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
        {
            adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
            adTypeMap.put(4, AdSourceType.INTERACTION);
            adTypeMap.put(1, AdSourceType.SPLASH);
        }

        // This last table is registered but never filled, so a loader whose source type matches
        // its key always resolves to OTHER.
        adTypeMap = new HashMap<>();
        adTypeMapsBySource.put(StringDecoder.decode(""), adTypeMap);
    }

    /**
     * Example: a loader whose source type matches the first table and whose getAdType() returns 6
     * gets REWARD_VIDEO. With ad type 4 the inner lookup returns null, and the result is OTHER.
     */
    public static AdSourceType resolveAdSourceType(AdLoader adLoader) {
        AdSourceType type = null;
        AdSource source = adLoader.getSource();
        // A missing source or the placeholder AlwaysReadyAdSource skips the table lookup entirely.
        // BaseSourceAdLoader installs that placeholder when it is built without a source, so such
        // loaders resolve to OTHER.
        if (source != null &&
                !(source instanceof AlwaysReadyAdSource)) {
            // A source type with no registered table leaves adTypeMap null and falls through to
            // OTHER.
            Map<Integer, AdSourceType> adTypeMap = adTypeMapsBySource.get(adLoader.getSource().getSourceType());
            if (adTypeMap != null) {
                // An ad type absent from the inner table leaves type null here.
                type = adTypeMap.get(adLoader.getAdType());
            }
        }
        // This is the single fallback point: a null from any earlier step becomes OTHER.
        if (type == null) {
            type = AdSourceType.OTHER;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }
}
