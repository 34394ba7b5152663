/*
 * Orders files newest first by last-modified time, so the install scanner tries the most recently
 * written archive before older ones.
 */
package com.xm.ark.adcore.installReminder;

import android.os.Build;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator {
    /**
     * The task argument is accepted but never stored or read, so the ordering does not depend on
     * it.
     */
    FileModifiedComparator(InstallReminderManager.ExternalApkInstallTask externalApkInstallTask) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        File f1 = (File) o1;
        File f2 = (File) o2;
        int result;
        if (f1.lastModified() > f2.lastModified()) {
            result = -1;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else if (f1.lastModified() == f2.lastModified()) {
            result = 0;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            result = 1;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }
}
