package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * 链尾处理器：前面的节点都不能处理时记下这次请求
 */
public class DefaultLaunchHandler extends ChainHandler {

    private static final String TAG = "DefaultLaunchHandler";

    @Override
    public boolean canHandle(Context context, String data) {
        Log.w(TAG, "unhandled launch request: " + data);
        return false;
    }
}
