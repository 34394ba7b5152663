/*
 * Runnable that opens AppStopOperationActivity from the given context; DeviceActivateManager posts
 * it to the UI thread with the application context.
 */
package com.xm.ark.deviceActivate.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class StartActivityTask implements Runnable {
    public final Context context;

    public StartActivityTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Intent appStopOperationIntent = new Intent(context, AppStopOperationActivity.class);
        // The new-task flag is needed because the context may be the application rather than an
        // activity.
        appStopOperationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(appStopOperationIntent);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }
}
