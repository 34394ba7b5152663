/*
 * Extends IAdListener with callbacks for a failed ad show and an extra reward.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.AdExtras;
import com.xm.ark.adcore.core.bean.ErrorInfo;

public interface IAdListener2 extends IAdListener{

    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdExtraReward(AdExtras extras);

}
