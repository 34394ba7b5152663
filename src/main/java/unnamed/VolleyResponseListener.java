/*
 * Volley response callback bound to a KuaishouAdLoader; its onResponse leaves the response object
 * untouched.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

public final class VolleyResponseListener implements Response.Listener {
    public final KuaishouAdLoader loader;

    @Override
    public final void onResponse(Object response) {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public VolleyResponseListener(KuaishouAdLoader loader) {
        this.loader = loader;
    }
}
