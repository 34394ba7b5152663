/*
 * Check step with no override, so its check always returns false.
 */
package com.xm.ark.debug.check;

final class ConfigCheck extends DebugCheck {

    ConfigCheck(DebugCheck master) {
        super(master);
    }
}
