/*
 * Resource check step with no override, so it always reports false.
 */
package com.xm.ark.debug.check;

final class ResourceCheck extends DebugCheck {
    ResourceCheck(DebugCheck master) {
        super(master);
    }
}
