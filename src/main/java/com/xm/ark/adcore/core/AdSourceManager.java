/*
 * Builds one shared registry of ad sources, keyed by platform. A platform is registered only when
 * none of its credential values from SceneAdParams is empty. A platform counts as enabled (stored
 * upper-cased in enabledPlatforms) only when the loader factory returns a real component;
 * otherwise it gets a TypedAdSource placeholder. The constructor may initialize sources at once,
 * depending on whether the user is treated as natural. loadConfiguredSources later adds platforms
 * from ConfigCenter that are not yet enabled. initInstance must run before getInstance.
 */
package com.xm.ark.adcore.core;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdConfigCache;
import com.xm.ark.adcore.ad.loader.AdVersion;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.TypedAdSource;
import com.xm.ark.adcore.ad.source.InitializedAdSource;
import com.xm.ark.deviceActivate.DeviceActivateManager2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ConfigCenter;

public class AdSourceManager {
    private SceneAdParams params;
    /**
     * Keyed by the platform string given to registerPlatform, or by getSourceType() for sources
     * created reflectively; placeholder sources are stored here too.
     */
    private Map<String, AdSource> sources;
    /**
     * Holds upper-cased platform names, and only for sources that are real components or were
     * instantiated directly.
     */
    private Set<String> enabledPlatforms;
    /**
     * Set after the first full pass of initSources, so any later call returns at once.
     */
    private boolean initialized = false;
    private static AdSourceManager instance;

    /**
     * When a configured platform has an entry here, loadConfiguredSources instantiates this class
     * reflectively instead of calling registerPlatform.
     */
    private static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();

