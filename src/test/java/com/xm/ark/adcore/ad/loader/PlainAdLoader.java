package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.global.AdSourceType;

/** A feed ad loader of the default source whose network calls do nothing; its position item is the test's. */
public class PlainAdLoader extends AdLoader {

    public PlainAdLoader(Application application, PositionConfigBean.PositionConfigItem item) {
        super(application, AdSourceManager.initInstance(SceneAdParams.builder().build()).getSource(""),
                item, null, null, item.getAdId());
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAfterInit() {
    }

    @Override
    protected void doShow(Activity activity) {
    }
}
