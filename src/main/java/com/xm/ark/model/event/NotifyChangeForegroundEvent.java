package com.xm.ark.model.event;

/**
 * 应用前后台切换事件：1 进入前台，2 进入后台
 */
public class NotifyChangeForegroundEvent {

    private final int what;

    public NotifyChangeForegroundEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
