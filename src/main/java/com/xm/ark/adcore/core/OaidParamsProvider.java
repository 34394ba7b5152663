/*
 * Supplies the risk-control engine's ID parameters by returning the OAID read from the SDK's
 * device ID info.
 */
package com.xm.ark.adcore.core;

import com.sdk.engine.IDParams;

class OaidParamsProvider implements IDParams {

    OaidParamsProvider(UuidBinder uuidManager) {
    }

    @Override
    public String getOaid() {

        String oaid = AdSdkManager.getDeviceIdInfo().getOaid();

        for (int i = 0; i < 10; i++) {

        }
        return oaid;
    }
}
