package com.xm.ark.deviceActivate;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 服务端下发的包名黑名单
 */
@Keep
public class BlackPkgBean implements Serializable {

    public List<String> pkgNames;

    public List<String> pkgNamesTest;
}
