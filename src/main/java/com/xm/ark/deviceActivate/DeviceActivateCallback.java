/*
 * Attribution callback built from an activate listener and its bean. The constructor keeps neither
 * argument.
 */
package com.xm.ark.deviceActivate;

import unnamed.PrejudgeChecker;

class DeviceActivateCallback implements PrejudgeChecker.Callback2 {

    DeviceActivateCallback(DeviceActivateManager2.ActivateListener activateListener, DeviceActivateBean bean) {
    }
}
