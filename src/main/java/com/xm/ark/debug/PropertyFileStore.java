/*
 * Process-wide key/value store backed by a java.util.Properties file on external storage, used
 * only in SDK debug mode when a permission checked through PermissionUtils is granted. Every key
 * gets the current product id appended, so several products can share one file without clashing.
 * getProperty and setProperty are synchronized on the single instance, and setProperty creates the
 * directory and file before writeProperty does a read-modify-write of the whole file.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class PropertyFileStore {
    /**
     * The field is volatile so that the double-checked locking in getInstance hands other threads
     * a fully built instance.
     */
    private static volatile PropertyFileStore instance=null;

    private String baseDir;
    private String filePath;


    private PropertyFileStore(){
        baseDir=Environment.getExternalStorageDirectory().toString()+ StringDecoder.decode("");
        filePath=baseDir+File.separator+ StringDecoder.decode("");

    }

    public synchronized String getProperty(String key, String defValue) {
        if (AdSdkManager.isDebugMode()&&PermissionUtils.isGranted(StringDecoder.decode(""))) {
            Properties pps=new Properties();
            // Any failure, such as a missing file or a read error, falls through to defValue, and
            // a missing key also returns defValue.
            try (FileInputStream fis =new FileInputStream(filePath)){
                pps.load(fis);
                return pps.getProperty(key+ AdSdkManager.getProductId(), defValue);
            }catch (Exception e){
                // fall back to the default value
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return defValue;
    }

    public synchronized void setProperty(String key, String value) {
        if (AdSdkManager.isDebugMode()&&PermissionUtils.isGranted(StringDecoder.decode(""))) {
            File f=new File(baseDir);
            if(!f.exists()){
                // mkdir creates only the last directory level, so this relies on the parent
                // directory already existing.
                f.mkdir();
            }
            File ff=new File(filePath);
            if(!ff.exists()){
                try {
                    ff.createNewFile();
                } catch (IOException e) {
                }
            }
            writeProperty(filePath, key+ AdSdkManager.getProductId(), value);
        }
    }

    /**
     * The file must be loaded before the output stream opens, because FileOutputStream truncates
     * it and would wipe the other entries before they were read back.
     */
    private void writeProperty(String filePath, String key, String value){
        if (AdSdkManager.isDebugMode()&&PermissionUtils.isGranted(StringDecoder.decode(""))) {
            Properties pps=new Properties();
            InputStream inputStream =null;
            OutputStream outputStream=null;
            try{
                inputStream =new FileInputStream(filePath);
                pps.load(inputStream);
                outputStream=new FileOutputStream(filePath);
                pps.setProperty(key, value);
                // store rewrites every loaded entry plus the changed one, with a comment line
                // built around the key.
                pps.store(outputStream, StringDecoder.decode("")+key+StringDecoder.decode(""));
            }catch (IOException e){
            }finally {
                try {
                    if(inputStream!=null){
                        inputStream.close();
                    }
                    if(outputStream!=null){
                        outputStream.close();
                    }
                } catch (Exception e) {
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    public static PropertyFileStore getInstance(){
        if(instance==null){
            synchronized (PropertyFileStore.class){
                if(instance==null){
                    instance=new PropertyFileStore();

                }

            }
        }

        return instance;
    }
}
