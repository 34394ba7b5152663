/*
 * Resolves the app's distribution channel id and channel name, and keeps each in a static field
 * after the first successful lookup. Both getters first check a feature toggle. When it is on and
 * ConfigValueReader has a value, they return that value without caching it. Otherwise they ask
 * ChannelReader. If that gives nothing, they scan the installed package's zip entries for a
 * prefixed entry name and take the text after the first separator. readChannelEntry fills
 * channelEntry, which both getters share, and always leaves it non-null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.channel.library.ChannelReader;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.FeatureToggle;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelHelper {
    /**
     * Name of the last package entry that matched the prefix, or the empty string when none did,
     * so the later split calls never see null.
     */
    private static String channelEntry;
    private static String cachedChannelId;
    private static String channelName;
    private static String defaultChannel;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Fallback channel name for getChannelName when every other source is empty; it is read
        // once at class load from the router service.
        defaultChannel = ServiceRouter.getInstance().getZcService().getDefaultChannel();
    }

    /**
     * 读取渠道号
     */
    public static int getChannelId(Context context) {
        // 检查内存缓存
        if (!TextUtils.isEmpty(cachedChannelId)) {
            return Integer.parseInt(cachedChannelId);
        }

        // 开关开启时读取配置值
        if (FeatureToggle.isEnabled()){
            String channelId = ConfigValueReader.getTertiaryValue();
            if (!TextUtils.isEmpty(channelId)){
                StringDecoder.decode("");
                StringDecoder.decode("");
                return Integer.parseInt(channelId);
            }
        }

        // 从渠道信息中读取
        String channelKey = StringDecoder.decode("");
        Map<String, String> channelMap = ChannelReader.getChannelMap(context);
        // A null map leaves the cache null, which sends the lookup on to the package-entry scan
        // below.
        cachedChannelId = channelMap == null ? null : channelMap.get(channelKey);
        StringDecoder.decode("");
        StringDecoder.decode("");

        if (TextUtils.isEmpty(cachedChannelId)) {
            // No null check on channelEntry here, so each miss in this branch scans the package
            // file again.
            readChannelEntry(context);
            // With limit 2 the split happens only at the first separator, so an entry
            // "A<sep>B<sep>C" gives ["A", "B<sep>C"] and the whole tail becomes the id; an empty
            // channelEntry gives one element and leaves the cache empty.
            String[] pror = channelEntry.split(StringDecoder.decode(""), 2);
            if (pror.length >= 2) {
                cachedChannelId = pror[1];
            }

            if (TextUtils.isEmpty(cachedChannelId)) {
                cachedChannelId = StringDecoder.decode("");
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // Integer.parseInt throws NumberFormatException if the resolved text is not a plain
        // integer.
        return Integer.parseInt(cachedChannelId);
    }

    /**
     * 查找安装包中以指定前缀开头的条目名
     */
    private static synchronized void readChannelEntry(Context context) {

        // sourceDir is the path of the installed package file, which is opened here as a zip
        // archive.
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode("");

        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String name = entry.getName();
                // There is no break, so when several entries match, the last one in archive order
                // wins.
                if (name.startsWith(prefix)) {
                    channelEntry = name;
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();

        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            // This runs in finally, so even after an IOException channelEntry ends up as "" rather
            // than null.
            if (channelEntry == null) {
                channelEntry = "";
            }
        }
    }

    /**
     * 读取渠道名
     */
    public static String getChannelName(Context context) {
        if (!TextUtils.isEmpty(channelName)) {
            return channelName;
        }

        // 开关开启时读取配置值
        if (FeatureToggle.isEnabled()){
            String channel = ConfigValueReader.getSecondaryValue();
            if (!TextUtils.isEmpty(channel)){
                StringDecoder.decode("");
                StringDecoder.decode("");
                return channel;
            }
        }
        // The reader's result is cached at once; if it is empty, the package-entry scan below
        // replaces it.
        channelName = ChannelReader.getChannel(context);
        StringDecoder.decode("");
        StringDecoder.decode("");

        if (TextUtils.isEmpty(channelName)) {
            // The scan runs only if no earlier call, including one from getChannelId, has already
            // filled channelEntry.
            if (null == channelEntry) {
                readChannelEntry(context);
            }

            String[] pror = channelEntry.split(StringDecoder.decode(""), 2);
            if (pror.length >= 2) {
                channelName = pror[1];
            }

            if (TextUtils.isEmpty(channelName)) {
                // Storing the default in the cache means later calls return it directly without
                // repeating the lookups.
                channelName = ChannelHelper.defaultChannel;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        return channelName;
    }
}
