/*
 * Caches how many system features the device's PackageManager reports, loading the count on the
 * first call that passes a non-null context.
 */
package com.test.rommatch.util;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;

public class FeatureCountCache {

  private static int featureCount;

  public static int getFeatureCount(Context context){

    // Zero means "not loaded yet", so a null context returns 0 without caching anything, and a
    // device that reports no features is queried again on every call.
    if (featureCount == 0 && context !=null){
      PackageManager pm = context.getPackageManager();
      FeatureInfo[] availableFeatures = pm.getSystemAvailableFeatures();
      featureCount = availableFeatures.length;
    }
    return featureCount;
  }
}
