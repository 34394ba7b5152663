/*
 * Gives each app name a stable identifier that lives in a static field and is also stored in a
 * shared text file on external storage. On the first call it builds the file path. Then, under a
 * class-wide lock, it creates the file if needed and scans it for a line that starts with the app
 * name, taking the field after the decoded separator. If no value is found, it gets one from
 * Machine and appends an "appName + separator + id" line. Later calls return the cached value
 * without touching the file.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class AndroidIdUtils {
    /**
     * Volatile so the unsynchronized null check in getAndroidId sees a value written inside the
     * lock by another thread; the value is shared by all app names once set.
     */
    private static volatile String    sId;
    private static final   String    idSpliterator = StringDecoder.decode("");
    private static String filePath = null;

    public static String getAndroidId(Context context, String appName) {
        if (filePath == null) {
            filePath = Environment.getExternalStorageDirectory()
                    .toString() + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("");
        }
        if (sId == null) {
            //slow
            synchronized (AndroidIdUtils.class) {
                // Second check inside the lock, so threads that waited on the lock reuse the value
                // the first thread loaded.
                if (sId == null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        try {
                            // A failure here is ignored; the read below then fails too, and the
                            // code falls through to asking Machine for the id.
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    //read from file
                    try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                        String line;
                        // The loop does not stop at a match, so when several lines match, the last
                        // one in the file wins.
                        while ((line = reader.readLine()) != null) {
                            // This is a prefix test, so a line whose app name begins with appName
                            // also matches; lines with no second field are skipped.
                            if (line.startsWith(appName)) {
                                String[] parts = line.split(idSpliterator);
                                if (parts.length >= 2) {
                                    sId = parts[1];
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Covers both a missing line and a matching line whose second field is empty.
                    if (TextUtils.isEmpty(sId)) {
                        sId = Machine.getDeviceAndroidId(context);
                        //write to file
                        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
                            // The file is opened in append mode and the newline comes before the
                            // record, so each new id lands on a fresh line even if the last line
                            // had no line break.
                            writer.newLine();
                            writer.write(appName + idSpliterator + sId);
                            writer.flush();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        return sId;
    }
}
