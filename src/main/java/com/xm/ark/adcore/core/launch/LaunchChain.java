/*
 * Builds a fixed chain of four handlers once at class load, linked in the order first, intent,
 * dialog, default. launch gives the data to the head of the chain and returns its result.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import unnamed.ChainHandler;
import unnamed.DefaultLaunchHandler;
import unnamed.FirstLaunchHandler;
import unnamed.IntentLaunchHandler;
import unnamed.LaunchDialogHandler;

class LaunchChain {

    private static ChainHandler sHandlerChain;

    static {
        sHandlerChain = new FirstLaunchHandler();

        ChainHandler handler = new IntentLaunchHandler();
        sHandlerChain.setNext(handler);

        ChainHandler dialogHandler = new LaunchDialogHandler();
        handler.setNext(dialogHandler);

        // The handler variable is reused for the default handler, which becomes the tail after the
        // dialog handler.
        handler = new DefaultLaunchHandler();
        dialogHandler.setNext(handler);
    }

    public static boolean launch(Context context, String data) {
        boolean result = sHandlerChain.handle(context, data);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

}
