/*
 * A stateless, shared click listener that only forwards each clicked view to the analytics
 * auto-track helper. The static instance is the single object, since the constructor is private
 * and the listener holds no per-view state.
 */
package com.quavafen.callmodule.ringtone.fragment;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class RingtoneCategoryTrackClickListener implements View.OnClickListener {
  public static final RingtoneCategoryTrackClickListener instance;

  static {
    instance = new RingtoneCategoryTrackClickListener();
  }

  @Override
  public final void onClick(View view) {
    int stubValue = RingtoneCategoryFrag.STUB_VALUE;
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      java.lang.System.out.println("code to eat roast chicken");
    }
  }

  private RingtoneCategoryTrackClickListener() {}
}
