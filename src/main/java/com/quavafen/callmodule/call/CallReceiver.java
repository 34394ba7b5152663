package com.quavafen.callmodule.call;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telecom.Call;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.dialog.AfterCallDialog;
import com.quavafen.callmodule.util.CallLogHelper;
import com.quavafen.callmodule.util.SettingsStore;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Method;
import java.util.Objects;

import unnamed.AppHolder;
import unnamed.CallListener;
import unnamed.CallListenerHub;

public class CallReceiver extends BroadcastReceiver {

    public static long ringStartTime; //振铃开始时间

    public final static String incomingCallAction = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }
    private static long callStartTime;

    private static boolean callTracked = false; //是否监听了

    public static boolean callAnswered = false; //是否接了

    private static CallOverlayManager callController;

    private static String phoneNumber;

    private static boolean answeredFlag = false;

    private static int lastCallState = TelephonyManager.CALL_STATE_IDLE;


    private static TelephonyManager telephonyManager;

    private static PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        //当电话号码状态改变时
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            if (!TextUtils.isEmpty(incomingNumber)) {
                incomingNumber = incomingNumber.replace(" ", "");
            }

            //已有通话时不处理
            Call call = CallManager.getInstance().getActiveCall();
            if (call != null) {
                return;
            }

            int currentCallState = telephonyManager.getCallState();
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (lastCallState == currentCallState) {
                return;
            }

            lastCallState = currentCallState;
            switch (currentCallState) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    StringDecoder.decode("");
                    callAnswered = true;
                    answeredFlag = true;
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }

                    callStartTime = System.currentTimeMillis();
                    if(67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    callController.hide();
                    break;

                case TelephonyManager.CALL_STATE_IDLE:
                    StringDecoder.decode("");
                    // the number an outgoing call left is not the next caller's
                    phoneNumber = null;

                    if (CallManager.getInstance().getCallState() != 2) {
                        if(67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }

                    try {
                        callController.hide();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (callTracked) {
                        CallListener listener = CallListenerHub.getInstance().getCallListener();
                        if (listener != null) {
                            listener.onCallEnded(incomingNumber, !callAnswered, ringStartTime);
                        }

                        AfterCallDialog.newInstance(AppHolder.requireApplication(), incomingNumber, callAnswered, ringStartTime);
                    }

                    if (callTracked && answeredFlag && !TextUtils.isEmpty(incomingNumber)) {
                        Objects.requireNonNull(callController);
                        StringDecoder.decode("");
                        if (SettingsStore.isRingtone()) {
                            SettingsStore.putVibrate(false);
                        }

                        if(67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        callTracked = false;
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                        answeredFlag = false;
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    callAnswered = false;
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    StringDecoder.decode("");
                    ringStartTime = System.currentTimeMillis();
                    try {
                        callTracked = true;
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                        callController.showIncomingCall(TextUtils.isEmpty(incomingNumber) ? phoneNumber : incomingNumber);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    };


    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        StringDecoder.decode("");

        if (TextUtils.equals(incomingCallAction, action)) {
            callTracked = true;

            if (callController == null) {
                callController = CallOverlayManager.getInstance(context);
            }

            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }

        } else if (TextUtils.equals(StringDecoder.decode(""), action)) {
            int mode = CallLogHelper.FLAG_NONE;

            NotificationManager notificationManager = (NotificationManager) AppHolder.requireApplication()
                    .getSystemService(StringDecoder.decode(""));
            notificationManager.cancel(10294);


            //通过反射调用系统服务的方法
            try {
                Object service = AppHolder.requireApplication().getSystemService(StringDecoder.decode(""));
                Method methodGetService = service.getClass().getMethod(StringDecoder.decode(""));

                methodGetService.invoke(service);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            String number = intent.getStringExtra(StringDecoder.decode(""));
            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            SystemUtil.launchDialer(context, number);
        } else {
            String outgoingNumber = intent.getStringExtra(StringDecoder.decode(""));
            StringDecoder.decode("");

            if (!TextUtils.isEmpty(outgoingNumber)) {
                phoneNumber = outgoingNumber;
            }

            if (callController == null) {
                callController = CallOverlayManager.getInstance(context);
            }

            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
