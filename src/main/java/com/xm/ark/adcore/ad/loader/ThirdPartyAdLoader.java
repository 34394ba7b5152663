package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Locale;

import unnamed.LogBuilder;

public class ThirdPartyAdLoader extends BaseSourceAdLoader {

    protected ThirdPartyAdLoader(Context context,
                                 AdSource source,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener,
                                 AdWorkerParams adWorkParams,
                                 String trueAdPlatformId) {
        super(context, source, positionConfigItem, adListener, adWorkParams, trueAdPlatformId);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * 记录加载失败并交给下一个加载器
     */
    @Override
    public void loadAfterInit() {
        // The message is built from adType, sourceType and adPlatform through LogBuilder, with
        // decoded text pieces in between.
        StringBuilder stringBuilder = LogBuilder.newBuilder("");
        stringBuilder.append(StringDecoder.decode(""));
        LogBuilder.appendInt(stringBuilder, adType, "");
        LogBuilder.appendString(stringBuilder, sourceType, "");
        stringBuilder.append(adPlatform);
        stringBuilder.append(StringDecoder.decode(""));

        // The statistic is sent before loadNext, so it is recorded for this loader before the next
        // loader starts.
        loadFailStat(stringBuilder.toString());
        loadNext();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onLoadAdFailed(String showFailTips) {
        String currentSourceType = this.sourceType;
        // Example: a loader built with a null source has sourceType "", so TextUtils.isEmpty is
        // true and adPlatform is named instead. A non-empty sourceType is used unless it equals
        // the decoded comparison string.
        String displaySourceType = TextUtils.isEmpty(currentSourceType)
                || StringDecoder.decode("").equals(currentSourceType) ? adPlatform : currentSourceType;
        // The text is built from the class name, sceneAdId, positionId and the chosen identifier.
        // Locale.CHINA fixes number formatting so it does not depend on the device locale.
        String.format(
                Locale.CHINA,
                StringDecoder.decode(""),
                ThirdPartyAdLoader.class.getSimpleName(),
                sceneAdId,
                positionId,
                displaySourceType);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
