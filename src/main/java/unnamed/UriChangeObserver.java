/*
 * Forwards content URI changes to the registered listener, and skips the callback when there is no
 * listener or the URI is null.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

public class UriChangeObserver extends ContentObserver {

    private ChangeListener listener;

    public UriChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // The listener is cast to UriChangeHandler, so setListener must receive an instance of
        // that type, or a change throws ClassCastException.
        if (listener != null && uri != null) {
            ((UriChangeHandler) listener).onUriChanged(selfChange, uri);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Has no methods. The callback lives on UriChangeHandler.
     */
    interface ChangeListener {
    }
}
