package com.test.rommatch.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A permission the app asks for: its type, title, icon and current status.
 */
public class AutoPermission implements Parcelable {
    private int permissionType;
    private String title;
    private int iconRes;
    private int status;

    public AutoPermission() {
    }

    public AutoPermission(int permissionType) {
        this.permissionType = permissionType;
    }

    protected AutoPermission(Parcel in) {
        permissionType = in.readInt();
        title = in.readString();
        iconRes = in.readInt();
        status = in.readInt();
    }

    public int getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(permissionType);
        dest.writeString(title);
        dest.writeInt(iconRes);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AutoPermission> CREATOR = new Creator<AutoPermission>() {
        @Override
        public AutoPermission createFromParcel(Parcel in) {
            return new AutoPermission(in);
        }

        @Override
        public AutoPermission[] newArray(int size) {
            return new AutoPermission[size];
        }
    };
}
