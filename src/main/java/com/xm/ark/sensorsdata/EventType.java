package com.xm.ark.sensorsdata;

/**
 * 上报事件的类型：行为事件或用户属性
 */
public enum EventType {

    TRACK,
    PROFILE_SET,
    PROFILE_SET_ONCE;

    public boolean isTrack() {
        return this == TRACK;
    }

    public boolean isProfile() {
        return this == PROFILE_SET || this == PROFILE_SET_ONCE;
    }
}
