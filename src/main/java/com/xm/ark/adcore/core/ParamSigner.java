/*
 * Defines a single hook that turns a non-null string parameter map into a signature.
 */
package com.xm.ark.adcore.core;

import androidx.annotation.NonNull;

import java.util.Map;

public interface ParamSigner {

    String sign(@NonNull Map<String, String> params);

}
