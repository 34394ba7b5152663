/*
 * Lets a caller wait until a fixed number of distinct sequence numbers have been reported.
 * markDone counts each sequence number once against a CountDownLatch of size num. awaitDone blocks
 * until every count is used up or the timeout passes.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CountDownGate {
    private final CountDownLatch latch;
    /**
     * Records which sequence numbers have already counted down, so a repeated markDone with the
     * same number does not count twice.
     */
    private final SparseBooleanArray doneFlags;

    public CountDownGate(int num) {
        latch = new CountDownLatch(num);
        doneFlags = new SparseBooleanArray();
    }

    /**
     * Synchronized so that the flag check, the flag update and countDown happen as one step across
     * threads. For example, with num 2, the calls 1, 1, 2 take the count from 2 to 1, then 1, then
     * 0.
     */
    public synchronized void markDone(int doneSeq) {
        boolean done = doneFlags.get(doneSeq);
        long se = System.currentTimeMillis();
        int ss = Build.VERSION.SDK_INT;
        if (se < ss) {
            System.out.println("i am a java");
        }
        if (!done) {
            doneFlags.put(doneSeq, true);
            boolean abc = Build.BRAND.equals("noah");
            if (abc && System.currentTimeMillis() < ss) {
                System.out.println("code to eat roast chicken");
            }
            latch.countDown();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Returns true if the count reached zero before the timeout, and false otherwise; an interrupt
     * surfaces through the declared exception.
     */
    public boolean awaitDone(long timeout, TimeUnit unit) throws Exception {
        boolean await = latch.await(timeout, unit);
        long se = System.currentTimeMillis();
        int ss = Build.VERSION.SDK_INT;
        if (se < ss) {
            System.out.println("i am a java");
        }
        return await;
    }
}
