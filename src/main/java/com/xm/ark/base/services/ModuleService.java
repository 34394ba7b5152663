/*
 * Maps a fixed set of service interfaces to implementation class names, and init creates each
 * implementation by reflection, calls its init with the Application and caches it under the
 * interface's canonical name. getService only reads that cache, so init must run first. If the
 * mapped class cannot be loaded or created, a second class name is tried, made by adding a suffix
 * to the interface name. If that also fails, init throws IllegalStateException.
 */
package com.xm.ark.base.services;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.base.IModuleService;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.LogBuilder;

/**
 * 模块服务
 */
public class ModuleService {
    /**
     * Keys are interface canonical names and values are the class names to load; it is filled once
     * in the static block and only read afterwards.
     */
    private static final Map<String, String> sServiceNameMap = new HashMap<>();
    /**
     * Filled only by init, using the same canonical-name keys, so getService can look a service up
     * by its interface class.
     */
    private static final Map<String, IModuleService> sModuleServiceMap = new HashMap<>();

    static {
        // requireNonNull fails class loading at once if getCanonicalName returns null, which it
        // does for local and anonymous classes, so no null key can enter the map.
        sServiceNameMap.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IUserService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ITuiaAdService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IAliSdkService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()), StringDecoder.decode(""));
    }

    /**
     * 按接口获取已初始化的模块服务
     */
    @NonNull
    public static <T extends IModuleService> T getService(Class<T> serviceClass) {
        // The key must match a registered interface; HashMap.get returns null for an unregistered
        // class or before init has filled the cache.
        return (T) sModuleServiceMap.get(serviceClass.getCanonicalName());
    }

    /**
     * 初始化
     */
    public static void init(Application application) {
        // A non-empty cache means init has already run, so repeat calls return without creating or
        // initializing services again.
        if (!sModuleServiceMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : sServiceNameMap.entrySet()) {
            IModuleService service = null;
            String serviceName = entry.getKey();
            String clazzName = entry.getValue();
            try {
                // newInstance needs an accessible no-arg constructor; a missing class, a failing
                // constructor or a ClassCastException all fall through to the catch.
                service = ((IModuleService) Class.forName(clazzName).newInstance());
            } catch (Exception e) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                service = tryGenerateDefaultImplement(serviceName);
            }
            // The service is cached only after its init returns; an exception from init ends the
            // loop. HashMap iteration order is unspecified, so services start in no fixed order.
            service.init(application);
            sModuleServiceMap.put(serviceName, service);
        }
    }

    /**
     * 按接口名拼接后缀查找默认实现
     */
    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String serviceName) {
        // The fallback class name is the interface's canonical name with a suffix appended.
        String clazzName = LogBuilder.start(serviceName).append(StringDecoder.decode("")).toString();
        try {
            return (IModuleService) Class.forName(clazzName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            // The message carries the tried class name, the interface name and the cause's
            // message, and the exception aborts init.
            throw new IllegalStateException(StringDecoder.decode("") + clazzName + StringDecoder.decode("") + serviceName + StringDecoder.decode("") + e.getMessage());
        }
    }
}
