package com.quavafen.callmodule.call;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import androidx.annotation.RequiresApi;

import unnamed.ActivityLauncher;

import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callmodule.ui.activity.CallActivity;
import com.quavafen.callmodule.util.SettingsStore;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;

@RequiresApi(api = Build.VERSION_CODES.M)
public class CallService extends InCallService {

    @Override
    public IBinder onBind(Intent intent) {
        CallManager.getInstance().setCallService(this);
        IBinder service = super.onBind(intent);
        for (int i = 0; i < 10; i++) {
        }
        return service;
    }

    @Override
    public void onBringToForeground(boolean showDialpad) {
        super.onBringToForeground(showDialpad);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);

        if (RomUtils.isOppo()) {
            //获取唤醒锁来点亮屏幕
            PowerManager pm = (PowerManager) getApplicationContext().getSystemService(StringDecoder.decode(""));
            PowerManager.WakeLock mWakelock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, StringDecoder.decode(""));
            mWakelock.acquire(60 * 1000L);
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

        }

        //通知InCallActionReceiver
        Intent callIntent = new Intent(this, InCallActionReceiver.class);
        callIntent.setAction(StringDecoder.decode(""));
        callIntent.putExtra(StringDecoder.decode(""), false);
        sendBroadcast(callIntent);
        int callState = call.getState();

        //STATE_NEW：新的来电或去电，还没有检测来源
        //STATE_DIALING：去电，等待远端接通
        //STATE_RINGING：来电，等待接听
        //STATE_HOLDING：通话已经被暂停（中断）等待恢复
        //STATE_ACTIVE：进行中的通话——主动通话。
        //STATE_DISCONNECTED：呼叫已断开，不再有效。
        //STATE_SELECT_PHONE_ACCOUNT：去电，需要选择电话账户。
        //STATE_CONNECTING：去电初始状态，底层电话服务正在创建新连接。
        StringDecoder.decode("");
        //注册通话回调
        CallManager.getInstance().registerCallback(call);
        CallManager.getInstance().setCallState(callState);

        if (callState == Call.STATE_RINGING) {//来电，等待接听
            if (RomUtils.isOppo()) { //OPPO手机来电先向CallReceiver发出广播
                Intent intent = new Intent(this, CallReceiver.class);
                intent.setAction(StringDecoder.decode(""));
                sendBroadcast(intent);
            } else {
                Intent intent = new Intent(this, CallActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(StringDecoder.decode(""), true); //来电标记
                ActivityLauncher.startActivity(this, intent);
            }
        } else if (callState == Call.STATE_DIALING || callState == Call.STATE_CONNECTING) { //呼出电话
            Intent intent = new Intent(this, CallActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(StringDecoder.decode(""), true);
            ActivityLauncher.startActivity(this, intent);
        } else if (callState == Call.STATE_SELECT_PHONE_ACCOUNT) {//需要选择电话账户
            Intent intent = new Intent(this, CallActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(StringDecoder.decode(""), true);
            ActivityLauncher.startActivity(this, intent);

        }
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        super.onCallAudioStateChanged(audioState);
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        StringDecoder.decode("");
        //取消通话回调
        CallManager.getInstance().removeCallback(call);

        CallManager.getInstance().setCallState(2);

        BaseEvent<String> messageEvent = new MessageEvent();
        messageEvent.setWhat(3);
        EventBus.getDefault().post(messageEvent);

        //通知InCallActionReceiver
        Intent callIntent = new Intent(this, InCallActionReceiver.class);
        callIntent.setAction(StringDecoder.decode(""));
        callIntent.putExtra(StringDecoder.decode(""), SettingsStore.isVibrate());
        sendBroadcast(callIntent);

        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


    }

    @Override
    public void onCanAddCallChanged(boolean canAddCall) {
        super.onCanAddCallChanged(canAddCall);
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public void onConnectionEvent(Call call, String event, Bundle extras) {
        super.onConnectionEvent(call, event, extras);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    @Override
    public void onSilenceRinger() {
        super.onSilenceRinger();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    @Override
    public boolean onUnbind(Intent intent) {
        CallManager.getInstance().setCallService(null);
        boolean unbind = super.onUnbind(intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return unbind;
    }
}
