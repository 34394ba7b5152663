/*
 * Adapts a Volley error callback to an ICommonRequestListener. Each failed request is passed on as
 * a call to the wrapped listener's onFail with the error's message text.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class ErrorResponseListener implements Response.ErrorListener {
    /**
     * The wrapped listener receives every failure. It is fixed at construction.
     */
    public final ICommonRequestListener listener;

    public ErrorResponseListener(ICommonRequestListener iCommonRequestListener) {
        this.listener = iCommonRequestListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Only the message text is forwarded, and the VolleyError with any network response it
        // carries is dropped. If the error has no message, onFail receives null.
        this.listener.onFail(volleyError.getMessage());

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }
}
