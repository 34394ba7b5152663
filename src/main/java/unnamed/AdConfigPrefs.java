/*
 * Keeps a few ad-related settings as static state, some only in memory and some persisted through
 * MmkvUtils under keys that StringDecoder builds when the class loads. The in-memory fields and
 * the stored values for the same topic are separate: a save method writes only the target its code
 * names, so a later read of the other side does not reflect it. The string value is the only one
 * that is written to memory and storage together, and it is read back lazily. The flag-two state
 * is also read back lazily.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.utils.MmkvUtils;

public class AdConfigPrefs {

    /**
     * Storage key for the persisted flag read by isStoredFlagOne; the in-memory flagOne field is
     * never written under it.
     */
    private static final String keyFlagOne = StringDecoder.decode("");
    private static String keyCachedValue = StringDecoder.decode("");

    /**
     * Writes storage only, so isFlagOne keeps returning the old in-memory value until setFlagOne
     * is called.
     */
    public static void saveFlagOne(boolean flag) {
        MmkvUtils.putBoolean(keyFlagOne, flag);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static boolean isStoredFlagOne() {
        boolean stored = MmkvUtils.getBoolean(keyFlagOne, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return stored;
    }

    /**
     * Memory is set before storage so that getCachedValue can return a non-empty value straight
     * from the field without touching MmkvUtils.
     */
    public static void saveCachedValue(String value) {
        cachedValue = value;
        MmkvUtils.putString(keyCachedValue,cachedValue);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    private static String cachedValue;

    /**
     * Memory only: the value is lost when the process restarts, and saveFlagOne does not change
     * it.
     */
    public static void setFlagOne(boolean flagOne) {
        AdConfigPrefs.flagOne = flagOne;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 内存缓存
     */
    private static boolean flagOne;

    /**
     * 是否还需要从本地读取
     */
    private static boolean enabledFlagOne = true;

    /**
     * 缓存
     */
    public static boolean isFlagOne() {
        // Reads only the in-memory field, which defaults to false.
        boolean value = flagOne;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 从本地中获取缓存的值
     */
    public static String getCachedValue() {
        // Fast path: any non-empty value already in memory wins over storage.
        if (!TextUtils.isEmpty(cachedValue)) {
            String value = cachedValue;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return value;
        }
        // 从本地获取
        if (enabledFlagOne) {
            // Storage is read at most once per process because the gate is cleared right after.
            // For example, if storage holds "" on the first call, every later call returns ""
            // until saveCachedValue sets a value.
            cachedValue = MmkvUtils.getString(keyCachedValue, "");
            enabledFlagOne = false;
        }
        String value = cachedValue;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }
    private static boolean flagTwo;

    private static boolean enabledFlagTwo = false;

    private static String keyFlagTwo = StringDecoder.decode("");

    public static void saveEnabledFlagTwo(boolean flag) {
        enabledFlagTwo = flag;
        MmkvUtils.putBoolean(keyFlagTwo, flag);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Storage is consulted only while the memory copy is false, so once true is seen it sticks.
     * saveEnabledFlagTwo(false) clears memory again, and the next read then goes back to storage.
     */
    public static boolean isStoredFlagTwo() {
        if (!enabledFlagTwo) {
            enabledFlagTwo = MmkvUtils.getBoolean(keyFlagTwo, false);
        }
        boolean value = enabledFlagTwo;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public static boolean isFlagTwo() {
        boolean value = flagTwo;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * Sets enabledFlagThree to the argument but always sets flagTwo to true, whatever flag is.
     * Nothing shown sets flagTwo back to false.
     */
    public static void saveEnabledFlagOne(boolean flag) {
        enabledFlagThree = flag;
        flagTwo = true;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private static boolean enabledFlagThree = true;

    private static String keyFlagThree = StringDecoder.decode("");

    /**
     * Persists under keyFlagThree only; enabledFlagThree in memory is unaffected, and
     * isEnabledFlagThree keeps its own value (true by default).
     */
    public static void saveFlagThree(boolean flag) {
        MmkvUtils.putBoolean(keyFlagThree, flag);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static boolean isStoredFlagThree() {
        boolean stored = MmkvUtils.getBoolean(keyFlagThree, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return stored;
    }

    public static boolean isEnabledFlagThree() {
        boolean value = enabledFlagThree;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

}
