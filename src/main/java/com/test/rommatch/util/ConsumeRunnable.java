package com.test.rommatch.util;

import unnamed.HandlerWrapper;
import unnamed.PermissionCallback;

public final class ConsumeRunnable implements Runnable {
    public final PermissionCallback consumer;

    @Override
    public final void run() {
        consumer.accept(HandlerWrapper.empty());
    }

    public ConsumeRunnable(PermissionCallback consumer) {
        this.consumer = consumer;
    }
}
