/*
 * Network check step with no override, so it always reports false.
 */
package com.xm.ark.debug.check;

final class NetworkCheck extends DebugCheck {


    NetworkCheck(DebugCheck master) {
        super(master);
    }
}
