package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.view.View;

/**
 * 大小为 0 的 View，被移出窗口时回调
 */
public class ObservableRemoveView extends View {

    private RemoveCallback removeListener;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveListener(RemoveCallback removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (removeListener != null) {
            removeListener.onRemove();
        }
    }

    public interface RemoveCallback {

        void onRemove();
    }
}
