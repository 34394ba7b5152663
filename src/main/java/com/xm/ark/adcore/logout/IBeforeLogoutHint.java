package com.xm.ark.adcore.logout;

/**
 * 注销提示前由接入方执行的操作
 */
public interface IBeforeLogoutHint {

    void run();
}
