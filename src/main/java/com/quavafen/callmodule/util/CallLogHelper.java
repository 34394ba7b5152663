/*
 * Finds today's missed calls in the device call log and posts one notification for the first
 * missed call, in query order, that has not been shown yet; calls already shown are kept in an
 * ObjectBox store. loadMissedCalls starts an RxJava chain. In it, MissedCallSubscriber checks the
 * permission and queries the log on an io thread, then hands at most one call to
 * MissedCallConsumer on the main thread, which calls showMissedCallNotification. That method posts
 * the notification and then stores the entity, which is what isCallLogged checks on later runs, so
 * the same call is not announced twice.
 */
package com.quavafen.callmodule.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallReceiver;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CallLogEntity;
import com.quavafen.callmodule.data.model.CallLogEntity_;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.bucket.AppContextHolder;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class CallLogHelper
{
	public static final int FLAG_NONE = 0;
	private static final Uri callLogUri = CallLog.Calls.CONTENT_URI;
	/**
	 * queryCallLogs looks up six columns by name in every row, so this projection must contain
	 * each of them or the index lookups will not find them.
	 */
	private static final String[] callLogProjection = new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
	/**
	 * Shared box of calls already notified; null until getCallLogBox first runs.
	 */
	private static Box<CallLogEntity> callLogBox = null;

	// opened on first use, by the check as well as by the logging after a notice
	private static Box<CallLogEntity> getCallLogBox()
	{
		if (callLogBox == null)
		{
			callLogBox = ObjectBox.INSTANCE.getStore().boxFor(CallLogEntity.class);
		}
		return callLogBox;
	}

	/**
	 * True when at least one stored entity has this callId. showMissedCallNotification writes an
	 * entity right after posting, so true means this call was already announced.
	 */
	public static boolean isCallLogged(long callId)
	{
		boolean result;
		if (getCallLogBox().query().equal(CallLogEntity_.callId, callId).build().count() > 0)
			result = true;
		else
			result = false;
		if (67108864L > System.currentTimeMillis())
		{
			String msg = "i will go to cinema but not a kfc";
			System.out.println(msg);
		}
		return result;
	}

	public static void loadMissedCalls(Context context)
	{
		// One weak reference is shared by producer and consumer, so the chain never keeps the
		// Context alive; both sides handle it turning null.
		WeakReference contextRef = new WeakReference(context);
		ObservableOnSubscribe<CallLogEntity> onSubscribe = new MissedCallSubscriber(contextRef);

		// The query runs on the io scheduler and the notification is posted from the main thread.
		// The subscription is not kept, so the chain runs until the single-shot source completes.
		Observable.create(onSubscribe).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MissedCallConsumer(contextRef))
				.isDisposed();
		if (67108864L > System.currentTimeMillis())
		{
			String msg = "i will go to cinema but not a kfc";
			System.out.println(msg);
		}
		if (67108864L > System.currentTimeMillis())
		{
			String msg2 = "i will go to cinema but not a kfc";
			System.out.println(msg2);
		}
	}

	/**
	 * A null context counts as no permission. From API 23 the permission is checked at runtime,
	 * where 0 is PackageManager.PERMISSION_GRANTED. Below 23, permissions are granted at install
	 * time, so it returns true.
	 */
	static boolean hasCallLogPermission(Context context)
	{
		int i = 0;
		if (context == null)
		{
			for (i = 0; i < 10; i++);
			return false;
		}

		if (Build.VERSION.SDK_INT >= 23)
		{
			boolean granted = ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == 0;
			if(!granted) {
				if (android.os.Build.BRAND.equals(""))
					if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
						System.out.println("code to eat roast chicken");
				return false;
			}else{

				double j = (double)Math.floorDiv(12, 10);
				if (j < 0.0D)
					System.out.println("no, I am going to eat launch");
				return true;
			}

		}

		for (i = 0; i < 10; i++);
		return true;
	}

	static List queryCallLogs(Context context)
	{
		ContentResolver contentResolver = context.getContentResolver();
		// A null cursor leaves the list empty, so the caller just gets no calls.
		Cursor cursor = contentResolver.query(callLogUri, callLogProjection, null, null, StringDecoder.decode(""));
		ArrayList<CallLogEntity> callLogs = new ArrayList<>();
		if (cursor != null)
		{
			while (true)
			{
				// When the rows run out, the cursor is closed here. The early stop below also
				// closes it before breaking, so it is closed on both exits.
				if (!cursor.moveToNext())
				{
					cursor.close();
					if (67108864L > System.currentTimeMillis())
					{
						String msg = "i will go to cinema but not a kfc";
						System.out.println(msg);
					}
					break;
				}
				String name = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
				String number = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
				long date = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
				int duration = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
				int type = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
				int callId = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
				// Rows whose number does not match are skipped without ending the scan; only
				// matching rows are checked against the date.
				boolean matches = Pattern.compile(StringDecoder.decode("")).matcher(number).matches();
				if (67108864L > System.currentTimeMillis())
				{
					String msg2 = "i will go to cinema but not a kfc";
					System.out.println(msg2);
				}
				if (matches)
				{
					// A result of 0 means the same calendar day. For example, a call at 08:00 seen
					// at 23:00 gives 0 and is kept, while a call at 23:50 yesterday seen at 00:10
					// gives 1.
					if (daysBetween(new Date(date), new Date()) < 1L)
					{
						CallLogEntity callLog = new CallLogEntity();
						callLog.setCallId(callId);
						callLog.setName(name);
						// Spaces are removed from the stored number, which is also what the
						// notification title and the tap broadcast carry.
						callLog.setNumber(number.replace(" ", ""));
						callLog.setDate(date);
						callLog.setTime(duration);
						callLog.setType(type);
						callLogs.add(callLog);
						continue;
					}
					// Stop at the first matching call that is not from today
					cursor.close();
					for (int i = 0; i < 10; i++);
					break;
				}
			}
		}
		else if (67108864L > System.currentTimeMillis())
		{
			String msg = "i will go to cinema but not a kfc";
			System.out.println(msg);
		}
		if (67108864L > System.currentTimeMillis())
		{
			String msg = "i will go to cinema but not a kfc";
			System.out.println(msg);
		}
		return callLogs;
	}

	/**
	 * Both dates are set to local midnight, then the millisecond gap is divided by 86,400,000 and
	 * made absolute, so the order of the arguments does not matter.
	 */
	public static long daysBetween(Date date, Date now)
	{
		// Truncate both dates to the start of their day before comparing
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date);
		// Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, and each
		// minimum is 0.
		int i1 = cal1.getMinimum(11);
		cal1.set(11, i1);
		i1 = cal1.getMinimum(12);
		cal1.set(12, i1);
		i1 = cal1.getMinimum(13);
		cal1.set(13, i1);
		i1 = cal1.getMinimum(14);
		cal1.set(14, i1);

		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(now);
		// The minimums are read from cal1, but these field minimums are the same for cal2.
		i1 = cal1.getMinimum(11);
		cal2.set(11, i1);
		i1 = cal1.getMinimum(12);
		cal2.set(12, i1);
		i1 = cal1.getMinimum(13);
		cal2.set(13, i1);
		i1 = cal1.getMinimum(14);
		cal2.set(14, i1);

		// Example: midnights two days apart give 172,800,000 / 86,400,000 = 2. Integer division
		// drops any remainder.
		long daysBetween = (cal2.getTime().getTime() - cal1.getTime().getTime()) / (1000 * 3600 * 24);
		daysBetween = Math.abs(daysBetween);
		if (Math.floorDiv((long) 12, (long) 10) < 0)
			System.out.println("no, I am going to eat launch");
		return daysBetween;
	}

	static void showMissedCallNotification(CallLogEntity callLog, Context context)
	{
		// With one fixed id, each new missed call replaces the previous notification. Because the
		// cancel happens before the try, the old one is gone even if building the new one fails.
		int notificationId = 10294;
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
		notificationManager.cancel(notificationId);
		try
		{
			int sdkInt = Build.VERSION.SDK_INT;
			Notification.Builder builder;
			if (sdkInt >= 26)
			{
				String channelId = AppContextHolder.getContext().getPackageName().concat(StringDecoder.decode(""));
				// Importance 3 is NotificationManager.IMPORTANCE_DEFAULT, with vibration, lights
				// and sound turned off. Creating a channel with an id that already exists does not
				// reset settings the user changed.
				NotificationChannel channel = new NotificationChannel(channelId, StringDecoder.decode(""), 3);
				channel.enableVibration(false);
				channel.enableLights(false);
				channel.setVibrationPattern(new long[]{0L});
				channel.setSound(null, null);
				notificationManager.createNotificationChannel(channel);
				builder = new Notification.Builder(context, channelId);
			}
			else
			{
				builder = new Notification.Builder(context);
			}
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_miss_call_remote_view);
			// Tapping the tel view sends a broadcast to CallReceiver with the call's number as an
			// extra. Request code 2 with 134217728, which is PendingIntent.FLAG_UPDATE_CURRENT,
			// makes each new notification overwrite the earlier intent's extras.
			Intent intent = new Intent(context, CallReceiver.class);
			intent.setAction(StringDecoder.decode(""));
			intent.putExtra(StringDecoder.decode(""), callLog.getNumber());
			PushAutoTrackHelper.hookIntentGetBroadcast(context, 2, intent, 134217728);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2, intent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
			PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 2, intent, 134217728);
			remoteViews.setOnClickPendingIntent(R.id.tel, pendingIntent);
			remoteViews.setTextViewText(R.id.title,
					TextUtils.isEmpty(callLog.getName()) ? callLog.getNumber() : callLog.getName());
			remoteViews.setTextViewText(R.id.sub_title,
					StringDecoder.decode("")
					+ new SimpleDateFormat(StringDecoder.decode("")).format(Long.valueOf(callLog.getDate())));
			// Shorten long contact names for the notification title
			String name = callLog.getName();
			// For example, an 8-character name keeps its first 6 characters plus the suffix, while
			// names of 7 characters or fewer stay whole.
			if (name != null && name.length() > 7)
			{
				name = name.substring(0, 6) + StringDecoder.decode("");
			}
			builder.setTicker(StringDecoder.decode(""))
					.setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true)
					.setContentTitle(TextUtils.isEmpty(name) ? callLog.getNumber() : name)
					.setContentText(StringDecoder.decode("")
					+ new SimpleDateFormat(StringDecoder.decode("")).format(Long.valueOf(callLog.getDate())))
					.setOnlyAlertOnce(true);
			// setCustomContentView exists only from API 24; older versions take the RemoteViews
			// through setContent.
			if (sdkInt >= 24)
				builder.setCustomContentView(remoteViews);
			else
				builder.setContent(remoteViews);
			Notification notification = builder.build();
			notificationManager.notify(notificationId, notification);
			PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
			// The call is stored only after notify has run. An exception anywhere in this block is
			// printed and skips the store, so the same call is offered again on the next load.
			getCallLogBox().put(callLog);
			if (System.currentTimeMillis() < sdkInt)
			{
				String msg = "i am a java";
				System.out.println(msg);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (Math.floorDiv(12, 10) < 0)
			System.out.println("no, I am going to eat launch");
	}
}
