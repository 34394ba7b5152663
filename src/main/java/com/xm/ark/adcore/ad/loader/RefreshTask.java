/*
 * Runnable that, when run, passes the cascade group's firstLoader to that group's onLoaderAdded.
 * The field is read at run time, not at construction.
 */
package com.xm.ark.adcore.ad.loader;

public final class RefreshTask implements Runnable

{
    public final CascadeStratifyGroup owner;

    @Override
    public final void run() {
        owner.onLoaderAdded(owner.firstLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public RefreshTask(CascadeStratifyGroup cascadeStratifyGroup) {
        owner = cascadeStratifyGroup;
    }
}