    private AdSourceManager(SceneAdParams params) {
        this.params = params;

        enabledPlatforms = new HashSet<>();


        if (this.sources == null) {
            this.sources = new HashMap<>();
        } else {
            this.sources.clear();
        }

        registerPlatform(StringDecoder.decode(""),
                this.params.getGdtAppId());
        registerPlatform(StringDecoder.decode(""),
                this.params.getCsjAppId());
        registerPlatform(StringDecoder.decode(""),
                this.params.getCsjMediationAppId());
        registerPlatform(StringDecoder.decode(""),
                this.params.getMobvistaAppId(), this.params.getMobvistaAppKey());
        registerPlatform(StringDecoder.decode(""),
                this.params.getTongWanAppKey());
        registerPlatform(StringDecoder.decode(""),
                this.params.getAdTalkAppKey());
        registerPlatform(StringDecoder.decode(""),
                this.params.getKuaiShouAppId());
        registerPlatform(StringDecoder.decode(""),
                this.params.getSigmobAppId(), this.params.getSigmobAppKey());
        registerPlatform(StringDecoder.decode(""),
                this.params.getPlbAppKey());
        registerPlatform(StringDecoder.decode(""),
                this.params.getVloveplayerAppId(), this.params.getVloveplayerApiKey());
        registerPlatform(StringDecoder.decode(""),
                this.params.getHongYiAppId());
        registerPlatform(StringDecoder.decode(""),
                this.params.getMercuryMediaId(), this.params.getMercuryMediaKey());
        registerPlatform(StringDecoder.decode(""), 
                this.params.getOneWayAppId());
        registerPlatform(StringDecoder.decode(""), 
                this.params.getTuiaAppKey());
        registerPlatform(StringDecoder.decode(""),
                this.params.getBaiduAppId());
        registerPlatform(StringDecoder.decode(""),
                this.params.getWangMaiAppKey(), this.params.getWangMaiApptoken());
        registerPlatform(StringDecoder.decode(""),
                this.params.getKleinAppId());
        registerPlatform(StringDecoder.decode(""),
                this.params.getMustangAppId());
        registerPlatform(StringDecoder.decode(""),
                this.params.getInmobiAppId());
        registerPlatform(StringDecoder.decode(""),
                this.params.getBingomobiAppId());
        registerPlatform(StringDecoder.decode(""), 
                this.params.getIqiyiAppId());

        registerPlatform(StringDecoder.decode(""),
                StringDecoder.decode(""));
        registerPlatform(StringDecoder.decode(""),
                this.params.getUmAppKey(), this.params.getUmAppSecret());


        {
            // This source is created reflectively with no credential check. It is stored under its
            // own getSourceType(), while enabledPlatforms receives the upper-cased type string. If
            // instantiation fails, the error is only printed and the platform is left out.
            String type = StringDecoder.decode("");
            AdSource source = null;
            try {
                source = InitializedAdSource.class.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (source != null) {
                sources.put(source.getSourceType(), source);
                enabledPlatforms.add(type.toUpperCase());
            }
        }

        registerPlatform(StringDecoder.decode(""),
                this.params.getMobTechAppKey(), this.params.getMobTechAppSecret());
        registerPlatform(StringDecoder.decode(""),
                this.params.getOppoAppId());
        registerPlatform(StringDecoder.decode(""),
                this.params.getVivoAppId());
        registerPlatform(StringDecoder.decode(""),
                StringDecoder.decode(""));
        registerPlatform(StringDecoder.decode(""), 
                StringDecoder.decode(""));
        registerPlatform(StringDecoder.decode(""),
                this.params.getTuiaAppId());


        // Sources are initialized right away only for users that are not treated as natural users
        boolean load;
        // With no scene params nothing is initialized. With inner attribution on, the device's
        // nature-channel status decides; otherwise the forceNatureUser flag decides. When load is
        // false, initSources must be called later.
        if (AdSdkManager.getSceneParams() == null) {
            load = false;
        } else {
            if (AdSdkManager.getSceneParams().isEnableInnerAttribution()) {
                load = !DeviceActivateManager2.getInstance().isNatureChannel();
            } else {
                load = !AdSdkManager.getSceneParams().isForceNatureUser();
            }
        }
        if (load) {
            initSources();
        }
    }

    /**
     * Returns true if any key is null or empty, e.g. ("id", "") gives true. A null or zero-length
     * array gives false, so a registration with no keys still proceeds.
     */
    private boolean hasEmptyValue(String... keys) {
        if (keys == null || keys.length == 0) {
            return false;
        }
        for (String key : keys) {
            if (TextUtils.isEmpty(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always puts an entry, replacing any earlier source for the same platform. Returns true only
     * when the factory supplied a real component, not a placeholder.
     */
    private boolean tryRegisterSource(String platform) {
        AdSource s = AdComponentLoaderFactory.tryCreateAdSource(platform);
        if (s != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // No component available: keep a placeholder source for this platform
            s = new TypedAdSource(platform);
        }
        sources.put(platform, s);
        final boolean isActualComponent = !(s instanceof TypedAdSource);
        return isActualComponent;
    }

    /**
     * Checks only in debug mode. It throws when the cached config's version code is below the
     * target, e.g. config 3 against target 5. With no AdVersion the target stays 0. Otherwise it
     * returns true.
     */
    private boolean checkSdkVersion(String platform) {
        if (AdSdkManager.isDebugMode()) {
            AdConfigCache.AdConfig adConfig = AdConfigCache.loadAdConfig(platform);
            AdVersion adVersion = AdConfigCache.adVersionMap.get(platform);
            int targetVersionCode = 0;
            String targetVersionName = null;
            if (adVersion != null) {
                targetVersionCode = adVersion.getTargetCode();
                targetVersionName = adVersion.getTargetName();
            }
            if (adConfig != null) {
                int configVersionCode = adConfig.getVersionCode();
                if (configVersionCode < targetVersionCode) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringDecoder.decode(""));
                    builder.append(platform);
                    builder.append(StringDecoder.decode(""));
                    builder.append(targetVersionName);
                    throw new RuntimeException(builder.toString());
                }
            }
        }
        return true;
    }

    /**
     * Empty credentials leave no entry at all. A placeholder source is stored but skips the
     * version check and is not marked enabled.
     */
    private boolean registerPlatform(String platform, String... keys) {
        if (hasEmptyValue(keys)) {
            return false;
        } else {
            boolean isActualComponent = tryRegisterSource(platform);
            if (isActualComponent) {
                checkSdkVersion(platform);
                enabledPlatforms.add(platform.toUpperCase());
            }
            return isActualComponent;
        }
    }


    /**
     * Double-checked creation: params are used only on the first call, and later calls return the
     * existing instance whatever they pass.
     */
    public static AdSourceManager initInstance(SceneAdParams params) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(params);
                }
            }
        }


