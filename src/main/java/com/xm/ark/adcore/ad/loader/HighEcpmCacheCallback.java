/*
 * Receives the network result for the high-eCPM position config on behalf of
 * HighEcpmPositionLoader. On success it stamps the fetch and attempt times, passes the flattened
 * items to the wrapped listener and saves the bean through AdConfigCache. On failure it stamps
 * only the attempt time and reports an error statistic. It then falls back to the supplied cached
 * bean or, if there is none, forwards the error message.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.statistics.bean.ErrorStatisticsBean;
import com.xm.ark.base.net.ICommonRequestListener;

import unnamed.AdStatisticsReporter;

class HighEcpmCacheCallback implements ICommonRequestListener {
    final HighEcpmPositionLoader cache;
    final ICommonRequestListener listener;
    /**
     * The previously cached config used as a fallback on failure; may be null.
     */
    final HighEcpmPositionConfigBean bean;

    HighEcpmCacheCallback(HighEcpmPositionLoader cache, ICommonRequestListener listener,
                          HighEcpmPositionConfigBean bean) {
        this.cache = cache;
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public void onFail(String errMsg) {
        // Only the attempt time moves here, so lastFetchTime keeps the time of the last successful
        // fetch.
        cache.lastAttemptTime = System.currentTimeMillis();
        ErrorStatisticsBean errorStatisticsBean = new ErrorStatisticsBean();
        errorStatisticsBean.errorType = StringDecoder.decode("");
        errorStatisticsBean.resultInfo = errMsg;
        AdStatisticsReporter.reportBeanJson(errorStatisticsBean);
        if (bean != null) { //使用缓存数据
            StringDecoder.decode("");
            StringDecoder.decode("");
            // The caller sees success built from the cached bean, so the network error reaches it
            // only through the statistics report.
            listener.onSuccess(cache.flattenItems(bean));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            listener.onFail(errMsg);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onSuccess(Object listt) {
        // The cast assumes the request delivers a HighEcpmPositionConfigBean; any other type
        // throws ClassCastException before any timestamp is updated.
        HighEcpmPositionConfigBean listtt = (HighEcpmPositionConfigBean) listt;
        cache.lastFetchTime = System.currentTimeMillis();
        cache.lastAttemptTime = System.currentTimeMillis();
        listener.onSuccess(cache.flattenItems(listtt));
        AdConfigCache.saveHighEcpmPositionConfig(listtt);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
