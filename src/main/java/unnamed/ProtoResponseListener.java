/*
 * Volley listener that receives a CSJS2SBiddingBean.Resp, formats it to text with JsonFormat, and
 * passes the response object to the wrapped ICommonRequestListener's onSuccess.
 */
package unnamed;

import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.quavafen.callshow.StringDecoder;

public final class ProtoResponseListener implements com.android.volley.Response.Listener {
    public final ICommonRequestListener callback;

    public ProtoResponseListener(ICommonRequestListener iCommonRequestListener) {
        this.callback = iCommonRequestListener;
    }

    @Override
    public final void onResponse(Object obj) {
        com.xm.ark.base.net.ICommonRequestListener iCommonRequestListener = this.callback;
        // If Volley delivers any other type, this cast throws ClassCastException before the
        // callback runs.
        CSJS2SBiddingBean.Resp resp = (CSJS2SBiddingBean.Resp) obj;
        StringDecoder.decode("");
        StringDecoder.decode("");
        JsonFormat.printToString(resp);
        iCommonRequestListener.onSuccess(resp);
    }
}
