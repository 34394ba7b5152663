package com.test.rommatch.util;

import android.os.Build;
import android.text.TextUtils;

import static com.quavafen.callshow.StringDecoder.tag;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils2 {

    public static final String miuiKey = tag("");
    public static final String emuiKey = tag("");
    public static final String displayKey = tag("");
    public static final String colorOsKey = tag("");
    public static final String flymeKey = tag("");
    public static final String funtouchKey = tag("");

    private static final String miuiProp = tag("");
    private static final String emuiProp = tag("");
    private static final String colorOsProp = tag("");
    private static final String flymeProp = tag("");
    private static final String funtouchProp = tag("");
    private static String romType;
    private static String romVersion;

    public static boolean isEmui() {
        return isRomType(emuiKey);
    }

    public static boolean isFuntouchOs() {
        return isRomType(funtouchKey);
    }

    public static boolean isColorOs() {
        return isRomType(colorOsKey);
    }

    public static boolean isMiui() {
        return isRomType(miuiKey);
    }

    public static boolean isAndroid8Rom() {
        return tag("").equals(getRomVersion()) && Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isAndroid10Rom() {
        return tag("").equals(getRomVersion()) && Build.VERSION.SDK_INT >= 29;
    }

    // Detects the ROM once by probing system properties, then answers from the cached type.
    public static boolean isRomType(String prop) {
        if (romType != null) {
            return romType.equals(prop);
        } else {
            romVersion = execShellLine(miuiProp);
            if (!TextUtils.isEmpty(romVersion)) {
                romType = miuiKey;
            } else {
                romVersion = execShellLine(emuiProp);
                if (!TextUtils.isEmpty(romVersion)) {
                    romType = emuiKey;
                } else {
                    romVersion = execShellLine(colorOsProp);
                    if (!TextUtils.isEmpty(romVersion)) {
                        romType = colorOsKey;
                    } else {
                        romVersion = execShellLine(funtouchProp);
                        if (!TextUtils.isEmpty(romVersion)) {
                            romType = funtouchKey;
                        } else {
                            romVersion = execShellLine(flymeProp);
                            if (!TextUtils.isEmpty(romVersion)) {
                                romType = flymeKey;
                            } else {
                                romVersion = Build.DISPLAY;
                                if (romVersion.toUpperCase().contains(displayKey)) {
                                    romType = displayKey;
                                } else {
                                    romVersion = tag("");
                                    romType = Build.MANUFACTURER.toUpperCase();
                                }
                            }
                        }
                    }
                }
            }
            return romType.equals(prop);
        }
    }

    public static String getRomVersion() {
        if (romVersion == null) {
            isRomType("");
        }
        return romVersion;
    }

    public static String execShellLine(String paramString) {
        BufferedReader bufferedReader = null;
        String str;
        try {
            Process process = Runtime.getRuntime().exec(tag("") + paramString);
            bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()), 1024);
            str = bufferedReader.readLine();
            bufferedReader.close();
        } catch (IOException ex) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ex2) {
                   ex2.printStackTrace();
                }
            }
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ex3) {
                    ex3.printStackTrace();
                }
            }
        }
        return str;
    }

}
