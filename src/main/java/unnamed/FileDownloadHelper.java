package unnamed;

import android.content.Context;

/**
 * 文件下载所用的应用上下文
 */
public class FileDownloadHelper {

    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }
}
