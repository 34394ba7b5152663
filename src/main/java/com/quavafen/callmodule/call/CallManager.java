/*
 * Tracks the telecom calls handed to it by an in-call service and acts on them for the rest of the
 * app. It is a lazy singleton: the constructor picks one answer strategy and one end-call strategy
 * by SDK level. registerCallback parses each call's details into a SIM label and a phone number,
 * posting them on EventBus as events 7 and 8. One shared Call.Callback reparses details on every
 * change and opens CallActivity once a call becomes active. Speaker routing, DTMF and hang-up all
 * act on the call that getActiveCall picks from the insertion-ordered callCallbacks map.
 * setSpeakerOn does nothing until setCallService has supplied the service.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.GatewayInfo;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import unnamed.ActivityLauncher;

import com.blankj.utilcode.util.LogUtils;
import com.quavafen.callmodule.ui.activity.CallActivity;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppHolder;

public class CallManager {
    private static CallManager instance;
    /**
     * Set through setCallService and read only by setSpeakerOn, which changes no route while it is
     * null.
     */
    private CallService callService;

    /**
     * Created on the first registerCallback and then registered on every later call, so all calls
     * share this one instance and its handlers tell calls apart only through their call parameter.
     */
    private Call.Callback callback;
    // Save call status
    private int callState = 2;
    // The incoming call phone number
    private String number;
    /**
     * Overwritten by each handleCallDetails pass and posted as event 7.
     */
    private String simLabel;
    /**
     * Cached route, compared in setSpeakerOn to skip route changes that are already in place;
     * endCall resets it to false.
     */
    private boolean speakerOn;
    /**
     * LinkedHashMap keeps insertion order, which getActiveCall relies on to prefer the latest
     * non-held call; registerCallback adds entries and removeCallback deletes them.
     */
    private Map<Call, Call.Callback> callCallbacks = new LinkedHashMap<>();

    // endcall strategy
    private CallAnswerer endCallStrategy;
    /**
     * Run by endCallViaTelephony, which endCall calls before disconnecting the active call.
     */
    private CallTerminator telephonyStrategy;
    /**
     * Always assigns both strategies: PhoneAnswerApi26 from API 26, otherwise MediaButtonEndCall;
     * PhoneEnderApi28 from API 28, otherwise TelephonyReflectEndCall.
     */
    private CallManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            endCallStrategy = new PhoneAnswerApi26();
        } else {
            endCallStrategy = new MediaButtonEndCall();
        }

        if (Build.VERSION.SDK_INT >= 28) {
            telephonyStrategy = new PhoneEnderApi28();
        } else {
            telephonyStrategy = new TelephonyReflectEndCall();
        }
    }

    /**
     * Double-checked creation: the class lock is taken only while instance is still null.
     */
    public static CallManager getInstance() {
        if (instance == null) {
            synchronized (CallManager.class) {
                if (instance == null) {
                    instance = new CallManager();
                }
            }
        }

        CallManager result = instance;
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return result;
    }

    public void setCallService(CallService callService) {
        this.callService = callService;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 从通话详情中解析SIM卡标识与来电号码，并通过事件总线发送。
     */
    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void handleCallDetails(Call.Details details) {
        // With null details nothing is posted, and number and simLabel keep the values from the
        // previous pass.
        if (details == null) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return;
        }

        Bundle bundle;
        // Sources are tried in order: details extras, intent extras, the handle URI, then gateway
        // info. A non-empty number from any source returns early, so later sources are read only
        // when earlier ones yield nothing.
        bundle = details.getExtras();
        if (bundle != null) {
            Object simObj = bundle.get(StringDecoder.decode(""));
            // Concatenation turns a missing key (null) into the text "null" instead of throwing;
            // the result is then compared with a decoded value and with the empty string.
            simLabel = simObj + "";
            if (!StringDecoder.decode("").equals(simLabel) && !"".equals(simLabel)) {
                // Posting the SIM label does not end the method; the number lookup below still
                // runs.
                EventBus.getDefault().post(new MessageEvent(7, simLabel));
            }

            Object numObj = bundle.get(StringDecoder.decode(""));
            // number is assigned even when the check fails, so getNumber can return a value that
            // was never posted.
            number = numObj + "";
            if (!StringDecoder.decode("").equals(number) && !"".equals(number)) {
                EventBus.getDefault().post(new MessageEvent(8, number));
                if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
        }

        bundle = details.getIntentExtras();
        if (bundle != null) {
            // The SIM-slot lookup runs only when the account handle is present and the decoded
            // permission check returns 0 (granted).
            SubscriptionManager localSubscriptionManager = SubscriptionManager.from(AppHolder.requireApplication());

            // 通过 PhoneAccountHandle 里的id区分sim卡
            if(details.getAccountHandle() != null && AppHolder.requireApplication().checkSelfPermission(StringDecoder.decode("")) == 0){
                // The call gets the first label only when slot 0 holds an active subscription
                // whose ICCID equals the PhoneAccountHandle id. Any other case, including an empty
                // slot 0, gets the second label.
                if(localSubscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0) != null 
                   && localSubscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getIccId().equals(details.getAccountHandle().getId())){
                    simLabel = StringDecoder.decode("");
                }else{
                    simLabel = StringDecoder.decode("");
                }
                EventBus.getDefault().post(new MessageEvent(7, simLabel));
            }

            Object numObj = bundle.get(StringDecoder.decode(""));
            number = numObj + "";
            if (!StringDecoder.decode("").equals(number) && !"".equals(number)) {
                EventBus.getDefault().post(new MessageEvent(8, number));
                if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
        }

        // For example, a handle of tel:12345 has scheme-specific part 12345, which becomes the
        // number.
        Uri handle = details.getHandle();
        if (handle != null && handle.getSchemeSpecificPart() != null) {
            number = handle.getSchemeSpecificPart();
            if (!TextUtils.isEmpty(number)) {
                EventBus.getDefault().post(new MessageEvent(8, number));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        }

        // Last resort: the original address that the gateway rewrote; there is no later source, so
        // no return is needed.
        GatewayInfo gatewayInfo = details.getGatewayInfo();
        if (gatewayInfo != null && gatewayInfo.getOriginalAddress() != null && gatewayInfo.getOriginalAddress().getSchemeSpecificPart() != null) {
            number = gatewayInfo.getOriginalAddress().getSchemeSpecificPart();
            if (!TextUtils.isEmpty(number)) {
                EventBus.getDefault().post(new MessageEvent(8, number));
            }
        }

        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns the last value written by handleCallDetails, or null before any call has been
     * parsed.
     */
    public String getNumber() {
        String result = number;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Unregistering happens only from API 23, matching registerCallback, which registers only
     * there; the map entry is dropped either way, and an unknown call is ignored.
     */
    public void removeCallback(Call call) {
        if (callCallbacks.containsKey(call)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                call.unregisterCallback(callCallbacks.get(call));
            }
            callCallbacks.remove(call);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 挂断当前通话：先尝试挂断策略，再对当前Call调用disconnect。
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void endCall() {
        LogUtils.i(StringDecoder.decode(""));
        // The strategy's result is ignored; the Telecom disconnect below runs whether or not it
        // succeeded.
        endCallViaTelephony(AppHolder.requireApplication());

        Call call = getActiveCall();
        if (call != null) {
            call.disconnect();
        }
        // Resetting the cache keeps the next call's setSpeakerOn(true) from being skipped as a
        // no-op.
        speakerOn = false;

        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 从存储Call的集合中取出最后加入且未保持的Call（都在保持时取第一个）
     *
     * @return 当前的Call，集合为空时返回null
     */
    @TargetApi(Build.VERSION_CODES.M)
    public Call getActiveCall() {
        if (callCallbacks == null || callCallbacks.isEmpty()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        Call call = null;
        // The first key is always taken, and a later key replaces it unless that key is on hold.
        // Examples: [A active, B holding] gives A; [A holding, B holding] gives A; [A holding, B
        // ringing] gives B.
        for (Call c : callCallbacks.keySet()) {
            if (call == null || c.getState() != Call.STATE_HOLDING) {
                call = c;
            }
        }
        for (int i = 0; i < 10; i++) {}
        return call;
    }

    /**
     * 设置音频路由：扬声器或听筒/耳机
     *
     * @param speakerOn 是否使用扬声器
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setSpeakerOn(boolean speakerOn) {
        for (int i = 0; i < 10; i++) {}
        // When callService is null the cached speakerOn stays unchanged, so a later call with the
        // same value retries once the service exists.
        if (callService != null && speakerOn != this.speakerOn) {
            // false selects ROUTE_WIRED_OR_EARPIECE, letting the system choose a wired headset or
            // the earpiece.
            int route = speakerOn
                    ? CallAudioState.ROUTE_SPEAKER
                    : CallAudioState.ROUTE_WIRED_OR_EARPIECE;
            this.speakerOn = speakerOn;
            for (int i = 0; i < 10; i++) {}
            CallManager.getInstance().callService.setAudioRoute(route);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * End the incoming call
     * @param context
     * @return
     */
    public boolean endCallViaTelephony(Context context) {
        // Returns the strategy's result; the constructor always sets the strategy, so the false
        // fallback applies only if it were null.
        if (telephonyStrategy != null) {
            boolean result = telephonyStrategy.endCall(context);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * 获取当前通话状态
     *
     * @return
     */
    public int getCallState() {
        // Starts at 2 and changes only through setCallState.
        int result = callState;
        for (int i = 0; i < 10; i++) {}
        return result;
    }


    /**
     * Delegates to answerCall on the SDK-chosen CallAnswerer and returns its result, false if no
     * strategy is set.
     */
    public boolean endCallWithStrategy(Context context) {
        if (endCallStrategy != null) {
            boolean result = endCallStrategy.answerCall(context);
            for (int i = 0; i < 10; i++) {}
            return result;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    public boolean isSpeakerOn() {
        boolean result = speakerOn;
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return result;
    }

    public void setCallState(int callState) {
        this.callState = callState;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 播放DTMF音
     *
     * @param c
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void playDtmfTone(char c) {
        // Sends the tone to the call getActiveCall picks; with no registered calls nothing is
        // played.
        Call call = getActiveCall();
        if (call != null) {
            call.playDtmfTone(c);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setTimeout(long time) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 注册电话监听接口：
     * 解析通话详情，并注册Callback监听通话状态与详情变化；
     * 通话进入活动状态时打开通话界面。
     * 最后将callback放到"callCallbacks"集合中。
     *
     * @param call
     */
    public void registerCallback(Call call) {

        // Before API 23 no details are parsed and no callback is registered, but the call is still
        // stored below, paired with a possibly null callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Call.Details details = call.getDetails();
            handleCallDetails(details);

            if (callback == null) {
                callback = new Call.Callback() {
                    @Override
                    public void onStateChanged(Call call , int state) {
                        super.onStateChanged(call , state);
                        // NEW_TASK is needed to start an activity from the application context;
                        // CLEAR_TOP reuses an existing CallActivity instead of stacking another
                        // copy.
                        if (state == Call.STATE_ACTIVE) {
                            Intent n = new Intent(AppHolder.requireApplication() , CallActivity.class);
                            n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            n.putExtra(StringDecoder.decode(""), true);
                            ActivityLauncher.startActivity(AppHolder.requireApplication(), n);
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onConnectionEvent(Call call , String event, Bundle extras) {
                        super.onConnectionEvent(call , event, extras);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onDetailsChanged(Call call , Call.Details details) {
                        super.onDetailsChanged(call, details);
                        // Every details change reparses and reposts, so events 7 and 8 can fire
                        // several times for one call.
                        handleCallDetails(details);
                        for (int i = 0; i < 10; i++) {}
                    }
                };
            }
            call.registerCallback(callback);
        }

        // A repeated call keeps its existing entry and its original position in the insertion
        // order.
        if (!callCallbacks.containsKey(call)) {
            callCallbacks.put(call, callback);
        }

        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }
}
