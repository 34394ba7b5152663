package unnamed;

import com.android.volley.Response;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

/**
 * 快手 S2S 竞价结果回调
 */
public final class SuccessResponseListener implements Response.Listener<KuaiShouS2SBiddingBean.Resp> {
    public final ICommonRequestListener listener;

    public SuccessResponseListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(KuaiShouS2SBiddingBean.Resp response) {
        this.listener.onSuccess(response);
    }
}
