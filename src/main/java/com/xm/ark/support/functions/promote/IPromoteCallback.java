package com.xm.ark.support.functions.promote;

public interface IPromoteCallback {

    void getLinkResult(boolean isSuccess, String targetUrl);
}
