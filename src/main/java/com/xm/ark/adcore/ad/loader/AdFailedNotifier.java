/*
 * Runnable that reports a load failure for a stratify group. It first passes a debug message to
 * the group's worker, then calls onAdFailed on the group's listener. Either step is skipped when
 * that field is null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class AdFailedNotifier implements Runnable

{
    public final AdStratifyGroup owner;

    @Override
    public final void run() {
        AdLoaderStratifyGroup group = owner;
        AdWorker worker = group.worker;
        if (worker != null) {
            worker.appendDebugMessage(StringDecoder.decode(""));
        }
        StringDecoder.decode("");
        IAdListener listener = group.listener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
    }

    public AdFailedNotifier(AdStratifyGroup adStratifyGroup) {
        owner = adStratifyGroup;
    }
}
