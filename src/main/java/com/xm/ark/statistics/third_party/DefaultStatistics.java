package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * 没有配置第三方统计时使用：不向第三方上报
 */
class DefaultStatistics implements IThirdPartyStatistics {

    @Override
    public void execUpload(Context context, String eventKey, JSONObject eventValue) {
    }
}
