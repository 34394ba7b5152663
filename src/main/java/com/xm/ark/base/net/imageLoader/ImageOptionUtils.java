/*
 * Sets up Universal Image Loader for the app and supplies a shared display option.
 * initImageLoaderConfig must run before ImageLoader is used. It points an unlimited disk cache at
 * the image cache path, names cached files from a hash of the URI plus a suffix taken from the
 * URI's last path segment, and installs a downloader that turns local-file read failures into a
 * null stream. It then initializes the singleton and applies FileUtil.hideMedia to the cache
 * folder.
 */
package com.xm.ark.base.net.imageLoader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageOptionUtils {
    /**
     * Built once when the class loads and returned as the same instance on every call, with memory
     * and disk caching on and the library's other defaults.
     */
    private static final DisplayImageOptions sDefaultOption;

    static {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        sDefaultOption = builder.build();
    }

    public static DisplayImageOptions getDefaultOption() {
        DisplayImageOptions option = sDefaultOption;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return option;
    }

    /**
     * 初始化配置
     *
     * @param context context
     */
    public static void initImageLoaderConfig(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        // 图片文件磁盘缓存
        String path = BaseConstants.Path.IMAGE_CACHE_PATH;
        // A null reserve directory means every file goes under path, and UnlimitedDiskCache never
        // evicts by size.
        builder.diskCache(new UnlimitedDiskCache(new File(path),
                null,
                new HashCodeFileNameGenerator() {
                    @Override
                    public String generate(String imageUri) {
                        if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                            String fileName = StringDecoder.decode("");
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            return fileName;
                        }
                        String lastPathSegment = Uri.parse(imageUri).getLastPathSegment();
                        if (lastPathSegment == null) {
                            String fileName = super.generate(imageUri)
                                    + StringDecoder.decode("");
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return fileName;
                        }
                        String extensionName = FileUtil.getExtensionName(lastPathSegment);
                        // A null result, or one equal to the whole segment, counts as no
                        // extension. A segment like "photo" therefore gets the same fixed suffix
                        // as the null case.
                        if (extensionName == null || extensionName.equals(lastPathSegment)) {
                            String fileName = super.generate(imageUri)
                                    + StringDecoder.decode("");
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return fileName;
                        } else {
                            String fileName = super.generate(imageUri)
                                    + StringDecoder.decode("")
                                    + lastPathSegment;
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return fileName;
                        }
                    }
                }));
        // 注册下载实现
        builder.imageDownloader(new BaseImageDownloader(context) {
            @Override
            protected InputStream getStreamFromFile(String imageUri, Object extra) throws IOException {
                try {
                    // Local file URIs are read through the base implementation. An IOException,
                    // such as one for a missing file, yields null instead of propagating.
                    InputStream inputStream = super.getStreamFromFile(imageUri, extra);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return inputStream;
                } catch (IOException e) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return null;
                }
            }
        });
        // Must follow every builder call. ImageLoader accepts only its first configuration, so a
        // second call without ImageLoader.destroy() leaves the earlier settings in place.
        imageLoader.init(builder.build());
        // 隐藏图库
        FileUtil.hideMedia(path);
    }

    private static boolean hadPermission() {
        // Both permissions, named by decoded strings and checked against the application context,
        // must be granted for this to return true.
        boolean check = ContextCompat.checkSelfPermission(BaseApplicationProxy.getContext(), StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(BaseApplicationProxy.getContext(), StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED;
        for (int i = 0; i < 10; i++) {}
        return check;
    }
}
