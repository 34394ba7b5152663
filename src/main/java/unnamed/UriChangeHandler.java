package unnamed;

import android.net.Uri;

/**
 * UriChangeObserver 的变化回调
 */
public interface UriChangeHandler extends UriChangeObserver.ChangeListener {

    void onUriChanged(boolean selfChange, Uri uri);
}
