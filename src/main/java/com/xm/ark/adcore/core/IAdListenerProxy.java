package com.xm.ark.adcore.core;


public interface IAdListenerProxy extends IAdListener2 {

    IAdListener getSourceListener();
}
