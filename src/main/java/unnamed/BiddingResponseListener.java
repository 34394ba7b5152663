/*
 * Adapts a Volley success callback for a GDT server-to-server bidding protobuf response into the
 * SDK's common request listener, which receives the parsed response unchanged.
 */
package unnamed;

import com.android.volley.Response;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

public final class BiddingResponseListener implements Response.Listener<GDTS2SBiddingBean.Resp> {
    public final ICommonRequestListener listener;

    @Override
    public final void onResponse(GDTS2SBiddingBean.Resp response) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        JsonFormat.printToString(response);
        // The listener is used without a null check, so the constructor must be given a non-null
        // one.
        this.listener.onSuccess(response);
    }

    public BiddingResponseListener(ICommonRequestListener iCommonRequestListener) {
        this.listener = iCommonRequestListener;
    }
}
