package com.obraren.tool.core.bus;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Message bus by key: an observer gets the values posted after it subscribed, while its owner is active.
 */
public final class EventBus {

    private static final Map<String, Channel> channels = new HashMap<>();

    private static final class Channel extends MutableLiveData<Object> {
        private int version;
        private volatile Object latest;

        @Override
        public void setValue(Object value) {
            version++;
            super.setValue(value);
        }
    }

    private static synchronized Channel channel(String key) {
        Channel channel = channels.get(key);
        if (channel == null) {
            channel = new Channel();
            channels.put(key, channel);
        }
        return channel;
    }

    public static void post(String key, Object value) {
        Channel channel = channel(key);
        channel.latest = value;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            channel.setValue(value);
        } else {
            channel.postValue(value);
        }
    }

    public static synchronized void postWithCount(String key, int count) {
        Object last = channel(key).latest;
        post(key, (last instanceof Integer ? (Integer) last : 0) + count);
    }

    @SuppressWarnings("unchecked")
    public static <T> void observe(String key, LifecycleOwner owner, Observer<T> observer) {
        Channel channel = channel(key);
        int subscribedAt = channel.version;
        channel.observe(owner, value -> {
            if (channel.version > subscribedAt) {
                observer.onChanged((T) value);
            }
        });
    }

    public static void observeInt(String key, LifecycleOwner owner, Observer<Integer> observer) {
        observe(key, owner, observer);
    }

    public static void observeString(String key, LifecycleOwner owner, Observer<String> observer) {
        observe(key, owner, observer);
    }
}
