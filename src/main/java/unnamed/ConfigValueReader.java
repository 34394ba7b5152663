/*
 * Reads per-product string values from small text files and caches them in static fields for the
 * life of the process. Every getter first checks the enabled flag, fixed once in the static
 * initializer from FeatureToggle, and returns an empty string when it is off. Three getters
 * delegate to readValueFromFile with a decoded key naming a file under ConfigKeys.basePath, while
 * getConfigValue reads one fixed file under external storage with the same line-matching logic
 * inline. In both paths every line starting with the current product id is split on the separator,
 * and its second field becomes the value.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.FeatureToggle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class ConfigValueReader {
    private final static String primaryKey;
    private final static String secondaryKey;
    private final static String fallbackKey;
    private static final String separator;
    /**
     * Cached results; tertiaryValue, secondaryValue and configValue are read again while null or
     * empty, but primaryValue only while null.
     */
    private static String tertiaryValue;
    private static String secondaryValue;
    private static String primaryValue;
    private static String configValue;
    /**
     * Read once at class load, so a later change in FeatureToggle is not seen by any getter here.
     */
    private static boolean enabled;
    /**
     * Built once at class load from the external storage directory plus a decoded suffix.
     */
    private static final String configFilePath;

    static {
        primaryKey = StringDecoder.decode("");
        secondaryKey = StringDecoder.decode("");
        fallbackKey = StringDecoder.decode("");
        StringDecoder.decode("");
        separator = StringDecoder.decode("");
        configFilePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");
        enabled = FeatureToggle.isEnabled();
    }

    // Returns the value stored for the current product id in the given file, or an empty string.
    private static String readValueFromFile(String key) {
        // The key is appended to ConfigKeys.basePath with no path separator added here.
        File file = new File(ConfigKeys.basePath + key);
        if (!file.exists()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // A missing file yields an empty string and is not created, unlike the file read by
            // getConfigValue.
            return "";
        }
        String result = "";

        // The product id is fetched again on each call, and every line is matched against it as a
        // prefix.
        final String prdId = ServiceRouter.getInstance().getZcService().getPrdId();
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }

        try {
            // The whole file is read and each matching line overwrites result, so the last
            // matching line wins; a line for id "123" also matches the id "12" because only the
            // prefix is checked.
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            try {
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    if (line.startsWith(prdId)) {
                        // String.split treats separator as a regular expression; fields after the
                        // second are ignored, and a line without a separator gives one element and
                        // is skipped.
                        String[] pair = line.split(separator);
                        if (pair.length >= 2) {
                            result = pair[1];
                        }
                    }
                }
            } catch (Throwable th) {
                // Closing and then rethrowing with the close failure attached as suppressed
                // mirrors try-with-resources; a rethrown Exception reaches the outer catch, which
                // prints it and keeps any value found before the failure, while an Error
                // propagates to the caller.
                try {
                    bufferedReader.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }


                throw th;
            }
            bufferedReader.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
            continue;
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return result;

    }

    public static String getTertiaryValue() {
        if (!enabled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
        // An empty result is not cached, so while the file gives nothing, each call reads it
        // again.
        if (TextUtils.isEmpty(tertiaryValue)) {
            // This getter reads the file named by secondaryKey.
            tertiaryValue = readValueFromFile(secondaryKey);
        }
        String value = tertiaryValue;
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return value;
    }

    public static String getSecondaryValue() {
        if (!enabled) {
            for (int i = 0; i < 10; i++) {
                continue;
            }
            return "";
        }
        if (TextUtils.isEmpty(secondaryValue)) {
            // This getter reads the file named by primaryKey.
            secondaryValue = readValueFromFile(primaryKey);
        }
        String value = secondaryValue;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static String getConfigValue() {

        String result = "";
        if (!enabled) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return "";
        }
        if (TextUtils.isEmpty(configValue)) {
            final String prdId = ServiceRouter.getInstance().getZcService().getPrdId();
            File file = new File(configFilePath);
            // A missing file is created with its parent directories and then read as empty; an
            // IOException here is ignored, and if creation failed the FileReader below throws and
            // the outer catch prints it.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }

            }

            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                try {
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        if (line.startsWith(prdId)) {
                            String[] config = line.split(separator);
                            if (config.length >= 2) {
                                result = config[1];
                            }
                        }
                    }
                } catch (Throwable th) {
                    try {
                        bufferedReader.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }


                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }


                    throw th;
                }
                bufferedReader.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Stored even when empty, but the isEmpty check above still causes another read on the
            // next call.
            configValue = result;


        }
        String value = configValue;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }


        return value;


    }

    public static String getPrimaryValue() {
        if (!enabled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
        // Only null triggers a read, so an empty result from the first read is kept for the rest
        // of the process.
        if (primaryValue == null) {
            primaryValue = readValueFromFile(fallbackKey);
        }
        String value = primaryValue;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


        return value;


    }
}
