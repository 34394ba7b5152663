/*
 * fastjson bean for preloading: count gives the ad load queue size and positionList the ad
 * positions, each pairing a positionId with a mixPositionId.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import unnamed.LogBuilder;

public class PreLoadBean {

    @JSONField(name = "count")
    public int adLoadQueueSize;

    @JSONField(name = "positionList")
    public List<AdConfigBean> positionList;

    static public class AdConfigBean {

        @JSONField(name = "positionId")
        public String adPosId;
        @JSONField(name = "mixPositionId")
        public String vAdPosId;

        @Override
        public String toString() {
            // Wraps both ids in single quotes after fixed labels and closes with a brace, the last
            // parts being appended by LogBuilder.appendAndBuild.
            return LogBuilder.appendAndBuild(new StringBuilder()
                    .append(com.quavafen.callshow.StringDecoder.decode("")).append(adPosId)
                    .append('\'').append(com.quavafen.callshow.StringDecoder.decode("")), vAdPosId, '\'',
                    '}');
        }
    }
}
