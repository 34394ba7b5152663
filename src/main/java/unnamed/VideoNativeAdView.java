package unnamed;

import android.content.Context;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 百度视频信息流广告数据
 */
public class VideoNativeAdView extends NativeAdData {

    public VideoNativeAdView(Context context, NativeResponse data, IAdListener adListener) {
        super(context, data, adListener);
    }
}
