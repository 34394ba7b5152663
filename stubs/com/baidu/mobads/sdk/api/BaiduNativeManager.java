// Stand-in for the Baidu mobile ads SDK, 9.x API (not served by any registry): init succeeds, every load request
// ends in the network's own no-ad/failure callback, posted on the main looper; no ads are ever served.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

public class BaiduNativeManager {

    public BaiduNativeManager(Context context, String adPlaceId) {
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideo) {
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        NoFillAd.postNoFill(() -> listener.onNoAd(NoFillAd.NO_AD, NoFillAd.NO_AD_MSG));
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        NoFillAd.postNoFill(() -> listener.onNoAd(NoFillAd.NO_AD, NoFillAd.NO_AD_MSG));
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
