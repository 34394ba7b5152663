package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.widget.RemoteViews;

public interface IWidgetViewGenerator extends IWidgetCallback {

    RemoteViews generateWidgetView(Context context);
}
