package com.test.rommatch.activity;

import com.test.rommatch.view.Switch;

/**
 * Turns the guide's switches off again before the animation repeats.
 */
public final class OppoGuideDelayedTask implements Runnable {
    public final Switch first;
    public final Switch second;

    @Override
    public final void run() {
        first.setChecked(false);
        second.setChecked(false);
    }

    public OppoGuideDelayedTask(Switch first, Switch second) {
        this.first = first;
        this.second = second;
    }
}
