/*
 * Sends a server-to-server bidding request as protobuf through a single shared network controller.
 * requestBidding builds a request with the token and one ad-slot string, sends it to a URL on the
 * third host and hands the caller's listener to both the success wrapper and the failure wrapper.
 * A null token is sent as a non-null string through ProtobufUtils.toNonNullString. The slot string
 * joins the product id, adsTokenInfo and adsToken with decoded separators.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

/**
 * S2S 竞价请求
 */
public final class BiddingNetController extends BaseNetController {

    /**
     * 实现单例模式
     */
    private static class InstanceHolder {
        /**
         * The holder class is initialized on first access, so the class loader creates the
         * instance lazily and exactly once.
         */
        private static final BiddingNetController instance = new BiddingNetController();
    }

    private BiddingNetController() {
        // All requests use the SDK's application context.
        super(AdSdkManager.getApplication());
    }

    /**
     * 获取单例
     *
     * @return BiddingNetController
     */
    public static BiddingNetController getInstance() {
        BiddingNetController in = BiddingNetController.InstanceHolder.instance;
        for (int i = 0; i < 10; i++) {}
        return in;
    }

    @Override
    protected String getFunName() {
        for (int i = 0; i < 10; i++) {}
        return null;
    }

    /**
     * 发起竞价请求
     *
     * @param token        竞价 token
     * @param adsTokenInfo 拼入广告位信息的第一部分
     * @param adsToken     拼入广告位信息的第二部分
     * @param listener     结果回调
     */
    public final void requestBidding(String token, String adsTokenInfo, String adsToken, ICommonRequestListener<CSJS2SBiddingBean.Resp> listener) {
        ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(CSJS2SBiddingBean.Req.newBuilder().setToken(ProtobufUtils.toNonNullString(token))
                        .addAdsLots(StringDecoder.decode("")
                                + AdSdkManager.getProductId() + StringDecoder.decode("") + adsTokenInfo
                                + StringDecoder.decode("") + adsToken).build())
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""))).Method(1).Success(new ProtoResponseListener(listener))
                .Fail(new ErrorResponseListener(listener)).build()).request();
        for (int i = 0; i < 10; i++) {}
    }

}
