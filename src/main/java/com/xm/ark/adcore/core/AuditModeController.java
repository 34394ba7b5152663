/*
 * Keeps a process-wide audit state in a lazily created singleton. Bit 0 of the flags set through
 * setFlags chooses which entry point may change that state. With the bit set, only
 * notifyAuditResult updates it and passes the first result to the audit-mode handler from the
 * scene params. With the bit clear, only applyAuditState does. Moving from auditing to not
 * auditing triggers AdSdkManager.legacyInit.
 */
package com.xm.ark.adcore.core;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public class AuditModeController {
    /**
     * The JVM loads this holder on the first getInstance call, and class initialization guarantees
     * the instance is built exactly once.
     */
    private static class InstanceHolder {
        private static final AuditModeController INSTANCE = new AuditModeController();
    }

    private int flags = 0;

    private boolean auditing = false;

    /**
     * Cleared before the handler runs, so the handler receives at most one result per process,
     * even if it throws.
     */
    private boolean callbackPending = true;

    private AuditModeController() {
    }

    public static AuditModeController getInstance() {

        AuditModeController controller = InstanceHolder.INSTANCE;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return controller;
    }

    public void setFlags(int flags) {
        this.flags = flags;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void notifyAuditResult(boolean audit) {
        // lowest flag bit set: the audit result is delivered through this method
        if ((flags & 1) != 0) {
            setAuditing(audit);
            SceneAdParams params = AdSdkManager.getSceneParams();
            ResultCallback<Boolean> handler = params == null ? null : params.getAuditModeHandler();
            // If the params or handler are still null, the state is updated but the pending mark
            // stays set, so a later call can still deliver a result.
            if (callbackPending && handler != null) {
                callbackPending = false;
                handler.onResult(audit);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void applyAuditState(boolean audit) {
        // Bit 0 set means notifyAuditResult owns the state, so this call changes nothing.
        if ((flags & 1) != 0) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        setAuditing(audit);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void setAuditing(boolean audit) {
        // Computed before the assignment because it needs the old value. For example, true then
        // false gives needChange true and runs legacyInit. Any switch to true, or false then
        // false, does not.
        boolean needChange = !audit && this.auditing;
        this.auditing = audit;
        if (needChange) {
            AdSdkManager.legacyInit();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
