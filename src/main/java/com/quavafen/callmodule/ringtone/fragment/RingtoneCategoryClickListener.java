/*
 * A shared singleton click listener whose only effect is to report the clicked view to the
 * analytics auto-track helper.
 */
package com.quavafen.callmodule.ringtone.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class RingtoneCategoryClickListener implements View.OnClickListener {
  /**
   * The only instance, created when the class loads.
   */
  public static final RingtoneCategoryClickListener instance;

  static {
    instance = new RingtoneCategoryClickListener();
  }

  @Override
  public final void onClick(View view) {
    int stubValue = RingtoneCategoryFrag.STUB_VALUE;
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  private RingtoneCategoryClickListener() {}
}
