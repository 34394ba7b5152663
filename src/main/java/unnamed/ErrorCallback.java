/*
 * Receives a failure as an error code restricted by @UUIDType, plus a message.
 */
package unnamed;

import com.sdk.engine.UUIDType;

public interface ErrorCallback {

    void onError(@UUIDType final int errorCode, final String message);
}
