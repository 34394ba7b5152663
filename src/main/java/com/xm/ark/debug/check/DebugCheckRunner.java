/*
 * Root check that builds four sub-checks and runs them in order, stopping at the first one that
 * reports a problem.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class DebugCheckRunner extends DebugCheck {

    private final List<DebugCheck> checks = new ArrayList<DebugCheck>();

    /**
     * Passing null to super makes this object the root, and it passes itself to each child as
     * master. Only AdVersionCheck overrides check, so it is the only child that can return true.
     */
    private DebugCheckRunner() {
        super(null);
        checks.add(new ConfigCheck(this));
        checks.add(new ResourceCheck(this));
        checks.add(new AdVersionCheck(this));
        checks.add(new NetworkCheck(this));
    }

    public static DebugCheckRunner create() {
        DebugCheckRunner runner = new DebugCheckRunner();


        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }


        return  runner;
    }

    @Override
    public boolean check(Context context) {

        // Order matters here, because a true result ends the loop and the later checks are
        // skipped.
        for (DebugCheck check : checks) {
            if (check.check(context)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return  true;
            }

        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
