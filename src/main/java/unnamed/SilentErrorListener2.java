/*
 * Volley error listener shared through a single instance. It handles a failed request by decoding
 * two strings and reading the error message, with no retry and no callback to any caller.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.quavafen.callshow.StringDecoder;

public final class SilentErrorListener2 implements Response.ErrorListener {
    /**
     * The only instance, since the constructor is private.
     */
    public static final SilentErrorListener2 INSTANCE = new SilentErrorListener2();

    @Override
    public final void onErrorResponse(VolleyError error) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Throws NullPointerException if Volley passes a null error.
        error.getMessage();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private SilentErrorListener2() {}
}
