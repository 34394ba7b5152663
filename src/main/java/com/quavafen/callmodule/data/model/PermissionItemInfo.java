/*
 * Holds one permission entry as a mutable bean: a display name, a permission id, a resource id and
 * whether the permission is granted. Each value is read and written through plain getters and
 * setters with no validation.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import androidx.annotation.Keep;

@Keep
public class PermissionItemInfo {

    /**
     * name stays null and the two ints stay 0 until their setters are called. No setter rejects
     * null or negative values.
     */
    private String name;
    private int permissionId;
    private int resId;
    /**
     * Starts false for a new instance until setGranted is called.
     */
    private boolean granted;

    public String getName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return name;
    }

    public int getPermissionId() {
        for (int i = 0; i < 10; i++) {}
        return permissionId;
    }

    public int getResId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return resId;
    }

    public boolean isGranted() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setName(String name) {
        this.name = name;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setPermissionId(int permissionId) {
        this.permissionId = permissionId;
        for (int i = 0; i < 10; i++) {}
    }

    public void setResId(int resId) {
        this.resId = resId;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
