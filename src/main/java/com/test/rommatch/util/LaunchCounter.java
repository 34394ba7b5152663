/*
 * Keeps an app launch counter in shared preferences opened through RomMatchHelper's context.
 * getLaunchCount reads the stored value. incrementLaunchCount reads that value, adds one and
 * writes the result back with apply, which commits asynchronously.
 */
package com.test.rommatch.util;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;

public class LaunchCounter {

  public static final String PREFS_NAME = StringDecoder.decode("");
  private static final String PREF_KEY_COUNT;

  static {
    StringDecoder.decode("");
    StringDecoder.decode("");
    StringDecoder.decode("");
    StringDecoder.decode("");
    StringDecoder.decode("");
    PREF_KEY_COUNT = StringDecoder.decode("");
    StringDecoder.decode("");
    StringDecoder.decode("");
    StringDecoder.decode("");
    StringDecoder.decode("");
    StringDecoder.decode("");
    StringDecoder.decode("");
    StringDecoder.decode("");
    StringDecoder.decode("");
    StringDecoder.decode("");
    StringDecoder.decode("");
    StringDecoder.decode("");
    StringDecoder.decode("");
  }

  /**
   * A missing key reads as 0, so the first incrementLaunchCount stores 1.
   */
  public static int getLaunchCount() {
    return RomMatchHelper.getInstance().getContext().getSharedPreferences(PREFS_NAME,
            Context.MODE_MULTI_PROCESS)
            .getInt(PREF_KEY_COUNT, 0);
  }

  public static void incrementLaunchCount() {
    final int count = LaunchCounter.getLaunchCount() + 1;
    // apply updates the in-memory preferences at once and writes to disk later, so an immediate
    // getLaunchCount already sees the new count.
    RomMatchHelper.getInstance().getContext().getSharedPreferences(PREFS_NAME,
            Context.MODE_MULTI_PROCESS).edit()
            .putInt(PREF_KEY_COUNT,count)
            .apply();
  }
}
