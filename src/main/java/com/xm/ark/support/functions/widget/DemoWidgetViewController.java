/*
 * Supplies a single shared widget controller that fills the layout_cus_widget_2 RemoteViews from a
 * WidgetData snapshot. Both static getters lazily create and return the same instance. bindViews
 * falls back to a default WidgetData built once through Builder, then copies each field onto its
 * view and wires a click on the root. updateWidget replaces the snapshot and calls
 * notifyWidgetDataChange, so the next bindViews shows the new values.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.support.R;

@Deprecated
public class DemoWidgetViewController extends BaseWidgetView {

    /**
     * Always the application context handed over by getInstance; used for the root click intent
     * and for change notification.
     */
    private Context context;
    private WidgetData widgetData;

    /**
     * Shared by getGenerator and getWidgetUpdater, so data pushed through the updater is what the
     * generator binds.
     */
    private static DemoWidgetViewController instance;

    /**
     * The declared return type compiles only because BaseWidgetView is assignable to both
     * IWidgetViewGenerator and IWidgetUpdater.
     */
    public static IWidgetViewGenerator getGenerator(Context context) {
        return getInstance(context);
    }

    public static IWidgetUpdater getWidgetUpdater(Context context) {
        return getInstance(context);
    }

    /**
     * Only the first call's context is used, and it is reduced to the application context so the
     * singleton does not keep an Activity alive; later context arguments are ignored.
     */
    private static BaseWidgetView getInstance(Context context) {
        if (instance == null) {
            instance = new DemoWidgetViewController(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    protected void bindViews(RemoteViews remoteViews) {

        // Runs until updateWidget supplies data, or again after updateWidget(null); the default is
        // then cached in widgetData and reused on later binds.
        if (widgetData == null) {
            widgetData = new Builder()
                    .icon1Res(R.mipmap.energy_bottle)
                    .icon2Res(R.mipmap.icon_jindou)
                    .part1Title(StringDecoder.decode(""))
                    .part2Title(StringDecoder.decode(""))
                    .temp1(StringDecoder.decode(""))
                    .temp2(StringDecoder.decode(""))
                    .weather1(StringDecoder.decode(""))
                    .weather2(StringDecoder.decode(""))
                    .air(StringDecoder.decode(""))
                    .build();
        }
        // Every view id written here must exist in the layout returned by getLayoutRes, since
        // RemoteViews applies these calls against that layout.
        remoteViews.setTextViewText(R.id.tv_title_1, widgetData.part1Title);
        remoteViews.setTextViewText(R.id.tv_title_2, widgetData.part2Title);
        remoteViews.setImageViewResource(R.id.iv_part_1, widgetData.icon1ResId);
        remoteViews.setImageViewResource(R.id.iv_part_2, widgetData.icon2ResId);
        remoteViews.setTextViewText(R.id.tv_temp_1, widgetData.temp1);
        remoteViews.setTextViewText(R.id.tv_weather_1, widgetData.weather1);
        remoteViews.setTextViewText(R.id.tv_temp_2, widgetData.temp2);
        remoteViews.setTextViewText(R.id.tv_weather_2, widgetData.weather2);
        remoteViews.setTextViewText(R.id.tv_air, widgetData.air);

        // The click is set on each bind because a fresh RemoteViews carries no earlier listeners.
        remoteViews.setOnClickPendingIntent(R.id.fl_root,
                generateDefaultClickPendingIntent(context));

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_cus_widget_2;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private DemoWidgetViewController(Context context) {
        this.context = context;
    }

    @Override
    public void onDisable(Context context, int widgetType) {
        // 桌面组件移除时触发
    }

    @Override
    public void onEnable(Context context, int widgetType) {
        // 桌面组件添加至桌面时触发
    }

    /**
     * Stores before notifying so that a rebind triggered by the notification reads the new
     * snapshot; a non-WidgetData argument throws ClassCastException here and leaves the old data
     * in place.
     */
    @Override
    public void updateWidget(Object data) {
        widgetData = (WidgetData) data;
        notifyWidgetDataChange(context);
    }

    /**
     * Has no setters; the outer class reads its private fields directly, so a change means
     * building a new instance.
     */
    public static class WidgetData {
        private String part1Title;
        private String part2Title;
        private String temp1;
        private String temp2;
        private String weather1;
        private String weather2;
        private String air;
        private int icon1ResId;
        private int icon2ResId;



        /**
         * Copies every builder field; any setter not called leaves a null string or a 0 icon id.
         */
        WidgetData(Builder builder) {
            part1Title = builder.part1TitleText;
            part2Title = builder.part2TitleText;
            temp1 = builder.temp1Text;
            temp2 = builder.temp2Text;
            weather1 = builder.weather1Text;
            weather2 = builder.weather2Text;
            air = builder.airText;
            icon1ResId = builder.icon1ResId;
            icon2ResId = builder.icon2ResId;
        }
    }

    /**
     * Each setter stores one value and returns the same builder so calls can be chained before
     * build.
     */
    public static final class Builder {
        private int icon1ResId;
        private int icon2ResId;

        private String part1TitleText;
        private String part2TitleText;
        private String temp1Text;
        private String temp2Text;
        private String weather1Text;
        private String weather2Text;
        private String airText;

        public Builder() {
        }

        public Builder icon1Res(int icon1ResId) {
            this.icon1ResId = icon1ResId;
            return this;
        }

        public Builder icon2Res(int icon2ResId) {
            this.icon2ResId = icon2ResId;
            return this;
        }

        public Builder part1Title(String part1TitleText) {
            this.part1TitleText = part1TitleText;
            return this;
        }

        public Builder part2Title(String part2TitleText) {
            this.part2TitleText = part2TitleText;
            return this;
        }

        public Builder temp1(String temp1Text) {
            this.temp1Text = temp1Text;
            return this;
        }

        public Builder temp2(String temp2Text) {
            this.temp2Text = temp2Text;
            return this;
        }

        public Builder weather1(String weather1Text) {
            this.weather1Text = weather1Text;
            return this;
        }

        public Builder weather2(String weather2Text) {
            this.weather2Text = weather2Text;
            return this;
        }

        public Builder air(String airText) {
            this.airText = airText;
            return this;
        }

        /**
         * Takes a snapshot, so changing the builder afterwards does not alter WidgetData objects
         * already built.
         */
        public WidgetData build() {
            return new WidgetData(this);
        }
    }
}
