package com.xm.ark.base.services;

import com.xm.ark.base.services.base.IModuleService;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * Registers a service in ModuleService's table, as ModuleService.init would with the implementation names
 * (hidden in this tree). The proxy answers null / 0 / false.
 */
public final class TestServices {

    @SuppressWarnings("unchecked")
    public static <T extends IModuleService> T register(Class<T> serviceClass) throws Exception {
        T service = (T) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class<?>[]{serviceClass},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    return null;
                });
        Field field = ModuleService.class.getDeclaredField("sModuleServiceMap");
        field.setAccessible(true);
        ((Map<String, IModuleService>) field.get(null)).put(serviceClass.getCanonicalName(), service);
        return service;
    }

    public static void clear() throws Exception {
        Field field = ModuleService.class.getDeclaredField("sModuleServiceMap");
        field.setAccessible(true);
        ((Map<?, ?>) field.get(null)).clear();
    }
}
