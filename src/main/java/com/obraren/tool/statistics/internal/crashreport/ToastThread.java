/*
 * A thread that shows the app's crash_tip string as a long toast, using the owner's context.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Looper;
import android.widget.Toast;

import com.obraren.tool.statistics.R;

class ToastThread extends Thread {
    final CrashHandler owner;

    ToastThread(CrashHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // The Looper must be prepared before makeText, or creating the toast on this background
        // thread throws.
        Looper.prepare();
        Toast.makeText(owner.context, R.string.crash_tip, Toast.LENGTH_LONG)
                .show();
        // loop keeps the thread alive so the toast can be delivered, and run returns only after
        // the looper quits.
        Looper.loop();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
