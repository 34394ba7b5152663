package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

/**
 * 广点通 S2S 竞价请求
 */
public final class BiddingRequestManager extends BaseNetController {

    private static class InstanceHolder {
        private static final BiddingRequestManager instance = new BiddingRequestManager();
    }

    private BiddingRequestManager() {
        super(AdSdkManager.getApplication());
    }

    public static BiddingRequestManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    protected String getFunName() {
        return null;
    }

    /**
     * 发起竞价请求
     *
     * @param appId    广点通应用 ID
     * @param posId    广告位 ID
     * @param buyerId  广点通 SDK 给出的 buyerId
     * @param listener 结果回调
     */
    public void requestBidding(String appId, String posId, String buyerId, ICommonRequestListener<GDTS2SBiddingBean.Resp> listener) {
        ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(GDTS2SBiddingBean.Req.newBuilder()
                        .setAppId(ProtobufUtils.toNonNullString(appId))
                        .setPosId(ProtobufUtils.toNonNullString(posId))
                        .setBuyerId(ProtobufUtils.toNonNullString(buyerId)).build())
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""))).Method(1).Success(new BiddingResponseListener(listener))
                .Fail(new ErrorResponseListener(listener)).build()).request();
    }
}
