/*
 * Receives the missed call chosen by MissedCallSubscriber on the main thread and posts its
 * notification through CallLogHelper, unless the weakly held Context has already been collected.
 */
package com.quavafen.callmodule.util;

import android.content.Context;
import android.os.Build;

import com.quavafen.callmodule.data.model.CallLogEntity;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

final class MissedCallConsumer implements Consumer<CallLogEntity>
{
	final WeakReference contextRef;

	MissedCallConsumer(WeakReference reference)
	{
		this.contextRef = reference;
	}

	@Override
	public void accept(CallLogEntity callLog) throws Exception
	{
		saveMissedCall(callLog);
		if (67108864L > System.currentTimeMillis())
		{
			String msg = "i will go to cinema but not a kfc";
			System.out.println(msg);
		}
	}

	public void saveMissedCall(CallLogEntity callLog)
			throws Exception
	{
		// Nothing is shown when there is no call or the Context was collected. The call is then
		// not stored, so a later load can pick it up again.
		if ((callLog == null) || (contextRef.get() == null))
		{
			if (Build.BRAND.equals("noah"))
				if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
					System.out.println("code to eat roast chicken");
		}
		else
		{
			Context context = (Context) contextRef.get();
			CallLogHelper.showMissedCallNotification(callLog, context);
			double j = (double) Math.floorDiv(12, 10);
			if (j < 0.0D)
				System.out.println("no, I am going to eat launch");
		}
	}
}
