/*
 * Adds eCPM helpers to the ad loader base for its subclasses. buildStatsMap reads another loader's
 * eCPM and source type into a stats map. notifyShowFailed passes show failures to the listener.
 * parseEcpm turns a raw string into the stored eCPM, and getEcpmLabel then picks a label from that
 * stored value, so the label keeps the unparsed sentinel's branch until parseEcpm has run.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.HashMap;

abstract class BaseEcpmLoader extends AdLoader {

    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative one, and marks "not parsed
     * yet"; parseEcpm stores -1 for empty input and -2 for unparsable input.
     */
    private double ecpm = Double.MIN_VALUE;

    public BaseEcpmLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams adWorkerParams, String productId) {
        super(context, source, configItem, listener, adWorkerParams, productId);
    }

    protected HashMap<String, Object> buildStatsMap(AdLoader adLoader) {
        HashMap<String, Object> map = new HashMap<>();
        if (adLoader != null) {
            // Scales by 100 and the int cast truncates toward zero, so an eCPM of 1.237 is stored
            // as 123.
            map.put(StringDecoder.decode(""), (int) (adLoader.getEcpm() * 100));
            String sourceType = adLoader.getSource().getSourceType();
            if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 1);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 2);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 3);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 4);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 5);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 9);
            } else {
                // Any source type matching none of the six decoded constants gets 10, so codes 6
                // to 8 are never produced here.
                map.put(StringDecoder.decode(""), 10);
            }


        }
        return map;
    }

    /**
     * 上报广告展示失败回调
     */
    protected void notifyShowFailed(int code, String failReason) {
        // With no listener the failure is dropped; IAdListener2 receives the code and reason,
        // other listeners only the bare callback.
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, failReason));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    final boolean isRewardType() {
        // getEcpmLabel uses this to choose between two labels while eCPM is still unparsed.
        return property == 5;
    }

    final double parseEcpm(@Nullable String raw) {
        if (raw == null || raw.isEmpty()) {
            ecpm = -1;
            return ecpm;
        }

        try {
            ecpm = Double.parseDouble(raw);
            // The raw value is divided by 100, so "250" gives 2.5.
            ecpm = ecpm / 100.0;
        } catch (Exception e) {
            // Text such as "abc" stores -2; every call overwrites the field, so the last call
            // wins.
            ecpm = -2;
        }

        return ecpm;
    }

    final String getEcpmLabel() {
        // Exact comparison works because the sentinels are assigned literally; note a raw "-100"
        // also parses to -1.0 and takes this branch.
        if (ecpm == -1) {
            return StringDecoder.decode("");
        } else if (ecpm == Double.MIN_VALUE) {
            return isRewardType() ? StringDecoder.decode("") : StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }
}
