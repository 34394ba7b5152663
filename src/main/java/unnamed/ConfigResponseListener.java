/*
 * Volley success listener bound to one BiddingAdLoader2. It takes the response body as a String
 * and requires the loader to be non-null.
 */
package unnamed;

import com.android.volley.Response;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class ConfigResponseListener implements Response.Listener {
    public final BiddingAdLoader2 listenerTarget;

    public ConfigResponseListener(BiddingAdLoader2 biddingAdLoader2) {
        this.listenerTarget = biddingAdLoader2;
    }

    @Override
    public final void onResponse(Object response) {
        BiddingAdLoader2 target = this.listenerTarget;
        // The cast throws ClassCastException if Volley delivers anything other than a String.
        String configJson = (String)response;
        // Throws NullPointerException here if the listener was built with a null loader.
        Objects.requireNonNull(target);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
