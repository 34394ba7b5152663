/*
 * Turns a protobuf ad config response into a PositionConfigBean, and lets a caller learn when an
 * ad view leaves its parent. toPositionConfig copies the top-level fields and converts each entry
 * of the normal and bidding rule lists with toPositionItem. attachRemoveListener either watches a
 * given child through the group's hierarchy listener or adds a zero-size ObservableRemoveView
 * whose removal fires the callback.
 */
package com.xm.ark.adcore.ad.controller;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.view.ObservableRemoveView;
import com.xm.ark.adcore.ad.view.ObservableRemoveView.RemoveCallback;

import java.util.ArrayList;

public class AdPositionUtils {


    /**
     * 把广告规则配置转换为位置配置项
     */
    private static PositionConfigBean.PositionConfigItem toPositionItem(AdConfigProto.AdConfigResp.AdRuleConfig adRuleConfig) {

        if (adRuleConfig == null) {

            return null;
        }

        PositionConfigBean.PositionConfigItem positionConfigItem = new PositionConfigBean.PositionConfigItem();

        positionConfigItem.setAdId(adRuleConfig.getAdId());
        positionConfigItem.setAdName(adRuleConfig.getAdName());
        positionConfigItem.setAdPlatform(adRuleConfig.getAdPlatform());
        // adStyle为0时不覆盖默认值
        if (adRuleConfig.getAdStyle() != 0) {
            positionConfigItem.setAdStyle(adRuleConfig.getAdStyle());
        }
        positionConfigItem.setAdType(adRuleConfig.getAdType());
        positionConfigItem.setAdTypeName(adRuleConfig.getAdTypeName());
        positionConfigItem.setOpenShare(adRuleConfig.getOpenShare());
        // Field names differ between the two models: the out-sort value becomes priorityS here,
        // and the in-sort value becomes weightL below.
        positionConfigItem.setPriorityS(adRuleConfig.getOutSort());
        positionConfigItem.setProperty(adRuleConfig.getProperty());
        positionConfigItem.setRevealEcpm(adRuleConfig.getRevealEcpm());
        // The rule's ecpm is stored as thirdEcpm, separate from revealEcpm.
        positionConfigItem.setThirdEcpm(adRuleConfig.getEcpm());
        positionConfigItem.setUseIcon(adRuleConfig.getUseIcon());
        positionConfigItem.setWeightL(adRuleConfig.getInSort());
        return positionConfigItem;
    }

    /**
     * 加上view的remove 监听
     */
    public static void attachRemoveListener(ViewGroup viewGroup, final View targetView, final RemoveCallback removeCallback) {

        // A null group means no listener is attached and the callback never runs.
        if (viewGroup != null) {

            if (targetView != null) {

                // A ViewGroup holds only one hierarchy listener, so this replaces any listener set
                // earlier, including one from a previous call.
                viewGroup.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {


                    @Override
                    public void onChildViewAdded(View parent, View child) {
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {

                        // Compares by reference, so removing any other child is ignored.
                        if (removeCallback != null && targetView == child) {

                            // Exceptions thrown by the callback are caught here so they do not
                            // escape the view removal.
                            try {

                                removeCallback.onRemove();
                            } catch (Exception e) {

                            }
                        }
                    }
                });
            } else {

                // 没有目标View时 插入一个大小为0的View来监听移除
                ObservableRemoveView observableRemoveView = new ObservableRemoveView(viewGroup.getContext());
                // The addView(child, width, height) overload appends the view at the end with
                // width and height 0, so it takes no space.
                viewGroup.addView(observableRemoveView, 0, 0);
                observableRemoveView.setRemoveListener(new RemoveViewListener(removeCallback));
            }
        }
    }


