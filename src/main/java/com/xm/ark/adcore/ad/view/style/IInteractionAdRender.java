package com.xm.ark.adcore.ad.view.style;

/**
 * 插屏(原生)广告渲染
 */
public interface IInteractionAdRender extends INativeAdRender {
}
