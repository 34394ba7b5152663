/*
 * A stateless click listener shared through one static instance. Each click only passes the
 * clicked view to the analytics auto-track helper, so attaching it records the tap and changes
 * nothing else.
 */
package com.quavafen.callmodule.ringtone.adapter;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class RingtoneItemClickListener implements View.OnClickListener {
  /**
   * Built once in the static initializer, and the private constructor blocks other instances, so
   * every caller shares this object.
   */
  public static final RingtoneItemClickListener instance;

  static {
    instance = new RingtoneItemClickListener();
  }

  @Override
  public final void onClick(View view) {
    int stubValue = RingtoneItemAdapter.RingtoneViewHolder.STUB_VALUE;
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      java.lang.System.out.println("code to eat roast chicken");
    }
  }

  private RingtoneItemClickListener() {}
}
