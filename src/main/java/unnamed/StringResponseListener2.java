/*
 * Volley success listener bound to a BiddingAdLoader2. Each response must be a String, or the cast
 * fails, and a null loader makes each response fail with NullPointerException.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class StringResponseListener2 implements Response.Listener {
    public final BiddingAdLoader2 target;

    @Override
    public final void onResponse(Object obj) {
        BiddingAdLoader2 biddingAdLoader2 = target;
        String response = (String) obj;
        Objects.requireNonNull(biddingAdLoader2);
        StringDecoder.decode("");
    }

    public StringResponseListener2(BiddingAdLoader2 biddingAdLoader2) {
        this.target = biddingAdLoader2;
    }
}
