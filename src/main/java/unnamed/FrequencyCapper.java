/*
 * Limits ad loads by remembering, per calendar day, which ad positions have had a given event and
 * then refusing some later loads. configure must run first: until it gets a non-empty id list,
 * hasRules stays false and both reporting methods return at once. reportEvent adds a position to
 * shownAdIds on event 20001 whose info equals tagKey and removes it on any other event, while
 * reportStart checks taskKey against that set and returns 5 to intercept with probability
 * interceptPercent, or 0 otherwise. Both methods clear the set when the day of the month changes.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class FrequencyCapper implements StatisticsReporter {
    /**
     * Cleared by resetDailyIfNeeded, so entries last only until the day of the month changes.
     */
    private Set<String> shownAdIds = new HashSet<>();
    /**
     * -1 means no day has been seen yet, so the first call only records the day.
     */
    private int lastDay = -1;

    private final String tagKey = StringDecoder.decode("");
    private boolean hasRules = false;

    private List<String> allowedAdIds;
    private int interceptPercent;

    // Clears the recorded ad ids when the day of month changes.
    private void resetDailyIfNeeded() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Only the day of the month is compared; for example lastDay 14 and today 15 clears the
        // set, but if no call happens between the 3rd of one month and the 3rd of the next, the
        // set is kept.
        if (lastDay == -1) {
            lastDay = day;
        } else if (lastDay != day) {
            shownAdIds.clear();
            lastDay = day;
        }


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    public void configure(int percentage, List<String> adIds) {
        interceptPercent = percentage;
        allowedAdIds = adIds;
        // A null or empty list leaves the capper inactive, whatever the percentage.
        hasRules = adIds != null && adIds.size() > 0;

        String adIdsStr = (adIds != null ? adIds.toString() : StringDecoder.decode(""));
        AnalyticsManager.getInstance().log(StringDecoder.decode(""), StringDecoder.decode("")

                + percentage + StringDecoder.decode("")

                + adIdsStr + StringDecoder.decode("")

                + StringDecoder.decode(hasRules?"":"")
                + StringDecoder.decode(""));



        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
    }

    @Override
    public void reportEvent(String taskKey, String adPosition, String adType, int eventCode, String eventInfo) {
        if (!hasRules) {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
            }
            return;
        }

        if (!StringDecoder.decode("").equals(adType)) {
            for (int i = 0; i < 10; i++) {
                continue;
            }
            return;
        }

        resetDailyIfNeeded();

        // Only event 20001 with matching info adds the position; any other event for a recorded
        // position removes it, so the next such event must come again before loads are capped.
        if (eventCode == 20001 && tagKey.equals(eventInfo)) {
            if (shownAdIds.add(adPosition)) {
                AnalyticsManager.getInstance().log(StringDecoder.decode(""), StringDecoder.decode("") + adPosition + "   " + taskKey);
            }
        } else {
            if (shownAdIds.remove(adPosition)) {
                AnalyticsManager.getInstance().log(StringDecoder.decode(""), StringDecoder.decode("") + adPosition + "   " + taskKey + eventCode + "  " + eventInfo);
            }

        }


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    @Override
    public void reportError(String taskKey, String adType, String eventInfo) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    @Override
    public int reportStart(String taskKey, String adType, String adPosition, boolean forceLoad, boolean preloadMode) {
        if (!hasRules) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return 0;
        }

        if (!StringDecoder.decode("").equals(adType)) {
            for (int i = 0; i < 10; i++) {
                continue;
            }
            return 0;
        }
        // Forced and preloading requests are never intercepted.
        if (forceLoad || preloadMode) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return 0;
        }


        // Only positions in the configured list are capped; an empty position or one not in the
        // list returns 0.
        if (TextUtils.isEmpty(adPosition) || allowedAdIds == null || !allowedAdIds.contains(adPosition)) {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
            }
            return 0;
        }

        resetDailyIfNeeded();

        if (shownAdIds.contains(taskKey)) {
            // nextInt(100) gives 0 to 99, so with interceptPercent 30 the values 0 to 29
            // intercept, about 30 in 100 calls; 0 never intercepts and 100 or more always does.
            if (new Random().nextInt(100) < interceptPercent) {
                AnalyticsManager.getInstance().log(StringDecoder.decode(""), StringDecoder.decode("") + taskKey);

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
                return 5;
            } else {
                AnalyticsManager.getInstance().log(StringDecoder.decode(""), StringDecoder.decode("") + taskKey);


            }

        }


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }

        return 0;
    }
}
