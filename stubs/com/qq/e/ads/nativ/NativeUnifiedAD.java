// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served by any registry): init succeeds, every load
// request ends in the network's own onNoAD/onError callback, posted on the main looper; no ads are ever served.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.NoFillAd;
import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD extends NoFillAd {

    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.listener = listener;
    }

    public void loadData(int count) {
        postNoFill(() -> listener.onNoAD(AdError.noAd()));
    }
}
