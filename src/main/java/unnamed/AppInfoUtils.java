/*
 * Resolves an installed package's display label or icon through the context's PackageManager. Both
 * methods follow the same path. A null context or package name returns null at once. Any exception
 * from the lookup, such as a package that is not installed, is printed and also turned into null,
 * so callers must null-check the result.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

@SuppressLint("NewApi")
public final class AppInfoUtils {

    /**
     * 获取指定包名对应的APP名字，如获取失败，则返回null.
     *
     * @param context     上下文
     * @param packageName 包名
     * @return APP名字
     */
    public static String getAppName(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 asks for no optional metadata; an unknown package throws
            // NameNotFoundException here, which the catch maps to null.
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return (String) packageManager.getApplicationLabel(info);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取指定包名对应的APP的图标，如获取失败，则返回null.
     *
     * @param context     上下文
     * @param packageName 包名
     * @return APP的图标
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return info.loadIcon(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
