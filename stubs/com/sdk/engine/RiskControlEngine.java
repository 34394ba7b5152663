// Stand-in for the risk-control engine SDK (com.sdk.engine, not served by any registry): there is no engine, so
// init reports failure and no UUID is ever fetched.
package com.sdk.engine;

import android.content.Context;

public final class RiskControlEngine {

    /** Result code: the engine is not available. */
    public static final int NOT_AVAILABLE = -1;

    private RiskControlEngine() {
    }

    public static int init(Context context, AIDParams params) {
        return NOT_AVAILABLE;
    }

    public static int getUUID(AIDCallBack callBack) {
        return NOT_AVAILABLE;
    }
}
