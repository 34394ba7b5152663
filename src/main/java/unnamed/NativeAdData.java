package unnamed;

import android.content.Context;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 百度信息流广告数据
 */
public class NativeAdData extends BaiduNativeAd {

    protected final Context context;

    public NativeAdData(Context context, NativeResponse data, IAdListener adListener) {
        super(data, adListener);
        this.context = context;
    }
}
