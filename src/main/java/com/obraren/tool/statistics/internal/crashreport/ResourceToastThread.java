/*
 * A thread that shows a long toast whose text is a string resource id read from the owner's extras
 * under a decoded key.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;

class ResourceToastThread extends Thread {
    final CrashHandler owner;

    ResourceToastThread(CrashHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // Toast needs a Looper on the thread that shows it, so prepare comes before makeText and
        // loop comes after show.
        Looper.prepare();
        Toast.makeText(owner.context,
                owner.extras.getInt(StringDecoder.decode("")),
                Toast.LENGTH_LONG).show();
        // loop blocks, so run does not return until this thread's looper quits.
        Looper.loop();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
