/*
 * Holds the configuration of one ad position as parsed by fastjson: the @JSONField names give the
 * JSON keys, which often differ from the Java field names. Ad sources arrive as two lists of
 * nested PositionConfigItem, one under "configs" and one under "bidConfigs", and isEmpty is true
 * only when both are null or empty. Equality and hashing compare every instance field of each
 * class and follow the canEqual pattern. Each item can build a show-count key on first request and
 * keep it in its recordShowCountKey field, so reads of that key, including those made by equals
 * and hashCode, can change the item's state.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.LogBuilder;

/**
 * 广告位配置Bean
 */
public class PositionConfigBean implements Serializable {

    /**
     * The three allowed values of the outer muted field, which starts at MUTED_NO_CONFIG. Nothing
     * in this class checks that setMuted receives one of them, so any int is stored, compared,
     * hashed and printed as it is.
     */
    public static final int MUTED_NO_CONFIG = 0;
    public static final int MUTED_CONFIG_ON = 1;
    public static final int MUTED_CONFIG_OFF = 2;

    /**
     * Ad sources read from the JSON key "configs". The field starts as an empty list, so a fresh
     * bean has a list to read even when the parsed JSON has no such key. setAdConfig can still
     * replace it with null, which is why isEmpty, equals and hashCode all treat null as a possible
     * value.
     */
    @JSONField(name = "configs")
    private ArrayList<PositionConfigItem> adConfig = new ArrayList<>();

    /**
     * Second list of ad sources, read from the key "bidConfigs". It follows the same rules as
     * adConfig: it starts empty and may become null through its setter. isEmpty counts the two
     * lists together.
     */
    @JSONField(name = "bidConfigs")
    private ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>();

    @JSONField(name = "adPoolId")
    private String adPoolId;

    @JSONField(name = "adPoolName")
    private String adPoolName;

    /**
     * Parsed from "intervalTime". It is a primitive int, so a JSON document without the key leaves
     * it at 0, and 0 cannot be told apart from an explicit zero.
     */
    @JSONField(name = "intervalTime")
    private int intervalTime;

    @JSONField(name = "stgId")
    private String stgId;

    @JSONField(name = "stgName")
    private String stgName;

    @JSONField(name = "crowdId")
    private String crowdId;

    @JSONField(name = "moduleId")
    private String moduleId;

    @JSONField(name = "moduleName")
    private String moduleName;

    @JSONField(name = "vadPosId")
    private String vAdPosId;

    @JSONField(name = "vadPosName")
    private String vadPosName;

    @JSONField(name = "cpAdPosId")
    private String cpAdPosId;

    @JSONField(name = "audienceId")
    private String audienceId;

    @JSONField(name = "adPositionType")
    private int adPositionType;

    @JSONField(name = "adPositionTypeName")
    private String adPositionTypeName;

    @JSONField(name = "adPosName")
    private String adPosName;

    /**
     * The Java name and the JSON name differ here. The value comes from "cacheAfterShow", so
     * renaming the field keeps parsing working, but changing the annotation's name breaks it.
     */
    @JSONField(name = "cacheAfterShow")
    private boolean cacheEmptyAutoPush;

    /**
     * Read from the JSON key "priceRatioStatus", whose name has nothing in common with the
     * field's. Renaming the field is safe as long as the annotation's name stays the same.
     */
    @JSONField(name = "priceRatioStatus")
    private boolean cacheNotEmptyAutoBidding;

    /**
     * Read from "supportCacheStatus". Like the other primitive flags it defaults to false when the
     * key is absent.
     */
    @JSONField(name = "supportCacheStatus")
    private boolean enableCache;

    /**
     * Read from the JSON key "highStatus".
     */
    @JSONField(name = "highStatus")
    private boolean enableCacheHighEcpmAdPool;

    private boolean isCache = false;

    /**
     * Read from "showLimit" and starts at 0. It is deprecated, but equals, hashCode and toString
     * still include it, so changing it still changes equality.
     */
    @JSONField(name = "showLimit")
    @Deprecated
    private int showLimit = 0;

    /**
     * Starts at Integer.MAX_VALUE rather than 0, so a document without "ecpmLimit" keeps the
     * maximum int. Code that reads the value should not take 0 to mean unset.
     */
    @JSONField(name = "ecpmLimit")
    @Deprecated
    private int ecpmLimit = Integer.MAX_VALUE;

    private boolean usePreStg;

    private String limitStg;

    /**
     * These two lists start as null, unlike the two config lists, so callers of getLimitPlatform
     * and getLimitAdId must handle null. The getters return the stored reference, not a copy.
     */
    private List<String> limitPlatform;

    private List<String> limitAdId;

    /**
     * Accessed through isLocalCacheConfig and setLocalCacheConfig. Like isCache, its bean property
     * name is not the field name.
     */
    private boolean isLocalCacheConfig;

    /**
     * Starts at MUTED_NO_CONFIG (0), so a bean with no muted value set reads as "no
     * configuration", not as on or off.
     */
    private int muted = MUTED_NO_CONFIG;

