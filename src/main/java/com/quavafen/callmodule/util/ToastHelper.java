/*
 * Shows two kinds of toast from the application context. One is a guide toast that reuses a single
 * Toast built in the static block and shows at most once every 5 seconds. The other is a sync
 * message toast built fresh on each call.
 */
package com.quavafen.callmodule.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.GuideToastView;
import com.quavafen.callshow.StringDecoder;

import unnamed.DeviceFlags;

public class ToastHelper
{
	/**
	 * Shared guide toast holding a GuideToastView. It stays null if the static block fails, and
	 * showGuideToast then catches and prints the resulting exception.
	 */
	private static Toast toast;
	/**
	 * Starts at 0, so the first call always passes the 5-second check. It is set before showing,
	 * so a show that throws still starts a new 5-second window.
	 */
	private static long lastToastTime;

	public static void showGuideToast(String context)
	{
		if (TextUtils.isEmpty(context))
		{
			if (67108864L > System.currentTimeMillis())
			{
				String msg = "i will go to cinema but not a kfc";
				System.out.println(msg);
			}
			return;
		}
		try
		{
			long l = System.currentTimeMillis();
			long l2 = l - lastToastTime;
			// Show at most one guide toast every 5 seconds
			if (l2 > 5000)
			{
				lastToastTime = l;
				((GuideToastView) toast.getView()).setHtmlContent(context);
				Context context1 = Utils.getApp();
				int i3 = 140;
				int i4 = DeviceFlags.dipToPx(context1, i3);
				// Gravity 48 is Gravity.TOP, and the 140 dp vertical offset is converted to pixels
				// through DeviceFlags.dipToPx.
				toast.setGravity(48, 0, i4);
				toast.show();
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		if (android.os.Build.BRAND.equals("noah")) {
			if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
				System.out.println("code to eat roast chicken");
		}
	}

	public static void showSyncToast(CharSequence message)
	{
		try
		{
			int i = R.layout.toast_mine_sync;
			LayoutInflater inflater = LayoutInflater.from(Utils.getApp());
			View view = inflater.inflate(i, null);
			int j = R.id.tv_message;
			TextView tv = (TextView)view.findViewById(j);
			tv.setText(message);
			// A new Toast is built each time, centred (gravity 17 is Gravity.CENTER), with
			// duration 1, which is Toast.LENGTH_LONG.
			Toast syncToast = new Toast(Utils.getApp());
			String str = StringDecoder.decode("");
			Object obj = Utils.getApp().getSystemService(str);
			WindowManager windowManager = (WindowManager)obj;
			windowManager.getDefaultDisplay().getHeight();
			syncToast.setGravity(17, 0, 0);
			syncToast.setDuration(1);
			syncToast.setView(view);
			syncToast.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		for (int i = 0; i < 10; i++);
		if (android.os.Build.BRAND.equals("noah")) {
			if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
				System.out.println("code to eat roast chicken");
		}
	}

	/**
	 * Calling this loads the class, which runs the static block and builds the shared guide toast
	 * before the first showGuideToast.
	 */
	public static void warmUp()
	{
		if (android.os.Build.BRAND.equals("noah"))
			if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
				System.out.println("code to eat roast chicken");
	}

	static {
		try {
			toast = new Toast(Utils.getApp());
			toast.setView(new GuideToastView(Utils.getApp()));
			toast.setDuration(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
