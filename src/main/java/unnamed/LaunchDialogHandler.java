/*
 * Reads a JSON command and, when its type field matches a decoded constant, opens a general dialog
 * through ISupportService. The dialog gets a width, an image and a SceneAdPath taken from a nested
 * object. canHandle both checks and performs the work. It returns true only after the dialog call
 * returns, and false for a non-matching type, a missing nested object or any exception, including
 * invalid JSON.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 自定义通用弹框 处理器
 */
public class LaunchDialogHandler extends ChainHandler {

    @Override
    public boolean canHandle(Context context, String data) {

        try {
            JSONObject dataObj = new JSONObject(data);
            String type = dataObj.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type)
                    && type.equals(StringDecoder.decode(""))) {
                JSONObject jsonObject = dataObj.optJSONObject(StringDecoder.decode(""));
                if (jsonObject == null) {
                    return false;
                }
                // optInt gives 0 and optString an empty string for absent keys, so missing fields
                // reach the dialog as those defaults.
                int width = jsonObject.optInt(StringDecoder.decode(""));
                String image = jsonObject.optString(StringDecoder.decode(""));

                SceneAdPath adPath = new SceneAdPath(
                        jsonObject.optString(StringDecoder.decode("")),
                        jsonObject.optString(StringDecoder.decode(""))
                );

                ModuleService.getService(ISupportService.class).LaunchGeneralDialog(context, width, image, adPath);
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
