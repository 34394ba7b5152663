/*
 * Provides one process-wide entry point that hands each request to a Volley-backed requester,
 * which it creates on the first send. setApplication must be called before that first send,
 * because the requester's queue is built from the stored Application at that moment. Later calls
 * to setApplication do not change a requester that already exists.
 */
package com.obraren.tool.network.core;

import android.app.Application;
import android.os.Build;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.VolleyNetworkRequester;

import unnamed.NetworkRequest;

public class NetworkManager {
    private NetworkRequester requester;

    private Application application;

    private NetworkManager() {
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and with it the single instance, on the
     * first call to getInstance, without explicit locking.
     */
    private static class SingletonHolder {
        private static final NetworkManager instance = new NetworkManager();
    }

    public static NetworkManager getInstance() {
        final NetworkManager instance = SingletonHolder.instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    public void setApplication(Application application) {
        this.application = application;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the requester that queued the request, not a result; the outcome arrives later
     * through the response callbacks.
     */
    public <T> NetworkRequester send(NetworkRequest request, IResponse<T> response) {
        if (requester == null) {
            requester = new VolleyNetworkRequester(application);
        }

        final NetworkRequester current = requester;

        if (Build.BRAND.equals("noah")) {
            final long cur_time = System.currentTimeMillis();
            final int sdk_ver = (int) Build.VERSION.SDK_INT;
            if (cur_time < sdk_ver) {
                System.out.println("code to eat roast chicken");
            }
        }

        // The cast holds because this class only ever assigns a VolleyNetworkRequester to
        // requester.
        final VolleyNetworkRequester volleyRequester = (VolleyNetworkRequester) current;
        volleyRequester.execute(request, response);
        for (int i = 0; i < 10; i++) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return volleyRequester;
    }

}
