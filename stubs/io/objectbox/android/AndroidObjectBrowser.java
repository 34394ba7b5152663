/* Stand-in for ObjectBox (io.objectbox): its native library is not served for every machine this builds on (no
 * linux-arm64 build), so this small pure-Java store keeps the objects in memory. Only the members the app calls. */
package io.objectbox.android;

import android.content.Context;

import io.objectbox.BoxStore;

/** The data browser needs the native library's HTTP server: it never starts here. */
public class AndroidObjectBrowser {
    private final BoxStore store;

    public AndroidObjectBrowser(BoxStore store) {
        this.store = store;
    }

    public boolean start(Context context) {
        return false;
    }
}
