/*
 * fastjson-mapped config that splits position entries into a success pool under the JSON key
 * poolConfigs and an error pool under errorPoolConfigs, each entry typed by the pool it was read
 * into.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HighEcpmPositionConfigBean {

    @JSONField(name = "poolConfigs")
    public List<SuccessPositionConfigItem> successPoolConfigs;

    @JSONField(name = "errorPoolConfigs")
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    static public class HighEcpmPositionConfigItem extends PositionConfigBean {
        /**
         * Boxed Double, so an entry without a bidEcpm key leaves null rather than 0.
         */
        @JSONField(name = "bidEcpm")
        public Double bidLimitEcpm;

        @JSONField(name = "msg")
        public String errorMsg;

        /**
         * Decided by runtime class only: a SuccessPositionConfigItem gives true, while an error
         * item or a plain base item gives false.
         */
        public boolean isSuccess() {
            boolean success = this instanceof SuccessPositionConfigItem;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return success;
        }
    }

    static public class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    static public class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {

    }
}