    /**
     * Part of the equality pattern used by equals. A subclass that adds state can override this to
     * reject plain PositionConfigBean instances, which keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return other instanceof PositionConfigBean;
    }

    /**
     * Short-circuits on identity, then checks the type and canEqual. It then compares the
     * primitive fields first and the reference fields after, returning false at the first
     * difference. Every instance field takes part.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PositionConfigBean)) {
            return false;
        }
        PositionConfigBean other = (PositionConfigBean) o;
        // The call goes to the other object's canEqual with this as the argument. If the other
        // object is a subclass that refuses base instances, the result is false both ways, so
        // a.equals(b) and b.equals(a) agree.
        if (!other.canEqual(this)) {
            return false;
        }
        // Primitive ints and booleans are compared with !=. Cheap checks come before the list and
        // string comparisons, so most unequal pairs are rejected without walking the item lists.
        if (this.getIntervalTime() != other.getIntervalTime()) {
            return false;
        }
        if (this.getAdPositionType() != other.getAdPositionType()) {
            return false;
        }
        if (this.isCacheEmptyAutoPush() != other.isCacheEmptyAutoPush()) {
            return false;
        }
        if (this.isCacheNotEmptyAutoBidding() != other.isCacheNotEmptyAutoBidding()) {
            return false;
        }
        if (this.isEnableCache() != other.isEnableCache()) {
            return false;
        }
        if (this.isEnableCacheHighEcpmAdPool() != other.isEnableCacheHighEcpmAdPool()) {
            return false;
        }
        if (this.isCache() != other.isCache()) {
            return false;
        }
        if (this.getShowLimit() != other.getShowLimit()) {
            return false;
        }
        if (this.getEcpmLimit() != other.getEcpmLimit()) {
            return false;
        }
        if (this.isUsePreStg() != other.isUsePreStg()) {
            return false;
        }
        if (this.isLocalCacheConfig() != other.isLocalCacheConfig()) {
            return false;
        }
        if (this.getMuted() != other.getMuted()) {
            return false;
        }
        // Reads the list through its getter and compares with List.equals. That is element by
        // element in order, calling PositionConfigItem.equals, so two beans whose lists hold the
        // same items in a different order are not equal.
        Object this$adConfig = this.getAdConfig();
        Object other$adConfig = other.getAdConfig();
        // Null-safe comparison: both null counts as equal, and exactly one null counts as unequal.
        // The same pattern repeats for each reference field below.
        if (this$adConfig == null ? other$adConfig != null : !this$adConfig.equals(other$adConfig)) {
            return false;
        }
        Object this$bidConfigs = this.getBidConfigs();
        Object other$bidConfigs = other.getBidConfigs();
        if (this$bidConfigs == null ? other$bidConfigs != null : !this$bidConfigs.equals(other$bidConfigs)) {
            return false;
        }
        Object this$adPoolId = this.getAdPoolId();
        Object other$adPoolId = other.getAdPoolId();
        if (this$adPoolId == null ? other$adPoolId != null : !this$adPoolId.equals(other$adPoolId)) {
            return false;
        }
        Object this$adPoolName = this.getAdPoolName();
        Object other$adPoolName = other.getAdPoolName();
        if (this$adPoolName == null ? other$adPoolName != null : !this$adPoolName.equals(other$adPoolName)) {
            return false;
        }
        Object this$stgId = this.getStgId();
        Object other$stgId = other.getStgId();
        if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId)) {
            return false;
        }
        Object this$stgName = this.getStgName();
        Object other$stgName = other.getStgName();
        if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName)) {
            return false;
        }
        Object this$crowdId = this.getCrowdId();
        Object other$crowdId = other.getCrowdId();
        if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId)) {
            return false;
        }
        Object this$moduleId = this.getModuleId();
        Object other$moduleId = other.getModuleId();
        if (this$moduleId == null ? other$moduleId != null : !this$moduleId.equals(other$moduleId)) {
            return false;
        }
        Object this$moduleName = this.getModuleName();
        Object other$moduleName = other.getModuleName();
        if (this$moduleName == null ? other$moduleName != null : !this$moduleName.equals(other$moduleName)) {
            return false;
        }
        Object this$vAdPosId = this.getVAdPosId();
        Object other$vAdPosId = other.getVAdPosId();
        if (this$vAdPosId == null ? other$vAdPosId != null : !this$vAdPosId.equals(other$vAdPosId)) {
            return false;
        }
        Object this$vadPosName = this.getVadPosName();
        Object other$vadPosName = other.getVadPosName();
        if (this$vadPosName == null ? other$vadPosName != null : !this$vadPosName.equals(other$vadPosName)) {
            return false;
        }
        Object this$cpAdPosId = this.getCpAdPosId();
        Object other$cpAdPosId = other.getCpAdPosId();
        if (this$cpAdPosId == null ? other$cpAdPosId != null : !this$cpAdPosId.equals(other$cpAdPosId)) {
            return false;
        }
        Object this$audienceId = this.getAudienceId();
        Object other$audienceId = other.getAudienceId();
        if (this$audienceId == null ? other$audienceId != null : !this$audienceId.equals(other$audienceId)) {
            return false;
        }
        Object this$adPositionTypeName = this.getAdPositionTypeName();
        Object other$adPositionTypeName = other.getAdPositionTypeName();
        if (this$adPositionTypeName == null ? other$adPositionTypeName != null : !this$adPositionTypeName.equals(other$adPositionTypeName)) {
            return false;
        }
        Object this$adPosName = this.getAdPosName();
        Object other$adPosName = other.getAdPosName();
        if (this$adPosName == null ? other$adPosName != null : !this$adPosName.equals(other$adPosName)) {
            return false;
        }
        Object this$limitStg = this.getLimitStg();
        Object other$limitStg = other.getLimitStg();
        if (this$limitStg == null ? other$limitStg != null : !this$limitStg.equals(other$limitStg)) {
            return false;
        }
        // The two limit lists are compared by order and contents through List.equals, so ["a","b"]
        // and ["b","a"] differ.
        Object this$limitPlatform = this.getLimitPlatform();
        Object other$limitPlatform = other.getLimitPlatform();
        if (this$limitPlatform == null ? other$limitPlatform != null : !this$limitPlatform.equals(other$limitPlatform)) {
            return false;
        }
        Object this$limitAdId = this.getLimitAdId();
        Object other$limitAdId = other.getLimitAdId();
        if (this$limitAdId == null ? other$limitAdId != null : !this$limitAdId.equals(other$limitAdId)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the same fields that equals compares into one int, in the same order, so equal beans
     * give equal hashes. It starts at 1 and, for each field, multiplies by 59 and adds that
     * field's contribution. Int overflow wraps silently, which is harmless for a hash.
     */
    @Override
    public int hashCode() {
        int result = 1;
        // Worked start: with intervalTime 5 and adPositionType 2, result goes 1 → 1*59+5 = 64 →
        // 64*59+2 = 3778 before the boolean flags are added.
        result = result * 59 + this.getIntervalTime();
        result = result * 59 + this.getAdPositionType();
        // A boolean contributes 79 when true and 97 when false, so a flipped flag changes the hash
        // by a fixed step, scaled by the 59 multiplications that follow.
        result = result * 59 + (this.isCacheEmptyAutoPush() ? 79 : 97);
        result = result * 59 + (this.isCacheNotEmptyAutoBidding() ? 79 : 97);
        result = result * 59 + (this.isEnableCache() ? 79 : 97);
        result = result * 59 + (this.isEnableCacheHighEcpmAdPool() ? 79 : 97);
        result = result * 59 + (this.isCache() ? 79 : 97);
        result = result * 59 + this.getShowLimit();
        result = result * 59 + this.getEcpmLimit();
        result = result * 59 + (this.isUsePreStg() ? 79 : 97);
        result = result * 59 + (this.isLocalCacheConfig() ? 79 : 97);
        result = result * 59 + this.getMuted();
        Object $adConfig = this.getAdConfig();
        // A null reference contributes 43, so a null list and an empty list (whose List.hashCode
        // is 1) give different hashes, just as equals tells them apart. A non-null list's hash
        // depends on each item's hashCode.
        result = result * 59 + ($adConfig == null ? 43 : $adConfig.hashCode());
        Object $bidConfigs = this.getBidConfigs();
        result = result * 59 + ($bidConfigs == null ? 43 : $bidConfigs.hashCode());
        Object $adPoolId = this.getAdPoolId();
        result = result * 59 + ($adPoolId == null ? 43 : $adPoolId.hashCode());
        Object $adPoolName = this.getAdPoolName();
        result = result * 59 + ($adPoolName == null ? 43 : $adPoolName.hashCode());
        Object $stgId = this.getStgId();
        result = result * 59 + ($stgId == null ? 43 : $stgId.hashCode());
        Object $stgName = this.getStgName();
        result = result * 59 + ($stgName == null ? 43 : $stgName.hashCode());
        Object $crowdId = this.getCrowdId();
        result = result * 59 + ($crowdId == null ? 43 : $crowdId.hashCode());
        Object $moduleId = this.getModuleId();
        result = result * 59 + ($moduleId == null ? 43 : $moduleId.hashCode());
        Object $moduleName = this.getModuleName();
        result = result * 59 + ($moduleName == null ? 43 : $moduleName.hashCode());
        Object $vAdPosId = this.getVAdPosId();
        result = result * 59 + ($vAdPosId == null ? 43 : $vAdPosId.hashCode());
        Object $vadPosName = this.getVadPosName();
        result = result * 59 + ($vadPosName == null ? 43 : $vadPosName.hashCode());
        Object $cpAdPosId = this.getCpAdPosId();
        result = result * 59 + ($cpAdPosId == null ? 43 : $cpAdPosId.hashCode());
        Object $audienceId = this.getAudienceId();
        result = result * 59 + ($audienceId == null ? 43 : $audienceId.hashCode());
        Object $adPositionTypeName = this.getAdPositionTypeName();
        result = result * 59 + ($adPositionTypeName == null ? 43 : $adPositionTypeName.hashCode());
        Object $adPosName = this.getAdPosName();
        result = result * 59 + ($adPosName == null ? 43 : $adPosName.hashCode());
        Object $limitStg = this.getLimitStg();
        result = result * 59 + ($limitStg == null ? 43 : $limitStg.hashCode());
        Object $limitPlatform = this.getLimitPlatform();
        result = result * 59 + ($limitPlatform == null ? 43 : $limitPlatform.hashCode());
        Object $limitAdId = this.getLimitAdId();
        result = result * 59 + ($limitAdId == null ? 43 : $limitAdId.hashCode());
        return result;
    }

