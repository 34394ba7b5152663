package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

/**
 * 链接拉起处理器：按链接打开对应页面
 */
public class FirstLaunchHandler extends ChainHandler {

    @Override
    public boolean canHandle(Context context, String data) {
        try {
            JSONObject dataObj = new JSONObject(data);
            String type = dataObj.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(type) || !type.equals(StringDecoder.decode(""))) {
                return false;
            }
            JSONObject param = dataObj.optJSONObject(StringDecoder.decode(""));
            String link = param == null ? null : param.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(link)) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
