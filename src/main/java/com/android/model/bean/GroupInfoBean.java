package com.android.model.bean;

import com.alibaba.fastjson.JSON;

public class GroupInfoBean {

    public String desc;

    public String toJSONString() {
        return JSON.toJSONString(this);
    }
}
