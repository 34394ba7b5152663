/*
 * Routes a link URL to one shared WebLinkHandler created at class load and returns whether that
 * handler reported the link as handled.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import unnamed.ChainHandler;

class HandleDoLaunch2 {

    private static ChainHandler sLaunchHandle;

    static {
        sLaunchHandle = new unnamed.WebLinkHandler();
    }

    public static boolean launch(Context context, String linkUrl) {
        boolean result = sLaunchHandle.handle(context, linkUrl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

}
