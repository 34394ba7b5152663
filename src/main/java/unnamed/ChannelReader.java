/*
 * Resolves the app's channel string and caches it in the static channel field. It first asks the
 * library reader, and when that returns nothing it scans the installed APK's zip entries for a
 * name starting with a decoded prefix. It then splits that name with a decoded separator and keeps
 * the second piece only if it parses as an int. Later calls return the cached value at once while
 * it is non-empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    /**
     * Public static cache of the resolved channel; a null or empty value makes the next getChannel
     * call resolve it again.
     */
    public static String channel;
    /**
     * Entry name found by the APK scan; null means no scan has run yet, and "" means a scan ran
     * and found nothing, which lets later calls skip reopening the zip.
     */
    private static String channelFromApk;

    static {
        StringDecoder.decode("");
    }

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return channel;
        }
        // The library result takes priority; the APK fallback below runs only when it is empty.
        channel = com.xm.ark.channel.library.ChannelReader.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            if (channelFromApk == null) {
                synchronized (ChannelReader.class) {
                    // sourceDir is the path of the installed base APK, which is read here as an
                    // ordinary zip file.
                    String apkPath = context.getApplicationInfo().sourceDir;
                    String prefs = StringDecoder.decode("");
                    ZipFile zipfile = null;
                    try {
                        zipfile = new ZipFile(apkPath);
                        Enumeration<?> entries = zipfile.entries();
                        // the last entry whose name starts with the prefix is kept
                        while (entries.hasMoreElements()) {
                            ZipEntry entry = ((ZipEntry) entries.nextElement());
                            String entryName = entry.getName();
                            if (entryName.startsWith(prefs)) {
                                channelFromApk = entryName;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (zipfile != null) {
                            try {
                                zipfile.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Normalising to "" even after an IOException keeps channelFromApk
                        // non-null for the split below and marks the scan as done.
                        channelFromApk = TextUtils.isEmpty(channelFromApk) ? "" : channelFromApk;
                    }
                }
            }

            // the channel is the second part of the entry name
            String[] prefixs = channelFromApk.split(StringDecoder.decode(""));
            // Reset before parsing so a name without the separator leaves the channel as "".
            channel = "";

            if (prefixs.length >= 2) {
                channel = prefixs[1];
            }
            // only numeric channels are kept
            try {
                // The parsed value is discarded and the parse only filters: "1024" is kept, while
                // "abc", "12a" or "" throw and leave the channel empty.
                int i = Integer.parseInt(channel);

            } catch (Exception e) {
                channel = "";
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return channel;
    }

}
