/*
 * Runnable that throws a VersionAccessError carrying the given message when it runs. Because run
 * declares no checked exceptions, that error is unchecked and escapes to whatever runs the task.
 */
package com.xm.ark.debug.check;

public final class VersionErrorTask implements Runnable {

    public final String finalStr;

    @Override
    public final void run() {
        VersionAccessError error = new VersionAccessError(finalStr);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        throw error;
    }

    public VersionErrorTask(String finalStr) {
        this.finalStr = finalStr;
    }
}
