/*
 * Creates threads whose names are built by LogBuilder from a decoded prefix and a shared counter.
 */
package com.obraren.tool.utils;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.LogBuilder;

/**
 * 线程工厂
 * <p>
 * 用于创建命名线程
 */
class NamedThreadFactory implements ThreadFactory {

    /**
     * Starts at 1 and is shared by every thread this factory instance creates.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        String name = LogBuilder.buildName(this.threadNumber, new StringBuilder().append(StringDecoder.decode("")));
        Thread thread = new Thread(r, name);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return thread;
    }
}
