// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served by any registry): there is no OAID service, so the
// listener is told OAID is not supported and gets no supplier.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
