/*
 * Volley error listener tied to an ad loader. On an error response it only checks that the loader
 * is non-null and makes two decode calls whose results are discarded, so the error goes nowhere
 * further.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class SilentErrorListener implements Response.ErrorListener {
    public final BaseAdLoader worker;
    @Override
    public final void onErrorResponse(VolleyError error) {
        Objects.requireNonNull(this.worker);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public SilentErrorListener(BaseAdLoader loader) {
        this.worker = loader;
    }
}
