package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class StringResponseListener implements Response.Listener {
    public final BiddingAdLoader sink;

    public StringResponseListener(BiddingAdLoader biddingAdLoader) {
        this.sink = biddingAdLoader;
    }

    @Override
    public final void onResponse(Object str) {
        BiddingAdLoader biddingAdLoader = this.sink;
        String resp = (String) str;
        Objects.requireNonNull(biddingAdLoader);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
