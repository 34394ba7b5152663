package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * The brand names this device gives itself.
 */
public final class RomBrandList {
    private RomBrandList() {
    }

    public static List<String> getBrands() {
        List<String> brands = new ArrayList<>();
        brands.add(Build.BRAND);
        brands.add(Build.MANUFACTURER);
        return brands;
    }
}
