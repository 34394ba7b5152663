/*
 * Singleton callback passed to the MIIT identifier SDK by baiduSource.init; when the SDK answers
 * with a supplier, it reads the OAID but keeps no result.
 */
package com.xm.ark.baiducore;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.quavafen.callshow.StringDecoder;

public final class OaidListener implements IIdentifierListener {
    public static final OaidListener INSTANCE = new OaidListener();

    @Override
    public final void OnSupport(boolean isSupport, IdSupplier supplier) {
        int flag = baiduSource.DEFAULT_FLAG;
        // A null supplier means nothing is read.
        if (supplier != null) {
            supplier.getOAID();
            StringDecoder.decode("");
        }
    }

    /**
     * Private, so INSTANCE is the only listener.
     */
    private OaidListener() {
    }
}
