/*
 * Singleton that decides whether callers must be blocked, based on a stop-operation flag and two
 * account-cancellation flags. The constructor restores the flags from shared preferences, and
 * onActivateResponse rewrites them when a reply succeeds. addStatusCallback answers at once when
 * the state is already known. Otherwise it queues the callback in pendingCallbacks, and
 * onActivateResponse later opens the stop page or the logout hint and flushes the queue. Callbacks
 * for an account whose cancellation can still be withdrawn also go to cancelCallbacks, which
 * onAgreementResult notifies on acceptance when no activity is attached.
 */
package com.xm.ark.deviceActivate.operation;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.ActivateStatusManager;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateController;
import com.xm.ark.privacyAgreement.PrivacyActionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceActivateManager {

    private static final String prefKey = StringDecoder.decode("");
    /**
     * Holds the last successful reply and stays null until onActivateResponse gets code 200;
     * addStatusCallback uses that null to decide whether a caller must wait.
     */
    private DeviceActivateBean activateInfo;
    private PrivacyActionListener agreement;
    /**
     * The activity and the listener are kept by attachActivity only while the app is not stopped
     * and cancellation can still be withdrawn; onAgreementResult uses them once and then clears
     * them.
     */
    private Activity currentActivity;
    /**
     * cancelAccount marks an account under cancellation; canCancel says whether that cancellation
     * may still be withdrawn.
     */
    private boolean cancelAccount;
    private boolean canCancel;
    /**
     * activated mirrors the reply's show-notice flag; when true, every status check opens the stop
     * page and blocks the caller.
     */
    private boolean activated = false;
    private List<ActivateCallback> pendingCallbacks;
    private List<ActivateCallback> cancelCallbacks;
    /**
     * 是否已处理
     */
    private boolean handled = false;

    private static DeviceActivateManager instance;

    /**
     * Each flag defaults to false when absent, so a restart keeps a stopped or cancelling state
     * without waiting for a new reply.
     */
    private DeviceActivateManager() {
        SharePrefenceUtils sp = new SharePrefenceUtils(AdSdkManager.getApplication(),StringDecoder.decode(""));
        activated = sp.getBoolean(StringDecoder.decode(""), false);
        sp = new SharePrefenceUtils(AdSdkManager.getApplication(),StringDecoder.decode(""));
        cancelAccount = sp.getBoolean(StringDecoder.decode(""), false);
        canCancel = sp.getBoolean(StringDecoder.decode(""), false);

        // The synchronized wrappers make each single add or clear call atomic when different
        // threads use the lists.
        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
        cancelCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Sends one decision to every queued callback and then empties the queue, so each waiting
     * callback is answered once per reply.
     */
    private void notifyCallbacks(boolean isNeedBlock) {
        for (ActivateCallback back : pendingCallbacks) {
            back.onResult(isNeedBlock);
        }
        pendingCallbacks.clear();
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()){
            System.out.println("i am a java");
        }
    }

    /**
     * Keeps the notice flag in memory and in preferences, together with the reply's notice title
     * and content; activateInfo must already be set, as onActivateResponse does just before
     * calling this.
     */
    private void saveNoticeState(boolean showNotice) {
        activated = showNotice;
        SharePrefenceUtils sp = new SharePrefenceUtils(AdSdkManager.getApplication(),StringDecoder.decode(""));
        sp.putBoolean(StringDecoder.decode(""), showNotice);
        sp.putString(StringDecoder.decode(""), activateInfo.noticeTitle);
        sp.putString(StringDecoder.decode(""), activateInfo.noticeContent);
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 展示注销提示页面
     */
    private void showLogoutHint() {
        StringDecoder.decode("");
        // Marks the state as handled before the logout hint screen is opened from the application
        // context.
        handled = true;
        LogoutHintActivity.start(AdSdkManager.getApplication());
        for (int i = 0; i < 10; i++) {
            
        }
    }

    /**
     * Lazily creates the single instance with a double null check; the class lock is taken only
     * while the instance is still null.
     */
    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                for (int i = 0; i < 10; i++) {

                }
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    /**
     * 展示暂停运营页面
     */
    private void showStopOperationPage() {
        StringDecoder.decode("");
        // Sets handled before the page opens; AppStopOperationActivity clears it again in
        // onDestroy.
        handled = true;
        Application application = AdSdkManager.getApplication();
        // The start is posted to the UI thread, and StartActivityTask adds the new-task flag
        // needed when starting from the application context.
        ThreadUtils.runInUIThread(new StartActivityTask(application));
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 保存页面和协议监听，供用户协议勾选结果回调时使用
     */
    public void attachActivity(Activity activity, PrivacyActionListener listener) {
        // Nothing is kept when the app is stopped or cancellation cannot be withdrawn, so
        // onAgreementResult then falls back to cancelCallbacks.
        if (activated) {
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;//已暂停运营
        }
        if (!canCancel) {
            for (int i = 0; i < 10; i++) {

            }
            return;//不可取消注销
        }
        currentActivity = activity;
        agreement = listener;
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public boolean isHandled() {
        boolean result = handled;
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public boolean isAccountLocked() {
        // Either flag locks the account; for example, activated false with cancelAccount true
        // gives true.
        boolean locked = activated || cancelAccount;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return locked;
    }

    /**
     * 用户协议勾选结果回调
     */
    public void onAgreementResult(boolean agreed) {
        // On acceptance an attached activity takes priority and goes to DeviceActivateController;
        // with no activity, each callback queued for a withdrawable cancellation gets
        // onAgreementAccepted.
        if (agreed) {
            if (currentActivity != null) {
                DeviceActivateController.getInstance().handleAgreement(currentActivity, agreement);
            } else {
                for (ActivateCallback back : cancelCallbacks) {
                    back.onAgreementAccepted();
                }
            }
        }
        // Whatever the answer, the cancel callbacks, the activity and the listener are dropped, so
        // a later result cannot reuse them.
        cancelCallbacks.clear();
        currentActivity = null;
        agreement = null;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void addStatusCallback(ActivateCallback back) {
        StringDecoder.decode("");
        // The checks run in order: stopped app, account cancellation, already-activated device,
        // reply still pending, and otherwise no block. For example, with activated false,
        // cancelAccount true and canCancel true, the callback is kept for agreement acceptance,
        // the logout hint opens and onResult(true) is sent.
        if (activated) {
            showStopOperationPage();
            back.onResult(true);
            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        if (cancelAccount) {
            if (canCancel) {
                cancelCallbacks.add(back);
            }
            showLogoutHint();
            back.onResult(true);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return;
        }
        if (ActivateStatusManager.getInstance().isActivated()) {
            StringDecoder.decode("");
            back.onResult(false);
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // With no reply stored and no result reported by the controller, the callback waits in
        // pendingCallbacks until onActivateResponse arrives.
        if (activateInfo == null && !DeviceActivateController.getInstance().hasActivateResult()) {
            pendingCallbacks.add(back);
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        StringDecoder.decode("");
        // A reply exists but sets neither flag, so the caller is not blocked.
        back.onResult(false);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void onActivateResponse(DeviceActivateBean responseData) {
        StringDecoder.decode("");
        // Only a non-null reply with code 200 changes state; a null applyCancelTime is stored as
        // 0.
        if (responseData != null && responseData.code == 200) {
            activateInfo = responseData;
            saveNoticeState(responseData.isShowNotice);
            saveCancelState(responseData.isCancelAccount, responseData.isCanCancel, responseData.applyCancelTime == null ? 0l : responseData.applyCancelTime);
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            // Pages open only when someone is waiting. The stop notice wins over cancellation, and
            // notifyCallbacks sends true if either flag is set.
            if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
                if (responseData.isShowNotice) {
                    showStopOperationPage();
                } else if (responseData.isCancelAccount) {
                    // canCancel here is the value saveCancelState has just stored from this reply.
                    if (canCancel) {
                        for (ActivateCallback back : pendingCallbacks) {
                            cancelCallbacks.add(back);
                        }
                    }
                    showLogoutHint();
                }
                notifyCallbacks(responseData.isShowNotice || responseData.isCancelAccount);
            }
            for (int i = 0; i < 10; i++) {

            }
        } else {
            // A failed or null reply releases every waiting callback unblocked and leaves the
            // stored flags as they were.
            notifyCallbacks(false);
            StringDecoder.decode("");
            if (responseData != null) {
                int code = responseData.code;
            }
            if (Math.floorDiv(12,10) < 0){
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * Updates both cancellation flags in memory and writes them to preferences with the apply
     * time, so the constructor can restore them on the next start.
     */
    public void saveCancelState(boolean cancelAccount, boolean canCancel, long applyCancelTime) {
        this.cancelAccount = cancelAccount;
        this.canCancel = canCancel;
        AdController.getInstance(AdSdkManager.getApplication());
        SharePrefenceUtils sp = new SharePrefenceUtils(AdSdkManager.getApplication(),StringDecoder.decode(""));
        sp.putBoolean(StringDecoder.decode(""), cancelAccount);
        sp.putBoolean(StringDecoder.decode(""), canCancel);
        sp.putLong(StringDecoder.decode(""), applyCancelTime);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        for (int i = 0; i < 10; i++) {

        }
    }
}
