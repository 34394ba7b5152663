package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;

/**
 * 包装一个插屏广告渲染，调用转交给被包装的渲染
 */
public class InteractionRenderWrapper extends NativeRenderWrapper implements IInteractionAdRender {

    public InteractionRenderWrapper(IInteractionAdRender render) {
        super(render);
    }
}