    /**
     * Returns the stored list itself, not a copy. A caller that adds or removes items changes this
     * bean directly, which also changes the result of equals, hashCode and isEmpty.
     */
    public ArrayList<PositionConfigItem> getAdConfig() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adConfig;
    }

    public String getAdPoolId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adPoolId;
    }

    public String getAdPoolName() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adPoolName;
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return bidConfigs;
    }

    public int getIntervalTime() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.intervalTime;
    }

    public String getStgId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.stgId;
    }

    public String getStgName() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.stgName;
    }

    public String getCrowdId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.crowdId;
    }

    public String getModuleId() {
        for (int i = 0; i < 10; i++) {}
        return this.moduleId;
    }

    public String getModuleName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.moduleName;
    }

    public String getVAdPosId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.vAdPosId;
    }

    public String getVadPosName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.vadPosName;
    }

    public String getCpAdPosId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.cpAdPosId;
    }

    public String getAudienceId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.audienceId;
    }

    public int getAdPositionType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.adPositionType;
    }

    public String getAdPositionTypeName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adPositionTypeName;
    }

    public String getAdPosName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.adPosName;
    }

    public boolean isCacheEmptyAutoPush() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.cacheNotEmptyAutoBidding;
    }

    public boolean isEnableCache() {
        for (int i = 0; i < 10; i++) {}
        return this.enableCache;
    }

    public boolean isEnableCacheHighEcpmAdPool() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.enableCacheHighEcpmAdPool;
    }

    public boolean isCache() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.isCache;
    }

    @Deprecated
    public int getShowLimit() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.showLimit;
    }

    @Deprecated
    public int getEcpmLimit() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.ecpmLimit;
    }

    public boolean isUsePreStg() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.usePreStg;
    }

    public String getLimitStg() {
        for (int i = 0; i < 10; i++) {}
        return this.limitStg;
    }

    public List<String> getLimitPlatform() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.limitPlatform;
    }

    public List<String> getLimitAdId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.limitAdId;
    }

    public boolean isLocalCacheConfig() {
        for (int i = 0; i < 10; i++) {}
        return this.isLocalCacheConfig;
    }

    public int getMuted() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.muted;
    }

    /**
     * Stores the caller's reference as it is, and null is accepted. The bean and the caller then
     * share one list, so later changes on either side are visible to both.
     */
    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores the reference as given, null included. Afterwards isEmpty counts this list only if it
     * is non-null.
     */
    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
        for (int i = 0; i < 10; i++) {}
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
        for (int i = 0; i < 10; i++) {}
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
        for (int i = 0; i < 10; i++) {}
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAudienceId(String audienceId) {
        this.audienceId = audienceId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setEnableCacheHighEcpmAdPool(boolean enableCacheHighEcpmAdPool) {
        this.enableCacheHighEcpmAdPool = enableCacheHighEcpmAdPool;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The setter is named setCache while the field is isCache. Code that binds by property name
     * will see "cache".
     */
    public void setCache(boolean isCache) {
        this.isCache = isCache;
        for (int i = 0; i < 10; i++) {}
    }

    @Deprecated
    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Deprecated
    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Setter for isLocalCacheConfig. Like setCache, it drops the "is" prefix from its name.
     */
    public void setLocalCacheConfig(boolean isLocalCacheConfig) {
        this.isLocalCacheConfig = isLocalCacheConfig;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores any int without checking it against the three MUTED_ constants.
     */
    public void setMuted(int muted) {
        this.muted = muted;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A null list is counted as size 0, so the method never dereferences null. Example: adConfig
     * holding one item and bidConfigs null gives sizes 1 and 0, so the result is false. Both null,
     * or both empty, gives true.
     */
    public boolean isEmpty() {
        int adItemSize = adConfig != null ? adConfig.size() : 0;
        int bitItemSize = bidConfigs != null ? bidConfigs.size() : 0;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adItemSize == 0 && bitItemSize == 0;
    }

    /**
     * Builds the text from the getter of every instance field, in declaration order, placing
     * decoded separator pieces between the values. Null strings show as "null", and the two config
     * lists print through List.toString, which calls each item's toString.
     */
    @Override
    public String toString() {
        return com.quavafen.callshow.StringDecoder.decode("") + this.getAdConfig() + com.quavafen.callshow.StringDecoder.decode("") + this.getBidConfigs() + com.quavafen.callshow.StringDecoder.decode("") + this.getAdPoolId() + com.quavafen.callshow.StringDecoder.decode("") + this.getAdPoolName() + com.quavafen.callshow.StringDecoder.decode("") + this.getIntervalTime() + com.quavafen.callshow.StringDecoder.decode("") + this.getStgId() + com.quavafen.callshow.StringDecoder.decode("") + this.getStgName() + com.quavafen.callshow.StringDecoder.decode("") + this.getCrowdId() + com.quavafen.callshow.StringDecoder.decode("") + this.getModuleId() + com.quavafen.callshow.StringDecoder.decode("") + this.getModuleName() + com.quavafen.callshow.StringDecoder.decode("") + this.getVAdPosId() + com.quavafen.callshow.StringDecoder.decode("") + this.getVadPosName() + com.quavafen.callshow.StringDecoder.decode("") + this.getCpAdPosId() + com.quavafen.callshow.StringDecoder.decode("") + this.getAudienceId() + com.quavafen.callshow.StringDecoder.decode("") + this.getAdPositionType() + com.quavafen.callshow.StringDecoder.decode("") + this.getAdPositionTypeName() + com.quavafen.callshow.StringDecoder.decode("") + this.getAdPosName() + com.quavafen.callshow.StringDecoder.decode("") + this.isCacheEmptyAutoPush() + com.quavafen.callshow.StringDecoder.decode("") + this.isCacheNotEmptyAutoBidding() + com.quavafen.callshow.StringDecoder.decode("") + this.isEnableCache() + com.quavafen.callshow.StringDecoder.decode("") + this.isEnableCacheHighEcpmAdPool() + com.quavafen.callshow.StringDecoder.decode("") + this.isCache() + com.quavafen.callshow.StringDecoder.decode("") + this.getShowLimit() + com.quavafen.callshow.StringDecoder.decode("") + this.getEcpmLimit() + com.quavafen.callshow.StringDecoder.decode("") + this.isUsePreStg() + com.quavafen.callshow.StringDecoder.decode("") + this.getLimitStg() + com.quavafen.callshow.StringDecoder.decode("") + this.getLimitPlatform() + com.quavafen.callshow.StringDecoder.decode("") + this.getLimitAdId() + com.quavafen.callshow.StringDecoder.decode("") + this.isLocalCacheConfig() + com.quavafen.callshow.StringDecoder.decode("") + this.getMuted() + com.quavafen.callshow.StringDecoder.decode("");
    }

    public static class PositionConfigItem implements Serializable {

        private int adPositionType;

        private String adProductID;

        private String adPositionID;

        private String vAdPosId;

        private String vadPosName;

        private String stgId;

        private String stgName;

        private String crowdId;

        @JSONField(name = "moduleId")
        private String moduleId;

        @JSONField(name = "moduleName")
        private String moduleName;

        private String cpAdPosId;

        private String adPosName;

        private String adPositionTypeName;

        @JSONField(name = "adPlatform")
        private String adPlatform;

        @JSONField(name = "adId")
        private String adId;

        @JSONField(name = "adName")
        private String adName;

        @JSONField(name = "adTypeName")
        private String adTypeName;

        @JSONField(name = "adType")
        private int adType;

        /**
         * Starts at 2, not 0, so an item without "adStyle" still carries style 2.
         */
        @JSONField(name = "adStyle")
        private int adStyle = 2;

        private int errorClickRate;

        @JSONField(name = "property")
        private int property;

        private int screenAdCountDown = 3;

        /**
         * A long that starts at 10000 and is read from "bestWaiting". Its unit is not stated in
         * this class.
         */
        @JSONField(name = "bestWaiting")
        private long bestWaiting = 10000L;

        /**
         * Has no annotation and starts at 0. It is separate from bestWaiting, and this class never
         * copies one into the other.
         */
        private long parentBestWaiting;

        /**
         * Bound to the JSON key "outSort". The Java name suggests nothing about that key, so
         * search by the JSON name when tracing where it comes from.
         */
        @JSONField(name = "outSort")
        private int priorityS;

        /**
         * Bound to the JSON key "inSort".
         */
        @JSONField(name = "inSort")
        private int weightL;

        /**
         * A boxed Double read from "ecpm", so it can be null when the key is absent. equals and
         * hashCode handle it as a nullable reference, unlike revealEcpm, which is a primitive
         * double.
         */
        @JSONField(name = "ecpm")
        private Double thirdEcpm;

        private boolean multiLvPrice;

        private boolean useIcon = false;

        /**
         * Starts at 0, and 0 makes getRecordShowCountKey return null without building a key.
         */
        private int maxShowCount = 0;

        /**
         * Starts at Integer.MAX_VALUE, and that exact value also makes getRecordShowCountKey
         * return null. A key is built only when both this and maxShowCount have been set to other
         * values.
         */
        private int ecpmLimit = Integer.MAX_VALUE;

        /**
         * Uses the literal 0, which matches the outer class's MUTED_NO_CONFIG value, but this
         * field does not reference that constant.
         */
        private int muted = 0;

        /**
         * 是否打开分享
         */
        private boolean openShare;

        /**
         * 摇一摇状态，true打开
         */
        @JSONField(name = "shakeStatus")
        private boolean shakeStatus;

        /**
         * A primitive double from "revealEcpm", 0.0 when absent. equals compares it with
         * Double.compare, and hashCode hashes it through Double.doubleToLongBits, so the two
         * methods agree even for NaN and for -0.0 versus 0.0.
         */
        @JSONField(name = "revealEcpm")
        private double revealEcpm;

        /**
         * 某一个广告位id广告展示的唯一key
         */
        private String recordShowCountKey;

        /**
         * 是否使用模块
         */
        @Deprecated
        private boolean useModule;

        /**
         * Same role as the outer canEqual, but tests for PositionConfigItem. It is unrelated to
         * the enclosing bean, so an item never equals a PositionConfigBean.
         */
        protected boolean canEqual(Object other) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return other instanceof PositionConfigItem;
        }

        /**
         * Compares every instance field, including the deprecated useModule and the derived
         * recordShowCountKey. Primitives are compared first and nullable references last, and the
         * method returns false at the first difference.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof PositionConfigItem)) {
                return false;
            }
            PositionConfigItem other = (PositionConfigItem) o;
            if (!other.canEqual(this)) {
                return false;
            }
            // Deprecated fields still take part. Two items that differ only in useModule are
            // unequal.
            if (this.isUseModule() != other.isUseModule()) {
                return false;
            }
            if (this.getAdPositionType() != other.getAdPositionType()) {
                return false;
            }
            if (this.getAdType() != other.getAdType()) {
                return false;
            }
            if (this.getAdStyle() != other.getAdStyle()) {
                return false;
            }
            if (this.getErrorClickRate() != other.getErrorClickRate()) {
                return false;
            }
            if (this.getScreenAdCountDown() != other.getScreenAdCountDown()) {
                return false;
            }
            // bestWaiting and parentBestWaiting are longs compared with !=, so even a difference
            // of 1 makes the items unequal.
            if (this.getBestWaiting() != other.getBestWaiting()) {
                return false;
            }
            if (this.getParentBestWaiting() != other.getParentBestWaiting()) {
                return false;
            }
            if (this.getPriorityS() != other.getPriorityS()) {
                return false;
            }
            if (this.getWeightL() != other.getWeightL()) {
                return false;
            }
            if (this.isMultiLvPrice() != other.isMultiLvPrice()) {
                return false;
            }
            if (this.isUseIcon() != other.isUseIcon()) {
                return false;
            }
            if (this.getMaxShowCount() != other.getMaxShowCount()) {
                return false;
            }
            if (this.getEcpmLimit() != other.getEcpmLimit()) {
                return false;
            }
            if (this.getProperty() != other.getProperty()) {
                return false;
            }
            if (this.getMuted() != other.getMuted()) {
                return false;
            }
            if (this.isOpenShare() != other.isOpenShare()) {
                return false;
            }
            // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0.
            // This matches the doubleToLongBits step in hashCode.
            if (Double.compare(this.getRevealEcpm(), other.getRevealEcpm()) != 0) {
                return false;
            }
            if (this.isShakeStatus() != other.isShakeStatus()) {
                return false;
            }
            // thirdEcpm is a boxed Double, so Double.equals is used after the null check. A null
            // on one side and a value on the other is unequal.
            Object this$thirdEcpm = this.getThirdEcpm();
            Object other$thirdEcpm = other.getThirdEcpm();
            if (this$thirdEcpm == null ? other$thirdEcpm != null : !this$thirdEcpm.equals(other$thirdEcpm)) {
                return false;
            }
            Object this$adProductID = this.getAdProductID();
            Object other$adProductID = other.getAdProductID();
            if (this$adProductID == null ? other$adProductID != null : !this$adProductID.equals(other$adProductID)) {
                return false;
            }
            Object this$adPositionID = this.getAdPositionID();
            Object other$adPositionID = other.getAdPositionID();
            if (this$adPositionID == null ? other$adPositionID != null : !this$adPositionID.equals(other$adPositionID)) {
                return false;
            }
            Object this$vAdPosId = this.getVAdPosId();
            Object other$vAdPosId = other.getVAdPosId();
            if (this$vAdPosId == null ? other$vAdPosId != null : !this$vAdPosId.equals(other$vAdPosId)) {
                return false;
            }
            Object this$vadPosName = this.getVadPosName();
            Object other$vadPosName = other.getVadPosName();
            if (this$vadPosName == null ? other$vadPosName != null : !this$vadPosName.equals(other$vadPosName)) {
                return false;
            }
            Object this$stgId = this.getStgId();
            Object other$stgId = other.getStgId();
            if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId)) {
                return false;
            }
            Object this$stgName = this.getStgName();
            Object other$stgName = other.getStgName();
            if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName)) {
                return false;
            }
            Object this$crowdId = this.getCrowdId();
            Object other$crowdId = other.getCrowdId();
            if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId)) {
                return false;
            }
            Object this$moduleId = this.getModuleId();
            Object other$moduleId = other.getModuleId();
            if (this$moduleId == null ? other$moduleId != null : !this$moduleId.equals(other$moduleId)) {
                return false;
            }
            Object this$moduleName = this.getModuleName();
            Object other$moduleName = other.getModuleName();
            if (this$moduleName == null ? other$moduleName != null : !this$moduleName.equals(other$moduleName)) {
                return false;
            }
            Object this$cpAdPosId = this.getCpAdPosId();
            Object other$cpAdPosId = other.getCpAdPosId();
            if (this$cpAdPosId == null ? other$cpAdPosId != null : !this$cpAdPosId.equals(other$cpAdPosId)) {
                return false;
            }
            Object this$adPosName = this.getAdPosName();
            Object other$adPosName = other.getAdPosName();
            if (this$adPosName == null ? other$adPosName != null : !this$adPosName.equals(other$adPosName)) {
                return false;
            }
            Object this$adPositionTypeName = this.getAdPositionTypeName();
            Object other$adPositionTypeName = other.getAdPositionTypeName();
            if (this$adPositionTypeName == null ? other$adPositionTypeName != null : !this$adPositionTypeName.equals(other$adPositionTypeName)) {
                return false;
            }
            Object this$adPlatform = this.getAdPlatform();
            Object other$adPlatform = other.getAdPlatform();
            if (this$adPlatform == null ? other$adPlatform != null : !this$adPlatform.equals(other$adPlatform)) {
                return false;
            }
            Object this$adId = this.getAdId();
            Object other$adId = other.getAdId();
            if (this$adId == null ? other$adId != null : !this$adId.equals(other$adId)) {
                return false;
            }
            Object this$adName = this.getAdName();
            Object other$adName = other.getAdName();
            if (this$adName == null ? other$adName != null : !this$adName.equals(other$adName)) {
                return false;
            }
            Object this$adTypeName = this.getAdTypeName();
            Object other$adTypeName = other.getAdTypeName();
            if (this$adTypeName == null ? other$adTypeName != null : !this$adTypeName.equals(other$adTypeName)) {
                return false;
            }
            // The comparison goes through getRecordShowCountKey, not the raw field. On each object
            // it returns null when maxShowCount is 0 or ecpmLimit is Integer.MAX_VALUE. Otherwise
            // it builds and stores the key if none is set yet, so comparing two items can fill in
            // their stored keys.
            Object this$recordShowCountKey = this.getRecordShowCountKey();
            Object other$recordShowCountKey = other.getRecordShowCountKey();
            if (this$recordShowCountKey == null ? other$recordShowCountKey != null : !this$recordShowCountKey.equals(other$recordShowCountKey)) {
                return false;
            }
            return true;
        }

        /**
         * Same 59-multiplier fold as the outer hashCode, over the same fields in the same order as
         * equals. Booleans add 79 or 97 and nulls add 43.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = result * 59 + (this.isUseModule() ? 79 : 97);
            result = result * 59 + this.getAdPositionType();
            result = result * 59 + this.getAdType();
            result = result * 59 + this.getAdStyle();
            result = result * 59 + this.getErrorClickRate();
            result = result * 59 + this.getScreenAdCountDown();
            // A long is folded to an int by XORing its high 32 bits with its low 32 bits. For the
            // default bestWaiting of 10000 the high bits are zero, so it adds exactly 10000 after
            // the multiply.
            long $bestWaiting = this.getBestWaiting();
            result = result * 59 + (int) ($bestWaiting >>> 32 ^ $bestWaiting);
            long $parentBestWaiting = this.getParentBestWaiting();
            result = result * 59 + (int) ($parentBestWaiting >>> 32 ^ $parentBestWaiting);
            result = result * 59 + this.getPriorityS();
            result = result * 59 + this.getWeightL();
            result = result * 59 + (this.isMultiLvPrice() ? 79 : 97);
            result = result * 59 + (this.isUseIcon() ? 79 : 97);
            result = result * 59 + this.getMaxShowCount();
            result = result * 59 + this.getEcpmLimit();
            result = result * 59 + this.getProperty();
            result = result * 59 + this.getMuted();
            result = result * 59 + (this.isOpenShare() ? 79 : 97);
            // The double is first turned into its IEEE bit pattern and then folded like a long. A
            // revealEcpm of 0.0 gives bits 0 and adds 0, while -0.0 has its sign bit set and
            // hashes differently, as equals requires.
            long $revealEcpm = Double.doubleToLongBits(this.getRevealEcpm());
            result = result * 59 + (int) ($revealEcpm >>> 32 ^ $revealEcpm);
            result = result * 59 + (this.isShakeStatus() ? 79 : 97);
            Object $thirdEcpm = this.getThirdEcpm();
            result = result * 59 + ($thirdEcpm == null ? 43 : $thirdEcpm.hashCode());
            Object $adProductID = this.getAdProductID();
            result = result * 59 + ($adProductID == null ? 43 : $adProductID.hashCode());
            Object $adPositionID = this.getAdPositionID();
            result = result * 59 + ($adPositionID == null ? 43 : $adPositionID.hashCode());
            Object $vAdPosId = this.getVAdPosId();
            result = result * 59 + ($vAdPosId == null ? 43 : $vAdPosId.hashCode());
            Object $vadPosName = this.getVadPosName();
            result = result * 59 + ($vadPosName == null ? 43 : $vadPosName.hashCode());
            Object $stgId = this.getStgId();
            result = result * 59 + ($stgId == null ? 43 : $stgId.hashCode());
            Object $stgName = this.getStgName();
            result = result * 59 + ($stgName == null ? 43 : $stgName.hashCode());
            Object $crowdId = this.getCrowdId();
            result = result * 59 + ($crowdId == null ? 43 : $crowdId.hashCode());
            Object $moduleId = this.getModuleId();
            result = result * 59 + ($moduleId == null ? 43 : $moduleId.hashCode());
            Object $moduleName = this.getModuleName();
            result = result * 59 + ($moduleName == null ? 43 : $moduleName.hashCode());
            Object $cpAdPosId = this.getCpAdPosId();
            result = result * 59 + ($cpAdPosId == null ? 43 : $cpAdPosId.hashCode());
            Object $adPosName = this.getAdPosName();
            result = result * 59 + ($adPosName == null ? 43 : $adPosName.hashCode());
            Object $adPositionTypeName = this.getAdPositionTypeName();
            result = result * 59 + ($adPositionTypeName == null ? 43 : $adPositionTypeName.hashCode());
            Object $adPlatform = this.getAdPlatform();
            result = result * 59 + ($adPlatform == null ? 43 : $adPlatform.hashCode());
            Object $adId = this.getAdId();
            result = result * 59 + ($adId == null ? 43 : $adId.hashCode());
            Object $adName = this.getAdName();
            result = result * 59 + ($adName == null ? 43 : $adName.hashCode());
            Object $adTypeName = this.getAdTypeName();
            result = result * 59 + ($adTypeName == null ? 43 : $adTypeName.hashCode());
            // Uses the getter, so hashing an item whose limits are set can build and store its
            // key, just as equals can. The hash of such an item reflects the identifiers as they
            // were when the key was first built.
            Object $recordShowCountKey = this.getRecordShowCountKey();
            result = result * 59 + ($recordShowCountKey == null ? 43 : $recordShowCountKey.hashCode());
            return result;
        }

        public String getAdId() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this.adId;
        }

        public String getAdName() {
            for (int i = 0; i < 10; i++) {}
            return this.adName;
        }

        public String getAdPlatform() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.adPlatform;
        }

        public String getAdPosName() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.adPosName;
        }

        public String getAdPositionID() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.adPositionID;
        }

        public int getAdPositionType() {
            for (int i = 0; i < 10; i++) {}
            return this.adPositionType;
        }

        public String getAdPositionTypeName() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.adPositionTypeName;
        }

        public String getAdProductID() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.adProductID;
        }

        public int getAdStyle() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.adStyle;
        }

        public int getAdType() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.adType;
        }

        public String getAdTypeName() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.adTypeName;
        }

        public long getBestWaiting() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.bestWaiting;
        }

        public String getCpAdPosId() {
            for (int i = 0; i < 10; i++) {}
            return this.cpAdPosId;
        }

        public String getCrowdId() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this.crowdId;
        }

        public int getEcpmLimit() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.ecpmLimit;
        }

        public int getErrorClickRate() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this.errorClickRate;
        }

        public int getMaxShowCount() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this.maxShowCount;
        }

        public String getModuleId() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.moduleId;
        }

        public String getModuleName() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.moduleName;
        }

        public int getMuted() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this.muted;
        }

        public long getParentBestWaiting() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this.parentBestWaiting;
        }

        public int getPriorityS() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this.priorityS;
        }

        public int getProperty() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.property;
        }

        /**
         * Returns null unless both maxShowCount and ecpmLimit have been moved off their defaults.
         * Otherwise it returns the stored key, building it from crowdId, the position identifiers
         * and adId the first time it is needed.
         */
        public String getRecordShowCountKey() {
            // With maxShowCount 0 the method returns null before looking at the stored field. A
            // key supplied through setRecordShowCountKey therefore stays hidden while maxShowCount
            // is 0.
            if (this.maxShowCount == 0) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            }
            // ecpmLimit left at Integer.MAX_VALUE also means there is no key. Example:
            // maxShowCount 3 with ecpmLimit at its default gives null, and with ecpmLimit 500 it
            // goes on to build or return the key.
            if (this.ecpmLimit == Integer.MAX_VALUE) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            }
            // Builds the key only once. After that the stored string is returned even if crowdId,
            // adPositionID, vAdPosId or adId change later, so anything that must pick up new
            // identifiers has to call setRecordShowCountKey(null) first.
            if (this.recordShowCountKey == null) {
                String realVAdId = this.getVAdPosId();
                // TextUtils.isEmpty is true for null and for "", so both cases take the branch
                // based on adPositionID. Only a non-empty vAdPosId uses the other form.
                if (TextUtils.isEmpty(realVAdId)) {
                    StringBuilder builder = new StringBuilder();
                    // Without a vAdPosId, the key starts from crowdId and then adPositionID, each
                    // added through LogBuilder.append together with the same constant argument.
                    LogBuilder.append(builder, this.crowdId, "cg==");
                    LogBuilder.append(builder, this.adPositionID, "cg==");
                    // adId is appended last with StringBuilder.append, so a null adId becomes the
                    // text "null" in the key instead of causing an error.
                    this.recordShowCountKey = builder.append(this.adId).toString();
                } else {
                    // With a vAdPosId, the key is crowdId, vAdPosId and adId joined by decoded
                    // separator pieces. String concatenation turns a null crowdId or adId into
                    // "null", so two items that both lack crowdId share that part of the key.
                    this.recordShowCountKey = this.crowdId + com.quavafen.callshow.StringDecoder.decode("") + realVAdId + com.quavafen.callshow.StringDecoder.decode("") + this.adId;
                }
            }
            for (int i = 0; i < 10; i++) {}
            // Returns the stored value. Because the limit checks come first, this point is reached
            // only when both limits are set.
            return this.recordShowCountKey;
        }

        public double getRevealEcpm() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.revealEcpm;
        }

        public int getScreenAdCountDown() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.screenAdCountDown;
        }

        public String getStgId() {
            for (int i = 0; i < 10; i++) {}
            return this.stgId;
        }

        public String getStgName() {
            for (int i = 0; i < 10; i++) {}
            return this.stgName;
        }

        public Double getThirdEcpm() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.thirdEcpm;
        }

        public String getVAdPosId() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this.vAdPosId;
        }

        public String getVadPosName() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this.vadPosName;
        }

        public int getWeightL() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.weightL;
        }

        public boolean isMultiLvPrice() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.multiLvPrice;
        }

        public boolean isOpenShare() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this.openShare;
        }

        public boolean isShakeStatus() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.shakeStatus;
        }

        public boolean isUseIcon() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.useIcon;
        }

        @Deprecated
        public boolean isUseModule() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.useModule;
        }

        public void setAdId(String adId) {
            this.adId = adId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setAdName(String adName) {
            this.adName = adName;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setAdType(int adType) {
            this.adType = adType;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setBestWaiting(long bestWaiting) {
            this.bestWaiting = bestWaiting;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
            for (int i = 0; i < 10; i++) {}
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
            for (int i = 0; i < 10; i++) {}
        }

        /**
         * Changing ecpmLimit does not clear a stored key. It only affects whether
         * getRecordShowCountKey returns a key at all, and setting it back to Integer.MAX_VALUE
         * hides the key again.
         */
        public void setEcpmLimit(int ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setErrorClickRate(int errorClickRate) {
            this.errorClickRate = errorClickRate;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Setting maxShowCount to 0 makes getRecordShowCountKey return null from then on. Setting
         * it back to a non-zero value returns the key stored earlier, if there is one.
         */
        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
            for (int i = 0; i < 10; i++) {}
        }

        public void setMultiLvPrice(boolean multiLvPrice) {
            this.multiLvPrice = multiLvPrice;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setMuted(int muted) {
            this.muted = muted;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setOpenShare(boolean openShare) {
            this.openShare = openShare;
            for (int i = 0; i < 10; i++) {}
        }

        public void setParentBestWaiting(long parentBestWaiting) {
            this.parentBestWaiting = parentBestWaiting;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setProperty(int property) {
            this.property = property;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Lets a caller install a key of its own, or pass null so the next getRecordShowCountKey
         * call rebuilds the key from the current identifiers. Either way the limit checks in the
         * getter still apply.
         */
        public void setRecordShowCountKey(String recordShowCountKey) {
            this.recordShowCountKey = recordShowCountKey;
            for (int i = 0; i < 10; i++) {}
        }

        public void setRevealEcpm(double revealEcpm) {
            this.revealEcpm = revealEcpm;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public void setScreenAdCountDown(int screenAdCountDown) {
            this.screenAdCountDown = screenAdCountDown;
            for (int i = 0; i < 10; i++) {}
        }

        public void setShakeStatus(boolean shakeStatus) {
            this.shakeStatus = shakeStatus;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Accepts null, which equals and hashCode treat as a distinct value, not as 0.
         */
        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
            for (int i = 0; i < 10; i++) {}
        }

        @Deprecated
        public void setUseModule(boolean useModule) {
            this.useModule = useModule;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
            for (int i = 0; i < 10; i++) {}
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public void setWeightL(int weightL) {
            this.weightL = weightL;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Prints only part of the item: adProductID, adPositionID, vAdPosId, adPlatform, adId,
         * thirdEcpm, priorityS, weightL, muted, openShare and shakeStatus. It never calls
         * getRecordShowCountKey, so logging an item, unlike comparing or hashing it, cannot store
         * a key.
         */
        @Override
        public String toString() {
            return com.quavafen.callshow.StringDecoder.decode("")
                    + this.getAdProductID() + com.quavafen.callshow.StringDecoder.decode("")
                    + this.getAdPositionID() + com.quavafen.callshow.StringDecoder.decode("") + this.getVAdPosId()
                    + com.quavafen.callshow.StringDecoder.decode("") + this.getAdPlatform()
                    + com.quavafen.callshow.StringDecoder.decode("") + this.getAdId()
                    + com.quavafen.callshow.StringDecoder.decode("") + this.getThirdEcpm()
                    + com.quavafen.callshow.StringDecoder.decode("") + this.getPriorityS()
                    + com.quavafen.callshow.StringDecoder.decode("") + this.getWeightL()
                    + com.quavafen.callshow.StringDecoder.decode("") + this.getMuted()
                    + com.quavafen.callshow.StringDecoder.decode("") + this.isOpenShare()
                    + com.quavafen.callshow.StringDecoder.decode("") + this.isShakeStatus()
                    + com.quavafen.callshow.StringDecoder.decode("");
        }
    }
}
