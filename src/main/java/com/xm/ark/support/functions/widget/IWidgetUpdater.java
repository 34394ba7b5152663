package com.xm.ark.support.functions.widget;

public interface IWidgetUpdater {

    void updateWidget(Object data);
}
