package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向商业化服务提交隐私弹窗等用户操作信息
 */
public class CommerceApiClient extends BaseNetController {
    private static volatile CommerceApiClient instance;

    private CommerceApiClient(Context context) {
        super(context);
    }

    public static CommerceApiClient getInstance() {
        if (instance == null) {
            synchronized (CommerceApiClient.class) {
                if (instance == null) {
                    instance = new CommerceApiClient(BaseApplicationProxy.getContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void submitInfo(String action, String result, String deviceId) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), action);
            params.put(StringDecoder.decode(""), result);
            params.put(StringDecoder.decode(""), deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(params).Method(Request.Method.POST).build().request();
    }
}
