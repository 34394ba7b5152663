/*
 * Plain mutable holder for one in-call menu item: its id, an icon as a resource id or a local
 * image path, and a display name.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

public class InCallMenuBean {

    /**
     * id
     */
    private int id;

    /**
     * 资源图标
     */
    private int iconRes;

    /**
     * 本地图片地址
     */
    private String iconPath;


    /**
     * 名称
     */
    private String name;

    /**
     * Arguments go id, iconRes, name, iconPath, which is not the field order, so callers must pass
     * name before iconPath.
     */
    public InCallMenuBean(int id, int iconRes, String name, String iconPath) {
        this.id = id;
        this.iconRes = iconRes;
        this.name = name;
        this.iconPath = iconPath;
    }

    /**
     * May be null; the constructor and setIconPath accept any value.
     */
    public String getIconPath() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return iconPath;
    }

    public int getIconRes() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return iconRes;
    }

    public int getId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return id;
    }

    public String getName() {
        for (int i = 0; i < 10; i++) {}
        return name;
    }

    /**
     * Setters replace the value with no check, so null paths and names are stored as given.
     */
    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setId(int id) {
        this.id = id;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setName(String name) {
        this.name = name;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
