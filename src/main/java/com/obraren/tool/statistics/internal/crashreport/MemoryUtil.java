package com.obraren.tool.statistics.internal.crashreport;

import android.app.ActivityManager;
import android.content.Context;

class MemoryUtil {
	private final Context context;

	MemoryUtil(Context context) {
		this.context = context;
	}

	String getMemoryInfo() {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return null;
		}
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return "availMem=" + info.availMem + " totalMem=" + info.totalMem
				+ " threshold=" + info.threshold + " lowMemory=" + info.lowMemory;
	}
}
