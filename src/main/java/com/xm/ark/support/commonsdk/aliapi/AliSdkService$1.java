package com.xm.ark.support.commonsdk.aliapi;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliPayCallBack;

import java.util.Map;

class AliSdkService$1 implements Runnable {
    final Map result;
    final IAliPayCallBack callBack;

    AliSdkService$1(AliSdkService service, Map result, IAliPayCallBack callBack) {
        this.result = result;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        if (this.result != null) {
            String resultStatus = (String)this.result.get(StringDecoder.decode(""));
            String memo = (String)this.result.get(StringDecoder.decode(""));
            if (StringDecoder.decode("").equals(resultStatus)) {
                this.callBack.paySuccess();
            } else {
                try {
                    int code = Integer.parseInt(resultStatus);
                    this.callBack.payFail(code, memo);
                } catch (Exception e) {
                    this.callBack.payFail(500, StringDecoder.decode(""));
                }
            }
        } else {
            this.callBack.payFail(502, StringDecoder.decode(""));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
