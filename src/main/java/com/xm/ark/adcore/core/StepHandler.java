package com.xm.ark.adcore.core;

/**
 * 提供接入方当前所处的步骤
 */
public interface StepHandler<T> {

    T get();
}
