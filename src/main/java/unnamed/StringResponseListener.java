/*
 * Volley listener bound to a BaseAdLoader; onResponse casts the response to String and checks the
 * loader.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class StringResponseListener implements Response.Listener {
    public final BaseAdLoader sink;

    public StringResponseListener(BaseAdLoader biddingAdLoader) {
        this.sink = biddingAdLoader;
    }

    @Override
    public final void onResponse(Object str) {
        BaseAdLoader biddingAdLoader = this.sink;
        String resp = (String) str;
        // Throws NullPointerException when the listener was built without a loader.
        Objects.requireNonNull(biddingAdLoader);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
