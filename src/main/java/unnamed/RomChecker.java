package unnamed;

import android.os.Build;

import com.test.rommatch.util.RomUtils2;

/**
 * The ROM and Android version on which the fix re-reads the permission list after each result.
 */
public final class RomChecker {
    private RomChecker() {
    }

    public static boolean isTargetRom() {
        return RomUtils2.isEmui();
    }

    public static boolean isTargetVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
