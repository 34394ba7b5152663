/*
 * Looks up ARouter-registered service providers for the rest of the app through one lazily created
 * shared router. Getters pass either a route string or an interface class to one of two
 * navigateProvider overloads. The string overload remembers each result in a per-instance map,
 * while the class overload asks ARouter on every call. Three getters substitute do-nothing
 * implementations when lookup yields null, so their callers always get an object; the other
 * getters can return null.
 */
package com.obraren.tool.router;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callshow.StringDecoder;

import com.obraren.tool.router.service.IReviewService;
import com.obraren.tool.router.service.ISdkConfigService;
import com.obraren.tool.router.service.IStatusService;
import com.obraren.tool.router.service.IToolConfigService;
import com.obraren.tool.router.service.IVcService;
import com.obraren.tool.bucket.BucketConfig;

import java.util.HashMap;

import unnamed.PushProvider;
import unnamed.AdServiceProvider;
import unnamed.ActionCallback;
import unnamed.AdConfigService;
import unnamed.ActionProvider;
import unnamed.PermissionRequest;
import unnamed.SensorsConfigProvider;
import unnamed.AppConfigProvider;

/**
 * 描述：服务路由
 * <p>
 */
public class ServiceRouter {

    /**
     * Assigned under the class lock and marked volatile, so a thread that sees it non-null also
     * sees a fully constructed router.
     */
    private static volatile ServiceRouter instance;
    /**
     * Keyed by route string and filled only by the string overload of navigateProvider; a null
     * result from a lookup that did not throw is stored too.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    public static ServiceRouter getInstance() {
        // Double-checked: the unlocked test skips locking once the router exists, and the locked
        // re-test stops two racing threads from each building one.
        if (instance == null) {
            synchronized (ServiceRouter.class) {
                if (instance == null) {
                    instance = new ServiceRouter();
                }
            }
        }
        return instance;
    }

    @Nullable
    public PermissionRequest getPermissionRequest() {
        return navigateProvider(StringDecoder.decode(""));
    }

    @Nullable
    public AdServiceProvider getAdService() {
        // When routing gives nothing, a stub stands in whose init methods do nothing and whose two
        // flags report false, so callers can use the result without a null check.
        AdServiceProvider provider = navigateProvider(StringDecoder.decode(""));
        if (provider == null) {
            provider = new AdServiceProvider() {
                @Override
                public void init(Context context) {}

                @Override
                public void init2(Context context) {}

                @Override
                public boolean getFlagOne() {
                    return false;
                }

                @Override
                public boolean getFlagTwo() {
                    return false;
                }
            };
        }

        return provider;
    }

    public <T extends IProvider> T navigateProvider(String provider) {
        // A null or empty route returns null before the cache or ARouter is touched.
        if (TextUtils.isEmpty(provider)) {
            return null;
        }
        // Uses containsKey rather than testing get for null, so a cached null is returned as-is
        // and the route is not tried again.
        if (providerCache.containsKey(provider)) {
            return (T) providerCache.get(provider);
        }
        IProvider service = null;
        try {
            // If building, navigating or the IProvider cast throws, put is skipped and null is
            // returned, so a later call retries the route.
            service = (IProvider) ARouter.getInstance().build(provider).navigation();
            providerCache.put(provider, service);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cast is unchecked: a provider of the wrong type only fails with ClassCastException
        // where the caller assigns it.
        return (T) service;
    }

    public <T extends IProvider> T navigateProvider(Class<T> service) {
        T provider = null;
        try {
            // Type-based lookup goes to ARouter on every call and is not cached; any exception
            // yields null.
            provider = ARouter.getInstance().navigation(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provider;
    }

    @Nullable
    public AppConfigProvider getAppConfigProvider() {
        return navigateProvider(StringDecoder.decode(""));
    }

    @Nullable
    public SensorsConfigProvider getSensorsConfigProvider() {
        return navigateProvider(StringDecoder.decode(""));
    }

    @Nullable
    public ActionProvider getActionProvider() {
        ActionProvider provider = navigateProvider(StringDecoder.decode(""));
        if (provider == null) {
            // Fallback whose init, execute and release ignore their arguments, so the callback
            // passed to execute is never invoked.
            provider = new ActionProvider() {
                @Override
                public void init(Context context) {

                }

                @Override
                public void execute(Context context, ActionCallback callback) {

                }

                @Override
                public void release() {

                }
            };
        }
        return provider;
    }

    @Nullable
    public AdConfigService getAdConfigService() {
        return navigateProvider(StringDecoder.decode(""));
    }


    @Nullable
    public PushProvider getPushProvider() {
        return navigateProvider(StringDecoder.decode(""));
    }

    @Nullable
    public IToolConfigService getZcService() {
        return navigateProvider(IToolConfigService.class);
    }

    @Nullable
    public ISdkConfigService getSdkConfigService() {
        return navigateProvider(ISdkConfigService.class);
    }

    public IVcService getVcService() {
        IVcService provider = navigateProvider(IVcService.class);
        if (provider == null) {
            // Do-nothing fallback; unlike the getters marked @Nullable, this getter never returns
            // null.
            provider = new IVcService() {
                @Override
                public void init(Context context) {}

                @Override
                public void start(Context context, BucketConfig params) {}

                @Override
                public void prefetch() {}
            };
        }
        return provider;
    }


    @Nullable
    public IReviewService getReviewService() {
        return navigateProvider(IReviewService.class);
    }

    @Nullable
    public IStatusService getStatusService() {
        return navigateProvider(IStatusService.class);
    }
}
