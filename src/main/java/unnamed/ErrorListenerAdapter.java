/*
 * Volley error callback bound to a BiddingAdLoader2. It ignores the VolleyError, and it throws
 * NullPointerException at error time if the adapter was built with a null target.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class ErrorListenerAdapter implements Response.ErrorListener {

    public final BiddingAdLoader2 target;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Objects.requireNonNull(this.target);
        StringDecoder.decrypt("");
    }

    public ErrorListenerAdapter(BiddingAdLoader2 target) {
        this.target = target;
    }


}
