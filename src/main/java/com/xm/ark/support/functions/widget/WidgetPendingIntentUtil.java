/*
 * Builds PendingIntents that open either the app's launcher activity or a named activity class
 * from a widget. Both paths get their request code from getRequestCode, so the two widget types
 * yield distinct PendingIntents. FLAG_UPDATE_CURRENT updates an existing one with the same code
 * instead of creating another. Each getActivity call sits between the Sensors push auto-track
 * hooks.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class WidgetPendingIntentUtil {

    /**
     * SOURCE retention makes this a compile-time marker only; nothing checks at runtime that a
     * passed type is one of its constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {
        String type3X1 = StringDecoder.decode("");

        String type1X1 = StringDecoder.decode("");

    }

    /**
     * 创建启动本应用的 PendingIntent
     */
    static PendingIntent createLaunchPendingIntent(Context context, @IntentType String type) {
        // 创建一个启动主活动的 Intent
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launcher activity, so the
        // app must declare one. NEW_TASK is needed because the activity is started from a
        // non-activity context.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 添加 FLAG_ACTIVITY_NEW_TASK 标志
        launchIntent.addCategory(StringDecoder.decode(""));
        int requestCode = getRequestCode(type);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_IMMUTABLE stops the receiver from filling in the intent, and Android 12 and later
        // require a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return pendingIntent;
    }

    private static int getRequestCode(@IntentType String type) {
        // A type equal to the decoded string gets 2; any other value, null included, gets 3.
        int requestCode = StringDecoder.decode("").equals(type) ? 2 : 3;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return requestCode;
    }

    static PendingIntent createComponentPendingIntent(Context context, @IntentType String type, String clsName) {
        Intent intent = new Intent();
        // ComponentName(Context, String) takes the context's package, so clsName must be a fully
        // qualified class in this app.
        intent.setComponent(new ComponentName(context, clsName));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int requestCode = getRequestCode(type);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        for (int i = 0; i < 10; i++) {

        }
        return pendingIntent;
    }

}
