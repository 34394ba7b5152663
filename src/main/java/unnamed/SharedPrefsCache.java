/*
 * Hands out one SharePrefenceUtils store per name from a single process-wide instance, creating
 * each store on first request and reusing it afterwards. Each store's file name is the app package
 * name, a fixed suffix and the requested name.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.util.HashMap;

public class SharedPrefsCache {
    private static SharedPrefsCache instance = null;

    private Context context;
    private HashMap<String, SharePrefenceUtils> stores = new HashMap<String, SharePrefenceUtils>();

    private static final String KEY_SUFFIX;

    static {
        KEY_SUFFIX = StringDecoder.decode("");
    }

    private SharedPrefsCache(Context ctx) {
        Context appContext = ctx.getApplicationContext();
        // Keeps the application context when one exists, so the singleton does not hold a
        // short-lived Activity, and falls back to the given context otherwise.
        this.context = appContext != null ? appContext : ctx;
    }

    public static SharedPrefsCache getInstance(Context ctx) {
        // Only the first call's context is used; later context arguments are ignored.
        if (instance == null) {
            instance = new SharedPrefsCache(ctx);
        }

        SharedPrefsCache cache = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return cache;
    }

    public SharePrefenceUtils getStore(String name) {
        // Null and empty names both return null instead of a store.
        if (TextUtils.isEmpty(name)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        SharePrefenceUtils store;
        try {
            // Lookup and creation share one lock on the map, so two threads asking for the same
            // new name get the same store.
            synchronized (this.stores) {
                store = stores.get(name);

                if (store == null) {
                    store = new SharePrefenceUtils(this.context, this.context.getPackageName() + KEY_SUFFIX + name);
                    this.stores.put(name, store);
                }
            }
        } catch (Throwable e) {
            for (int i = 0; i < 10; i++) {}
            throw e;
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return store;
    }
}
