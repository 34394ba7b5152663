/*
 * Single-method callback that receives one result of type T.
 */
package com.xm.ark.adcore.core;

public interface ResultCallback<T> {

    void onResult(T result);
}
