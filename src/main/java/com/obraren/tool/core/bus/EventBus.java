package com.obraren.tool.core.bus;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public final class EventBus {

    private static final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    private static synchronized MutableLiveData<Object> channel(String key) {
        MutableLiveData<Object> live = channels.get(key);
        if (live == null) {
            live = new MutableLiveData<>();
            channels.put(key, live);
        }
        return live;
    }

    public static void post(String key, Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            channel(key).setValue(value);
        } else {
            channel(key).postValue(value);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> void observe(String key, LifecycleOwner owner, Observer<T> observer) {
        channel(key).observe(owner, (Observer<Object>) observer);
    }

    public static void observeInt(String key, LifecycleOwner owner, Observer<Integer> observer) {
        observe(key, owner, observer);
    }

    public static void observeString(String key, LifecycleOwner owner, Observer<String> observer) {
        observe(key, owner, observer);
    }
}
