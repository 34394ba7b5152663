/*
 * Maps ad-network class names to AdVersion entries and, the first time a known name is requested,
 * reads two static fields (a version code and a version name) by reflection from the BuildConfig
 * class that AdVersion names. The result is stored in configCache, so later calls for that name
 * return the same AdConfig object. Unknown names, and AdVersions with an empty BuildConfig name,
 * yield null and are not cached. A failed reflective read also returns null, but the finally block
 * still caches an AdConfig whose versionCode is Integer.MAX_VALUE. Both maps are static HashMaps,
 * and this class does no locking around them.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc    : 广告Module中BuildConfig 类加载后缓存下来
 * </pre>
 */
public class AdConfigCache {
    /**
     * Names of the static fields read from each BuildConfig class; if either is not declared
     * there, getDeclaredField throws and the fallback in the catch block runs.
     */
    public static final String versionCodeField = StringDecoder.decode("");
    public static final String versionNameField = StringDecoder.decode("");
    /**
     * Filled once by the static block; its keys are the class names that loadAdConfig accepts, and
     * a name absent here makes loadAdConfig return null before the cache is consulted.
     */
    public static final Map<String, AdVersion> adVersionMap = new HashMap<>();
    /**
     * Holds both successful and failed loads, keyed by the same class name used for adVersionMap.
     */
    public static final Map<String, AdConfig> configCache = new HashMap<>();

    /**
     * Plain holder whose public fields are assigned directly by loadAdConfig; versionName stays
     * null when the reflective read fails.
     */
    public static final class AdConfig{
        public int versionCode;
        public String versionName;

        public int getVersionCode() {
            int versionCode = this.versionCode;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return versionCode;
        }
    }

    static {
        adVersionMap.put(StringDecoder.decode(""), AdVersion.CSJ);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.GDT);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.KuaiShou);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.MOBVISTA);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.AdTalk);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.BAIDU);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.HongYi);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.OneWay);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Plb);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Sigmob);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.TongWan);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Tuia);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.TuiaFox);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Vloveplay);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.WangMai);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.YiXuan);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.MUSTANG);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.CSJMediation);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.TopOn);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Bingomobi);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Inmobi);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.MobTech);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Qiooh);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.OPPO);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.VIVO);
    }

    /**
     * Resolves the AdVersion first, then the cache, and only then does reflection, so each class
     * name is read reflectively at most once per process unless two threads race past the
     * containsKey check.
     */
    public static AdConfig loadAdConfig(String className) {
        AdVersion adVersion = adVersionMap.get(className);
        if (adVersion == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            return null;
        }
        if (configCache.containsKey(className)) {
            AdConfig adConfig = configCache.get(className);
            if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            return adConfig;
        }
        String buildConfigName = adVersion.getBuildConfigName();
        if (TextUtils.isEmpty(buildConfigName)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            return null;
        }
        AdConfig adConfig = new AdConfig();
        try{
            // forName also initializes the class, and get(null) only works because both fields are
            // expected to be static; the (int) cast unboxes an Integer, and any other type throws
            // ClassCastException into the catch below.
            Class<?> aClass = Class.forName(buildConfigName);
            Field versionCode = aClass.getDeclaredField(versionCodeField);
            Field versionName = aClass.getDeclaredField(versionNameField);
            versionCode.setAccessible(true);
            versionName.setAccessible(true);
            Object code = versionCode.get(null);
            Object name = versionName.get(null);
            adConfig.versionCode = (int) code;
            adConfig.versionName = (String) name;
        }catch (Exception e){
            // The failure marker is Integer.MAX_VALUE, so a caller comparing version codes sees a
            // failed load as newer than any real version.
            adConfig.versionCode = Integer.MAX_VALUE;
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            e.getMessage();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // 加载失败时仍缓存配置，但本次返回 null
            return null;
        }finally {
            // Runs on both the success and failure paths, even though the catch already returned;
            // for example, a first call that throws returns null, while a second call for the same
            // name hits containsKey and returns the cached AdConfig with versionCode
            // Integer.MAX_VALUE.
            configCache.put(className, adConfig);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adConfig;
    }
}
