/*
 * Rewrites a media URL into a local HttpProxyCacheServer URL so playback goes through the cache;
 * null or empty input returns an empty string.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;

public class ProxyUrlHelper
{
    private static HttpProxyCacheServer proxyServer = new HttpProxyCacheServer(Utils.getApp());

    public static String toProxyUrl(String originUintUrl)
    {
        if (TextUtils.isEmpty(originUintUrl))
        {
            return "";
        }

        return proxyServer.getProxyUrl(originUintUrl);
    }

}
