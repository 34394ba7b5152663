/*
 * Keeps a LaunchFlow going by calling fetchConfig on both success and failure of a response. A
 * failure also calls DeviceReporter's reportOnce.
 */
package unnamed;

import com.obraren.tool.network.response.IResponse;

class AdResponseCallback implements IResponse<Object> {
    final LaunchFlow callback;

    AdResponseCallback(LaunchFlow callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        callback.fetchConfig();
    }

    @Override
    public void onFailure(String code, String msg) {
        callback.fetchConfig();
        DeviceReporter.getInstance().reportOnce();
    }
}