    /**
     * 把广告配置响应 转换为 Bean 数据
     */
    public static PositionConfigBean toPositionConfig(AdConfigProto.AdConfigResp adConfigResp) {

        // A null response gives null rather than an empty bean.
        if (adConfigResp == null) {

            return null;
        }
        PositionConfigBean positionConfigBean = new PositionConfigBean();
        // When the list is empty, adConfig is never set, so the bean keeps its own default instead
        // of an empty list.
        if (adConfigResp.getConfigsList() != null && adConfigResp.getConfigsList().size() > 0) {

            ArrayList<PositionConfigBean.PositionConfigItem> adConfig = new ArrayList<>();
            // Items keep the order of the protobuf list.
            for (AdConfigProto.AdConfigResp.AdRuleConfig rulesItem : adConfigResp.getConfigsList()) {

                PositionConfigBean.PositionConfigItem positionConfigItem = toPositionItem(rulesItem);
                adConfig.add(positionConfigItem);
            }
            positionConfigBean.setAdConfig(adConfig);
        }
        positionConfigBean.setAdPositionType(adConfigResp.getAdPositionType());
        positionConfigBean.setAdPositionTypeName(adConfigResp.getAdPositionTypeName());
        positionConfigBean.setAdPosName(adConfigResp.getAdPosName());
        // The crowd id fills both audienceId here and crowdId below.
        positionConfigBean.setAudienceId(adConfigResp.getCrowdId());
        // 这里进行竞价的广告配置
        if (adConfigResp.getBidConfigsList() != null && adConfigResp.getBidConfigsList().size() > 0) {

            ArrayList<PositionConfigBean.PositionConfigItem> adConfig = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig rulesItem : adConfigResp.getBidConfigsList()) {

                PositionConfigBean.PositionConfigItem positionConfigItem = toPositionItem(rulesItem);
                adConfig.add(positionConfigItem);
            }
            positionConfigBean.setBidConfigs(adConfig);
        }
        // cacheAfterShow maps to cacheEmptyAutoPush, and priceRatioStatus maps to
        // cacheNotEmptyAutoBidding.
        positionConfigBean.setCacheEmptyAutoPush(adConfigResp.getCacheAfterShow());
        positionConfigBean.setCacheNotEmptyAutoBidding(adConfigResp.getPriceRatioStatus());
        positionConfigBean.setCpAdPosId(adConfigResp.getCpAdPosId());
        positionConfigBean.setCrowdId(adConfigResp.getCrowdId());
        positionConfigBean.setEnableCache(adConfigResp.getSupportCacheStatus());
        positionConfigBean.setEnableCacheHighEcpmAdPool(adConfigResp.getHighStatus());
        // The interval is narrowed by a cast, so values above Integer.MAX_VALUE wrap; for example,
        // 2147483648 becomes -2147483648.
        positionConfigBean.setIntervalTime((int) adConfigResp.getIntervalTime());
        if (adConfigResp.getLimitAdIdList() != null && adConfigResp.getLimitAdIdList().size() > 0) {

            // Copied into a new ArrayList, so the bean gets a mutable list detached from the
            // protobuf list.
            positionConfigBean.setLimitAdId(new ArrayList<>(adConfigResp.getLimitAdIdList()));
        }
        if (adConfigResp.getLimitPlatformList() != null && adConfigResp.getLimitPlatformList().size() > 0) {

            positionConfigBean.setLimitPlatform(new ArrayList<>(adConfigResp.getLimitPlatformList()));
        }
        // 这个是限制策略
        if (!TextUtils.isEmpty(adConfigResp.getLimitStg())) {

            positionConfigBean.setLimitStg(adConfigResp.getLimitStg());
        }
        // A module id of 0 counts as absent; any other value is stored as text, so 42 becomes
        // "42".
        if (adConfigResp.getModuleId() != 0) {

            positionConfigBean.setModuleId(String.valueOf(adConfigResp.getModuleId()));
        }
        // Empty strings are skipped here and below, so the bean keeps its default for these
        // fields.
        if (!TextUtils.isEmpty(adConfigResp.getModuleName())) {

            positionConfigBean.setModuleName(adConfigResp.getModuleName());
        }
        // 是否静音
        positionConfigBean.setMuted(adConfigResp.getMuted());
        if (!TextUtils.isEmpty(adConfigResp.getStgId())) {

            positionConfigBean.setStgId(adConfigResp.getStgId());
        }
        if (!TextUtils.isEmpty(adConfigResp.getStgName())) {

            positionConfigBean.setStgName(adConfigResp.getStgName());
        }
        positionConfigBean.setUsePreStg(adConfigResp.getUsePreStg());
        // The vr ad position id is copied as is, even when it is zero.
        positionConfigBean.setVAdPosId(adConfigResp.getVrAdPosId());
        if (!TextUtils.isEmpty(adConfigResp.getVrAdPosName())) {

            positionConfigBean.setVadPosName(adConfigResp.getVrAdPosName());
        }
        return positionConfigBean;
    }
}
