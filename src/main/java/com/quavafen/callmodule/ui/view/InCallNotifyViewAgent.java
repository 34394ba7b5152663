/*
 * Wraps the RemoteViews of an ongoing-call notification. The constructor publishes itself as the
 * instance returned by getInstance, sets the speaker label, and wires two buttons to broadcasts
 * aimed at InCallActionReceiver. Callers then update the number, state and call time through the
 * setters, and updateVoiceState re-reads the speaker state from CallManager. These changes land
 * only in the RemoteViews, so the notification must be posted again to show them.
 */
package com.quavafen.callmodule.ui.view;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.call.InCallActionReceiver;
import com.quavafen.callshow.StringDecoder;

public class InCallNotifyViewAgent {
    /**
     * Set by the most recent constructor call. It is null until one has run, and each new agent
     * replaces the previous one.
     */
    private static InCallNotifyViewAgent mInstance;

    private final RemoteViews mRemoteView;

    public static InCallNotifyViewAgent getInstance() {
        return mInstance;
    }

    public RemoteViews getRemoteView() {
        return mRemoteView;
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public InCallNotifyViewAgent(RemoteViews remoteView, Context context) {
        mInstance = this;
        mRemoteView = remoteView;

        // Runs after mRemoteView is assigned, which it needs. It also requires CallManager's
        // instance to be available already.
        updateVoiceState();

        Intent intentAnswer = new Intent(context, InCallActionReceiver.class);
        // setComponent replaces the receiver class set by the Intent constructor with a component
        // named by a StringDecoder result.
        intentAnswer.setComponent(new ComponentName(context.getPackageName(),
                StringDecoder.decode("")));
        intentAnswer.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        Intent intentHangup = new Intent(context, InCallActionReceiver.class);
        intentHangup.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        // Request codes 1 and 10 keep the two PendingIntents apart. With FLAG_UPDATE_CURRENT, a
        // later agent reuses them and refreshes their extras.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 1, intentAnswer, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingVoiceIntent = PendingIntent.getBroadcast(context, 1, intentAnswer, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingVoiceIntent, context, 1, intentAnswer, PendingIntent.FLAG_UPDATE_CURRENT);
        // The voice button fires the first broadcast, and the hang-up button below fires the
        // second.
        remoteView.setOnClickPendingIntent(R.id.incall_voice_tv, pendingVoiceIntent);

        PushAutoTrackHelper.hookIntentGetBroadcast(context, 10, intentHangup, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingHandUpIntent = PendingIntent.getBroadcast(context, 10, intentHangup, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingHandUpIntent, context, 10, intentHangup, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.incall_handup_tv, pendingHandUpIntent);
    }

    public void setNumber(String number) {
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_number_tv, number);
        }
    }

    public void setState(String state) {
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_state_tv, state);
        }
    }

    public void updateTime(String time) {
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_time_tv, time);
        }
    }

    /**
     * Picks one of two StringDecoder labels from CallManager's current speaker state. Call it
     * again after that state changes so the label follows.
     */
    public void updateVoiceState() {
        if (CallManager.getInstance().isSpeakerOn()) {
            mRemoteView.setTextViewText(R.id.incall_voice_tv, StringDecoder.decode(""));
        } else {
            mRemoteView.setTextViewText(R.id.incall_voice_tv, StringDecoder.decode(""));
        }
    }
}
