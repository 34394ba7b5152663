package unnamed;

import com.obraren.tool.network.response.IResponse;
import com.quavafen.callshow.StringDecoder;
import com.rn.io.utils.AnalyticsUtils;

/**
 * 启动时渠道上报的结果
 */
final class AdManagerCallback implements IResponse<Object> {

    private final LaunchFlow flow;

    AdManagerCallback(LaunchFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onSuccess(Object body) {
        AnalyticsUtils.reportEvent(StringDecoder.decode(""), String.valueOf(body));
    }

    @Override
    public void onFailure(String errorCode, String message) {
        AnalyticsUtils.reportEvent(StringDecoder.decode(""), errorCode);
    }
}
