/*
 * Splash ad loader that reports the SPLASH source type and, when the worker params supply a banner
 * container, renders through a SplashStyle bound to that container. At most one SplashStyle is
 * held: wrapping again destroys the previous one, and destroy releases the current one after the
 * base cleanup. Without params or a container, the base class wrapper is returned.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.SplashStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 开屏广告
 */
public class SplashAdLoader2 extends AdWorkerBase {

    private SplashStyle splashStyle;

    public SplashAdLoader2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Nulled after destroy so a second destroy call does not release the same style twice.
        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.SPLASH;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
                return adSourceType;
            }
            return adSourceType;
        }
        return adSourceType;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
        // Missing params or a missing container both fall back to the base wrapping.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            INativeAdRender wrapperRender = super.wrapperRender(iNativeAdRender);
            if (System.currentTimeMillis() >= Build.VERSION.SDK_INT) {
                return wrapperRender;
            }
            System.out.println("i am a java");
            return wrapperRender;
        }
        SplashStyle splashStyle = new SplashStyle(application, bannerContainer);
        // The earlier style is destroyed before it is replaced, so repeated wrapping never leaves
        // two styles attached to the container.
        SplashStyle previousStyle = this.splashStyle;
        if (previousStyle != null) {
            previousStyle.destroy();
        }
        this.splashStyle = splashStyle;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // The SplashStyle itself serves as the returned render, in place of the given one.
        return splashStyle;
    }

}