        return instance;
    }

    /**
     * Throws until initInstance has created the instance.
     */
    public static AdSourceManager getInstance() {
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return instance;
    }

    /**
     * Only platforms listed in sourceNames are initialized, not every entry in sources, and names
     * with no registered source are skipped. isReady is checked again under a lock on the platform
     * string, so two threads do not both call init for it.
     */
    public void initSources() {
        if (initialized) {
            return;
        }
        for (String platform : sourceNames) {
            AdSource src = getSource(platform);
            if (src != null && !src.isReady()) {
                synchronized (platform) {
                    if (!src.isReady()) {
                        src.init(AdSdkManager.getApplication(), AdSdkManager.getSceneParams());
                    }
                }
            }
        }
        initialized = true;
    }

    /**
     * Field initializers run before the constructor body, so this array is already set when the
     * constructor calls initSources.
     */
    private final String[] sourceNames = new String[]{StringDecoder.decode("")};


    /**
     * Returns null for any platform that was never registered.
     */
    public AdSource getSource(String platform) {
        return sources.get(platform);
    }

    /**
     * Walks every platform from ConfigCenter. A platform is skipped when it is already enabled or
     * its config is null. Otherwise it is instantiated from sourceClasses or passed to
     * registerPlatform.
     */
    public void loadConfiguredSources() {
        final Map<String, AdSourceIDConfig> adSourceIDConfigMap = ConfigCenter.getInstance()
                .getAdSourceConfigs();
        final Set<String> platforms = adSourceIDConfigMap.keySet();
        for (String platform : platforms) {
            AdSourceIDConfig c = adSourceIDConfigMap.get(platform);
            if (enabledPlatforms.contains(platform) || c == null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }
            // Keys collect only the non-empty values, in the order appId, appKey, appSecret; e.g.
            // appId "a", appKey "", appSecret "s" gives [a, s].
            List<String> keyList = new ArrayList<>();
            if (!TextUtils.isEmpty(c.appId)) {
                keyList.add(c.appId);
            }
            if (!TextUtils.isEmpty(c.appKey)) {
                keyList.add(c.appKey);
            }
            if (!TextUtils.isEmpty(c.appSecret)) {
                keyList.add(c.appSecret);
            }
            final String[] keys = keyList.toArray(new String[0]);
            if (AdSdkManager.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                c.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                Arrays.toString(keys);
            }
            if (sourceClasses.containsKey(platform)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                Class<? extends AdSource> cls = sourceClasses.get(platform);
                // A platform present in sourceClasses but mapped to null throws, which stops the
                // whole loop.
                if (cls == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(""));
                }
                if (!hasEmptyValue(keys)) {
                    AdSource source = null;
                    try {
                        source = cls.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                        StringDecoder.decode("");
                    }
                    if (source != null) {
                        // The source is stored under its own getSourceType(), but enabled under
                        // the config's platform name, upper-cased.
                        sources.put(source.getSourceType(), source);
                        enabledPlatforms.add(c.platform.toUpperCase());
                        StringDecoder.decode("");
                        source.getClass().getSimpleName();
                    }
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Falls back to the constructor's path, using c.platform rather than the map key.
                registerPlatform(c.platform, keys);
            }
        }
    }


}
