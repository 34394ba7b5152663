package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 页面拉起处理器：按类名启动页面，附带的参数放进 Intent
 */
public class IntentLaunchHandler extends ChainHandler {

    @Override
    public boolean canHandle(Context context, String data) {
        try {
            JSONObject dataObj = new JSONObject(data);
            String type = dataObj.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(type) || !type.equals(StringDecoder.decode(""))) {
                return false;
            }
            JSONObject param = dataObj.optJSONObject(StringDecoder.decode(""));
            String className = param == null ? null : param.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(className)) {
                return false;
            }
            Intent intent = new Intent();
            intent.setClassName(context, className);
            JSONObject extras = param.optJSONObject(StringDecoder.decode(""));
            if (extras != null) {
                Iterator<String> keys = extras.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    intent.putExtra(key, extras.optString(key));
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
