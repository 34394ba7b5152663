/*
 * Prejudge checker callback whose constructor accepts a manager and a prejudge bean but stores
 * neither.
 */
package com.xm.ark.deviceActivate;

import unnamed.PrejudgeChecker;

class PrejudgeNatureCallback implements PrejudgeChecker.Callback2 {
    PrejudgeNatureCallback(DeviceActivateManager2 deviceActivateManager2, PrejudgeNatureBean prejudgeNatureBean) {
    }
}
