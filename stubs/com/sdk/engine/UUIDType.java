// Stand-in for the risk-control engine SDK (com.sdk.engine, not served by any registry): there is no engine, so
// init reports failure and no UUID is ever fetched.
package com.sdk.engine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Which kind of id an engine callback carries. */
@Retention(RetentionPolicy.SOURCE)
public @interface UUIDType {
}
