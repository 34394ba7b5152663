/*
 * Finds or creates a cache folder under external storage and deletes paths recursively.
 * getCacheDir keeps the resolved File in the static cacheDir and recreates the folder if it has
 * gone missing. deleteRecursive is independent of it and works on any path.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;

import com.quavafen.callshow.StringDecoder;

import java.io.File;

public class StorageUtils {

    private static final String cacheDirName = StringDecoder.decode("");
    public static File cacheDir;

    static {
        StringDecoder.decode("");
        cacheDir = null;
    }

    /**
     * @return the cache folder path
     */
    public static String getCacheDir() {
        // A cached File whose folder was removed is recreated at the same path.
        if (cacheDir != null && (!cacheDir.isDirectory() || !cacheDir.exists())) cacheDir.mkdirs();
        // If there is no cached File, or recreating it failed, it is rebuilt as cacheDirName under
        // the external storage root.
        if (cacheDir == null || !cacheDir.exists()) {
            cacheDir = new File(Environment.getExternalStorageDirectory(), cacheDirName);
            if (!cacheDir.isDirectory() || !cacheDir.exists()) cacheDir.mkdirs();
        }
        String path = cacheDir.getAbsolutePath();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return path;
    }

    /**
     * 递归删除文件,目录则删除其下的文件
     *
     * @param fileName 文件路径
     * @return 是否删除成功
     */
    public static boolean deleteRecursive(String fileName) {
        File file = new File(fileName);
        // A path that does not exist returns false.
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // Starts as true, so an empty folder reports success. Children are deleted depth
                // first and the loop stops at the first failure. Folders themselves are never
                // deleted, so for dir/a.txt and dir/sub/b.txt both files go but dir and sub
                // remain.
                boolean flag = true;
                for (File file2 : files) {
                    flag = deleteRecursive(file2.getAbsolutePath());//递归删除子目录
                    if (!flag){
                        break;
                    }
                }
                boolean result = flag;
                int a = 0;
                while (a<10){
                    a++;
                }

                return result;

            } else {
                // A plain file's result comes straight from File.delete.
                boolean result = file.delete();
                if (Build.BRAND.equals("noah") && Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                    System.out.println("code to eat roast chicken");
                }

                return result;
            }
        }
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()){
            System.out.println("i am a java");
        }

        return false;
    }


}
