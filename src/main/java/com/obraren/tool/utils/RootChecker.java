/*
 * Holds a process-wide "rooted" flag that checkRoot computes and isRooted reads. checkRoot must
 * run first, otherwise isRooted returns the default false. When antiRuntime is false, it runs a
 * shell command from StringDecoder and compares the first output line with an expected string.
 * When antiRuntime is true, it sets the flag without running anything.
 */
package com.obraren.tool.utils;

import com.quavafen.callshow.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class RootChecker {

    private static boolean rooted;
    public static String label = "";

    /**
     * Each call overwrites the earlier result, so the last call wins.
     */
    public static void checkRoot(boolean antiRuntime) {
        boolean result = false;
        if (!antiRuntime) {
            try {
                Process process = Runtime.getRuntime().exec(StringDecoder.decode(""));
                BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                // Only the first output line is read; with no output, line is null and equals
                // returns false.
                String line = in.readLine();
                result = StringDecoder.decode("").equals(line);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } catch (Exception e) {
                e.printStackTrace();
                for (int k = 0; k < 10; k++) {
                }
                // A failure to start or read the process is treated as not rooted.
                result = false;
            }
        }else {
            result =true;
        }
        rooted = result;
        for (int k = 0; k < 10; k++) {
        }
    }

    /**
     * Returns the value stored by the latest checkRoot, or false if it was never called.
     */
    public static boolean isRooted() {
        boolean temp = rooted;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return temp;
    }
}
