/*
 * Routes an authorization result to the LaunchFlow. A true result reports an event and continues
 * to checkPermissions, while a false result or a request failure reports an event and falls back
 * to activateDevice.
 */
package unnamed;

import com.rn.io.utils.AnalyticsUtils;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.response.IResponse;

class AuthResponseHandler implements IResponse {

    final LaunchFlow owner;

    AuthResponseHandler(LaunchFlow owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is unboxed to boolean, so a null or non-Boolean value throws here and neither
        // branch runs.
        boolean authorized = (boolean) result;
        if (authorized) {
            AnalyticsUtils.reportEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""));
            owner.checkPermissions();
        } else {
            AnalyticsUtils.reportEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""));
            owner.activateDevice();
        }
    }

    @Override
    public void onFailure(String code, String message) {
        AnalyticsUtils.reportEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        owner.activateDevice();
    }
}
