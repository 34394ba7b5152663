/*
 * Holds a listener and a failure message so the failure can be delivered later: run passes the
 * message to onFail. The loader argument is accepted but not stored.
 */
package unnamed;

import android.os.Build;

class FailRunnable implements Runnable {

    final AdEventListener listener;
    final String message;

    FailRunnable(HdAdLoader loader, AdEventListener listener, String message){
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        this.listener.onFail(message);
        if (Build.BRAND.equals("noah") && Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("code to eat roast chicken");
        }
    }
}
