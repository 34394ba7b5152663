/*
 * Sends a Kuaishou server-to-server bidding request as protobuf and hands the parsed response or
 * the error to a caller's listener. getInstance returns one shared controller that is built with
 * the application context from AdSdkManager. getHost points the base controller at the host3
 * server from NetSeverUtils. requestBidding builds the request body, URL and callbacks, then fires
 * the request.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

public class BiddingNetController2 extends BaseNetController {

    /**
     * Holder idiom: the JVM initializes INSTANCE only when SingletonHolder is first touched by
     * getInstance, and class initialization is thread-safe, so no locking is needed.
     */
    private static class SingletonHolder {
        private static final BiddingNetController2 INSTANCE = new BiddingNetController2();
    }

    public static BiddingNetController2 getInstance() {
        BiddingNetController2 instance = SingletonHolder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    protected BiddingNetController2() {
        super(AdSdkManager.getApplication());
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decrypt("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }

    @Override
    protected String getHost() {
        String host3 = NetSeverUtils.getHost3();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return host3;
    }

    /**
     * str becomes the SDK token, with toNonNullString turning a missing value into a non-null
     * string. str2 is parsed as the long position id, so a null or non-numeric str2 throws
     * NumberFormatException before any request is built. The success and fail wrappers share the
     * same listener, so the caller receives exactly one of the two outcomes through one object.
     */
    public final void requestBidding(String str, String str2, ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> iCommonRequestListener) {
        ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(this.mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance()).RequestProtobuf(KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken(ProtobufUtils.toNonNullString(str)).addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(str2)).build()).build()).Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decrypt(""), StringDecoder.decrypt(""))).Method(1).Success(new SuccessResponseListener(iCommonRequestListener)).Fail(new ErrorResponseListener(iCommonRequestListener)).build()).request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
