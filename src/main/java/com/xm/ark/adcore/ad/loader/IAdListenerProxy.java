package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;

public interface IAdListenerProxy extends IAdListener2 {

    IAdListener getSourceListener();
}
