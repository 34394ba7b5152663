// Stand-in for the risk-control engine SDK (com.sdk.engine, not served by any registry): there is no engine, so
// init reports failure and no UUID is ever fetched.
package com.sdk.engine;

public interface IDParams {
    String getOaid();
}
