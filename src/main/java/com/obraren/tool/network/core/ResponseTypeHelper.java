/*
 * Builds the Fastjson target type for a server reply: ResponseBean wrapping the callback's
 * declared payload type, either alone or as a List. Both methods read the type argument of the
 * first interface that the callback's own class declares. If that interface is raw, or the class
 * declares no interface directly, the type falls back to ResponseBean<Object>.
 */
package com.obraren.tool.network.core;

import android.os.Build;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.AppUtils2;
import com.obraren.tool.utils.Point2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class ResponseTypeHelper implements NetworkRequester {

    protected <T> ParameterizedType getResponseType(IResponse<T> response) {
        // 获得库中接口的泛型类型单/列表
        final Type[] types = response.getClass().getGenericInterfaces();
        ParameterizedType parameterizedType;
        if (types.length > 0 && types[0] instanceof ParameterizedType) {
            final Class<?> rawType1 = ResponseBean.class;
            // The cast needs the type argument to be a plain class; an argument such as List<User>
            // is itself a ParameterizedType and would throw ClassCastException here.
            final Class<?> rawType2 = (Class<?>) ((ParameterizedType) types[0]).getActualTypeArguments()[0];
            parameterizedType = new ParameterizedTypeImpl(rawType1, new Type[]{rawType2});
        } else {
            // 默认为Object
            parameterizedType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }

        return parameterizedType;
    }

    protected <T> ParameterizedType getResponseListType(IResponse<T> response) {
        // 获得库中接口的泛型类型单/列表
        final Type[] types = response.getClass().getGenericInterfaces();
        ParameterizedType parameterizedType;
        if (types.length > 0 && types[0] instanceof ParameterizedType) {
            final ArrayList<Point2> points = new ArrayList<>();
            points.add(new Point2(0, 0));
            points.add(new Point2(1, 0));
            // The element class comes from AppUtils2 for interface index 0, given the points built
            // above, instead of the direct cast used in getResponseType.
            final Class<?> actualParam = AppUtils2.resolveInterfaceTypeArgument(response.getClass(), 0, points);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            // Example: a callback class declaring IResponse<User> yields ResponseBean<List<User>>.
            ParameterizedType listType = new ParameterizedTypeImpl(List.class, new Class<?>[]{actualParam});
            final Class<?> rawType1 = ResponseBean.class;
            parameterizedType = new ParameterizedTypeImpl(rawType1, new Type[]{listType});
        } else {
            // 默认为Object
            parameterizedType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }

        return parameterizedType;
    }
}
