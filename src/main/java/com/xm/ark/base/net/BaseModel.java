package com.xm.ark.base.net;

/**
 * 服务端返回数据的基类：返回码与是否成功
 */
public class BaseModel {

    private int code;

    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
