package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.AlwaysReadyAdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class BaseSourceAdLoader extends AdLoader {
    /**
     * Non-null once the constructor has run, but it is protected, so a subclass may still reassign
     * it.
     */
    protected AdSource source;
    protected String sourceType;
    protected String adPlatform;

    protected BaseSourceAdLoader(
            Context context,
            AdSource source,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener,
            AdWorkerParams adWorkParams,
            String trueAdPlatformId) {
        // The superclass receives the original source argument, which may be null, before the
        // placeholder is stored in this class's field.
        super(context, source, positionConfigItem, adListener, adWorkParams, trueAdPlatformId);
        // A null source gives an empty sourceType, which ThirdPartyAdLoader.onLoadAdFailed treats
        // as unknown and replaces with adPlatform.
        this.sourceType = source != null ? source.getSourceType() : "";
        // positionConfigItem must be non-null, since getAdPlatform is called on it.
        this.adPlatform = positionConfigItem.getAdPlatform();
        // 没有广告源时使用占位广告源
        this.source = source == null ? new AlwaysReadyAdSource() : source;
    }

    protected void loadAfterInit() {
        // Subclasses must override this; calling it on a loader that does not override it throws
        // AbstractMethodError.
        throw new AbstractMethodError();
    }

    @Override
    protected void doShow(Activity activity) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Returns ERROR unless a subclass overrides this method.
        AdSourceType adSourceType = AdSourceType.ERROR;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adSourceType;
    }

    @Override
    public AdSource getSource() {
        AdSource source = this.source;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return source;
    }
}
