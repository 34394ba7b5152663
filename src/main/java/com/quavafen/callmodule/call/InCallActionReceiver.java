package com.quavafen.callmodule.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.ui.view.InCallNotifyViewAgent;
import com.quavafen.callmodule.util.SettingsStore;
import com.quavafen.callshow.StringDecoder;

public class InCallActionReceiver extends BroadcastReceiver {

    public static final String callActionName = StringDecoder.decode("");


    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

        //通话状态广播只读取参数后返回，其余为通知栏按钮操作
        if (TextUtils.equals(callActionName, intent.getAction())) {
            intent.getBooleanExtra(StringDecoder.decode(""), SettingsStore.isVibrate());
            StringDecoder.decode("");
            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String action = intent.getStringExtra(StringDecoder.decode(""));
            if (StringDecoder.decode("").equals(action)) {
                if (CallManager.getInstance().isSpeakerOn()) {
                    CallManager.getInstance().setSpeakerOn(false);
                } else {
                    CallManager.getInstance().setSpeakerOn(true);
                }
                if (InCallNotifyViewAgent.getInstance() != null) {
                    InCallNotifyViewAgent.getInstance().updateVoiceState();
                }
            } else {
                CallManager.getInstance().endCall();
            }
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

        }

    }
}
