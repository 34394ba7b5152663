package com.xm.ark.utils;

import java.lang.reflect.Field;

/**
 * 反射读取对象字段
 */
public class FieldHelp {

    public static Object getField(Object target, Class<?> clazz, String fieldName) throws Exception {
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }
}
