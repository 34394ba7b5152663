/*
 * A Volley error listener bound to a loader, which discards request errors.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class VolleyErrorCallback implements Response.ErrorListener {
    public final KuaishouAdLoader target;

    public VolleyErrorCallback(KuaishouAdLoader target) {
        this.target = target;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
