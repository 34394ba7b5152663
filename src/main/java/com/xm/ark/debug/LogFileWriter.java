/*
 * Keeps the latest log line for each product in a shared text file on external storage, and works
 * only in SDK debug mode. Each call drops the lines that start with the current product id and
 * rewrites the file with the remaining lines plus the new one.
 */
package com.xm.ark.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class LogFileWriter {
    private static String logFilePath = null;
    private static final String linePrefix= StringDecoder.decode("");

    public static void appendLine(String line) {
        if (!AdSdkManager.isDebugMode()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The path is computed once and cached in a static field, and this happens even when the
        // line turns out to be empty.
        if (logFilePath == null) {
            logFilePath = Environment.getExternalStorageDirectory().toString()+ StringDecoder.decode("");
        }
        if (TextUtils.isEmpty(line)) {
            return;
        }

        //新生成文件
        File file = new File(logFilePath);
        if(!file.exists()){
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }

        //整理信息
        String fileMsg="";
        // Example: the file holds "P1...a" and "P2...b" and the product is P2, so fileMsg becomes
        // "P1...a\n" and the write below adds P2's new line in place of "P2...b".
        try{
            BufferedReader bufferedReader=new BufferedReader(new FileReader(file));
            String tempString=null;
            while ((tempString=bufferedReader.readLine())!=null){
                if(!tempString.startsWith(AdSdkManager.getProductId())){
                    fileMsg+=tempString+"\n";
                }
            }
            bufferedReader.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        //写入日志
        try{
            // Passing false for append truncates the file, so the read above must finish first or
            // other products' lines would be lost.
            BufferedWriter bufferedWriter=new BufferedWriter(new FileWriter(file,false));
            bufferedWriter.write(fileMsg);
            bufferedWriter.write(AdSdkManager.getProductId()+linePrefix+line);
            bufferedWriter.flush();
            bufferedWriter.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
