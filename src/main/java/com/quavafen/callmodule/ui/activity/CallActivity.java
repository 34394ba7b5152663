/*
 * A call screen that picks a dial or in-call fragment from its launch intent, counts call seconds,
 * and keeps the call reachable after the user leaves the screen. The lifecycle drives it: onCreate
 * registers with EventBus and reads the intent, onStop shows a floating overlay and a notification
 * while a call is live, and onResume or finish removes both. A one-second Runnable on mHandler
 * advances time and pushes the formatted text to EventBus, the notification and the overlay.
 * EventBus events end the call or refresh the number and state, and the proximity sensor toggles a
 * wake lock that blanks the screen near the face.
 */
package com.quavafen.callmodule.ui.activity;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RomUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.call.CallOverlayManager;
import com.quavafen.callmodule.ui.adapter.PhoneSelectAdapter;
import com.quavafen.callmodule.ui.fragment.DialFragment;
import com.quavafen.callmodule.ui.fragment.InCallFragment;
import com.quavafen.callmodule.ui.view.InCallFloatView;
import com.quavafen.callmodule.ui.view.InCallNotifyViewAgent;
import com.quavafen.callmodule.util.CallLogHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.MessageEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.tool.utils.AppUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DeviceFlags;
import unnamed.HandlerWrapper;

public class CallActivity extends AppCompatActivity implements SensorEventListener {
    public static final int DEFAULT_TIME = 0;
    /**
     * Agent over a RemoteViews notification layout, created in init; case 8 of onCallEvent sets
     * its number and state text.
     */
    private InCallNotifyViewAgent mNotifyView;
    /**
     * Non-null only while the call notification is posted, which lets updateNotify and
     * closeNotifyAndFloatWindow tell whether one is showing.
     */
    private Notification mNotification;
    /**
     * Last formatted elapsed time, shared by the notification text and the floating view.
     */
    private String timeTips;
    /**
     * Created once by startTimeCount and reused, so later calls do not build a second Runnable.
     */
    private Runnable timeCount;
    /**
     * Elapsed call seconds, reset to 0 when counting starts and handed to CallManager on hang-up.
     */
    private int time;
    private final String TAG = getClass().getSimpleName();
    /**
     * Set to null in onDestroy, after its pending callbacks are removed.
     */
    private Handler mHandler = new Handler();
    private NotificationManager mNotificationManager;
    /**
     * Set when a hang-up event arrives, so onStop no longer shows the overlay or the notification.
     */
    private boolean isHandUp;
    /**
     * Set by finish and cleared by onResume; it keeps onStop from showing the overlay while the
     * activity is closing.
     */
    private boolean isFinish;
    /**
     * Non-null only while the overlay is attached to the WindowManager; showFloatWindow relies on
     * this to avoid adding it twice.
     */
    private InCallFloatView mFloatView;

    private SensorManager mSensorManager;
    private Sensor mSensor;
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;


    /**
     * Key codes 3 and 4 are KEYCODE_HOME and KEYCODE_BACK; returning true consumes them, so Back
     * does not close the call screen, and other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 3) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        } else if (keyCode == 4) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        } else {
            boolean handled = super.onKeyDown(keyCode, event);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return handled;
        }
    }

    @Override
    public void finish() {
        // The flag is set before cleanup so the onStop that follows finishing does not put the
        // overlay or the notification back.
        super.finish();
        isFinish = true;
        closeNotifyAndFloatWindow();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Cancels notification 1001, which is the same id showNotify posts, and detaches the overlay.
     * Both fields are nulled, so calling this again does nothing.
     */
    private void closeNotifyAndFloatWindow() {
        if (mNotification != null) {
            mNotificationManager.cancel(1001);
            mNotification = null;
        }

        if (mFloatView != null) {
            WindowManager windowManager = (WindowManager) getSystemService(
                    StringDecoder.decode(""));
            windowManager.removeViewImmediate(mFloatView);
            mFloatView = null;
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Under that device and permission check only FLAG_TURN_SCREEN_ON is added; in every other
        // case the window also shows over the lock screen.
        if (RomUtils.isVivo() && Build.MODEL.equals(StringDecoder.decode("")) &&
                PermissionChecker2.getPermissionStatus(this, 32,
                        4) !=
                        3) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        } else {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        // This registration is paired with the unregister in onDestroy; without it onCallEvent
        // would never receive hang-up or number events.
        EventBus.getDefault().register(this);
        // The fragment transactions committed here only run later, after setContentView below has
        // created the container.
        handleIntent();

        mSensorManager = (SensorManager) getSystemService(StringDecoder.decode(""));
        if (mSensorManager != null) {
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }

        mPowerManager = (PowerManager) getSystemService(StringDecoder.decode(""));
        if (mPowerManager != null) {
            // A proximity wake lock turns the screen off while it is held; onSensorChanged
            // acquires and releases it.
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_call);
        init(savedInstanceState);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Checks four intent extras in order, and the first one present decides the screen. The first
     * shows DialFragment and starts the timer, the second shows DialFragment and the phone-account
     * picker, the third shows InCallFragment, and the fourth shows DialFragment. If none is
     * present, nothing changes.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra(StringDecoder.decode(""))) {
            startTimeCount();
            // commitAllowingStateLoss lets this run from the delayed call in onNewIntent even
            // after the state has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container,
                    new DialFragment(), StringDecoder.decode(""))
                    .commitAllowingStateLoss();
            DeviceFlags.track(StringDecoder.decode(""), "");
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container,
                    new DialFragment(), StringDecoder.decode(""))
                    .commitAllowingStateLoss();
            DeviceFlags.track(StringDecoder.decode(""), "");
            showSelect();
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container,
                    new InCallFragment(), StringDecoder.decode(""))
                    .commitAllowingStateLoss();
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_call_container, new DialFragment(),
                            StringDecoder.decode(""))
                    .commitAllowingStateLoss();
            DeviceFlags.track(StringDecoder.decode(""), "");
        }
        for (int i = 0; i < 10; i++) {}
    }

    public void init(Bundle savedInstanceState) {
        //修改系统状态栏样式
        AppUtils2.setStatusBarStyle(this, false);
        mNotifyView = new InCallNotifyViewAgent(
                new RemoteViews(getPackageName(), R.layout.notification_layout), this);
        // Hides the overlay that CallOverlayManager shows, so it does not sit on top of this
        // screen.
        CallOverlayManager.getInstance(this).hide();
    }

    private void startTimeCount() {
        // Posts event 21 once at zero, then the first tick one second later shows 1 second.
        time = 0;
        EventBus.getDefault()
                .post(
                        new MessageEvent(21,
                                StringDecoder.decode("")));
        if (timeCount == null) {
            timeCount = new Runnable() {
                @Override
                public void run() {
                    time += 1;
                    // Example: time 75 gives min 1 and sec 15; only the minute is under 10, so
                    // only it gets the decoded prefix before the separator.
                    int sec = time % 60;
                    int min = time / 60;
                    timeTips =
                            (min > 9 ? min : StringDecoder.decode("") + min) + StringDecoder.decode("")
                                    + (sec > 9 ? sec
                                    : StringDecoder.decode("") + sec);
                    EventBus.getDefault().post(
                            new MessageEvent(21,
                                    timeTips));
                    // This refreshes the notification only if one is already posted, so ticks
                    // while the screen is visible post nothing.
                    updateNotify();
                    if (mFloatView != null) {
                        mFloatView.updateTime(timeTips);
                    }
                    // mHandler is null after onDestroy, and the callback here only runs for a
                    // handler that HandlerWrapper reports as present.
                    HandlerWrapper.of(mHandler).ifPresent(
                            new UnsupportedApi26Workaround(this));
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            };
        }
        HandlerWrapper.of(mHandler).ifPresent(
                handler -> {
                    // Schedules the first tick. A second call to startTimeCount schedules the same
                    // Runnable again without removing the pending one.
                    handler.postDelayed(timeCount,
                            1000L);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                });
        for (int i = 0; i < 10; i++) {}
    }

    private void updateNotify() {
        // mNotification is non-null only between onStop and the next close, so this limits updates
        // to the time the user is away from the screen.
        if (mNotificationManager != null && mNotification != null) {
            showNotify();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void showNotify() {
        if (mNotificationManager == null) {
            // Fetched lazily because onStop may reach this before anything else has set the
            // manager.
            mNotificationManager =
                    (NotificationManager) getSystemService(StringDecoder.decode("")); //获取系统的通知管理器
        }
        // The package name serves as the channel id, and the same id is created below on Android O
        // and later.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,
                getPackageName());
        //通知栏点击跳转的页面
        Intent bootIntent = new Intent(this, CallActivity.class);
        // CLEAR_TOP with SINGLE_TOP sends a tap to the existing instance through onNewIntent
        // instead of stacking a new screen.
        bootIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PushAutoTrackHelper.hookIntentGetActivity(this, 0, bootIntent, 0);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, bootIntent, PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 0, bootIntent,
                0);
        //设置通知栏属性
        mBuilder.setContentTitle(StringDecoder.decode("")) //设置通知栏标题
                .setContentText(timeTips) //设置通知栏显示内容
                .setContentIntent(pendingIntent) //设置通知栏点击意图
                .setPriority(3) //设置该通知优先级
                .setChannelId(getPackageName())
                .setTicker(StringDecoder.decode("")) //通知首次出现在通知栏，带上升动画效果的
                .setWhen(System.currentTimeMillis()) //通知产生的时间，会在通知信息里显示
                .setOnlyAlertOnce(true) //更新通话时间时不再响铃振动
                .setDefaults(Notification.DEFAULT_ALL) //向通知添加声音、闪灯和振动效果的方法, 有Notification.DEFAULT_VIBRATE ,Notification.DEFAULT_SOUND, Notification.DEFAULT_LIGHTS等
                .setSmallIcon(R.mipmap.ic_launcher);//设置通知小ICON，

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(getPackageName(), getPackageName(),
                            NotificationManager.IMPORTANCE_DEFAULT);
            // The channel must exist before notify on Android O and later; creating it again with
            // the same id on each tick does not add duplicates.
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        mNotification = mBuilder.build();
        // FLAG_AUTO_CANCEL removes the notification when it is tapped. The field stays set until
        // closeNotifyAndFloatWindow runs.
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Reusing id 1001 replaces the notification in place on every tick instead of stacking new
        // ones.
        mNotificationManager.notify(1001, mNotification);
        PushAutoTrackHelper.onNotify(mNotificationManager, 1001, mNotification);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The overlay and the notification appear only when the user leaves a live call; hang-up,
        // finish and a destroyed or finishing state each suppress them.
        if (!isHandUp && !isFinish && !isDestroyed() && !isFinishing()) {
            showFloatWindow();
            showNotify();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void showFloatWindow() {
        // This guard keeps the view from being added twice, because onStop can run several times
        // before onResume clears it.
        if (mFloatView != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        mFloatView = new InCallFloatView(this);
        mFloatView.updateTime(
                StringDecoder.decode(CallManager.getInstance().getCallState() == 2
                        ? "" : ""));
        WindowManager windowManager =
                (WindowManager) getSystemService(StringDecoder.decode(""));

        WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TYPE_APPLICATION_OVERLAY is the only overlay type allowed for apps from Android O
            // on; TYPE_PHONE is used on older versions.
            param.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            param.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        param.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        param.format = PixelFormat.RGBA_8888;
        param.gravity = Gravity.END | Gravity.TOP;
        param.width = WindowManager.LayoutParams.WRAP_CONTENT;
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mFloatView.setOnClickListener(v -> {
            // The state check avoids detaching or relaunching once the activity is going away.
            // Otherwise the click removes the overlay and reopens this screen, and the following
            // onResume also runs closeNotifyAndFloatWindow.
            if (mFloatView != null && !isFinishing() && !isDestroyed()) {
                windowManager.removeViewImmediate(mFloatView);
                mFloatView = null;
                startActivity(new Intent(this, CallActivity.class));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        //FLAG_NOT_FOCUSABLE  表悬浮窗口不应获取焦点，否则应用界面无法对返回键等进行响应
        //FLAG_NOT_TOUCH_MODAL  在此模式下，系统会将当前悬浮窗口外的单击事件传递给底层的窗口
        //pixelFormat  悬浮窗支持半透明
        try {
            // addView throws if the overlay permission is missing; the field is reset so the next
            // onStop tries again.
            windowManager.addView(mFloatView, param);
        } catch (Exception e) {
            e.printStackTrace();
            mFloatView = null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * checkSelfPermission exists only from API 23, which is why the method is annotated for that
     * level.
     */
    @TargetApi(23)
    private void showSelect() {
        TelecomManager telecomManager =
                (TelecomManager) getSystemService(StringDecoder.decode(""));
        boolean granted = (checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED);
        // Without the permission the picker is skipped entirely and the dial fragment stays as it
        // is.
        if (!granted) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        List<PhoneAccountHandle> phoneAccountHandles =
                telecomManager.getCallCapablePhoneAccounts();
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        // With both cancel paths off, only a list item or the cancel button can close the sheet,
        // through the listeners that receive the dialog.
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_phone_select, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PhoneSelectAdapter mSelectAdapter = new PhoneSelectAdapter(phoneAccountHandles, this);
        mSelectAdapter.setOnItemClickListener(
                new PhoneSelectClickListener(phoneAccountHandles, mBottomSheetDialog));
        recyclerView.setAdapter(mSelectAdapter);
        TextView cancel = dialogView.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new CancelClickListener(this, mBottomSheetDialog));
        mBottomSheetDialog.setContentView(dialogView);
        mBottomSheetDialog.show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DeviceFlags.track(StringDecoder.decode(""), "");
        // The new intent replaces the old one so handleIntent reads the new extras when it runs
        // 400 ms later on the UI thread.
        setIntent(intent);
        ThreadUtils.runInUIThreadDelayed(
                () -> handleIntent(), 400L);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(MessageEvent event) {
        switch (event.getWhat()) {
            // Event 3 is the hang-up path: it blocks the overlay in onStop, loads missed calls,
            // stores the elapsed seconds in CallManager, removes the notification and the overlay,
            // then closes the screen and the shared overlay.
            case 3:
                isHandUp = true;
                CallManager.getInstance().getNumber();
                CallLogHelper.loadMissedCalls(this);
                CallManager.getInstance().setTimeout(time);
                closeNotifyAndFloatWindow();
                finish();
                CallOverlayManager.getInstance(this.getApplicationContext()).hide();
                break;
            // Event 8 carries the number and refreshes the state label. Call state 2 selects the
            // first label both here and in showFloatWindow.
            case 8:
                mNotifyView.setNumber(event.getData());
                mNotifyView.setState(
                        CallManager.getInstance().getCallState() == 2
                                ? StringDecoder.decode("") : StringDecoder.decode(""));
                if (mFloatView != null) {
                    mFloatView.updateTime(
                            CallManager.getInstance().getCallState()
                                    == 2
                                    ? StringDecoder.decode("") : StringDecoder.decode(""));
                }
                break;
            default:
                break;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The sensor listener is registered in onResume but removed only here, so proximity
        // handling continues while the screen is stopped.
        EventBus.getDefault().unregister(this);
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        if (mWakeLock != null && mWakeLock.isHeld()) {
            // Releasing the lock here brings the screen back if the activity is destroyed while
            // the lock is held.
            mWakeLock.release();
        }
        if (mHandler != null) {
            // Removing all callbacks stops the one-second Runnable, so it never runs after the
            // activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        mWakeLock = null;
        mPowerManager = null;
        mHandler = null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back cancels the finishing state set by finish, then removes the overlay and the
        // notification that onStop added.
        isFinish = false;
        closeNotifyAndFloatWindow();
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The wake lock is null if PowerManager was unavailable, and events without values carry
        // no distance, so both cases are ignored.
        if (null == mWakeLock || event.values == null
                || event.values.length == 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // A proximity reading of 0 means something is near, so the lock is taken and the screen
        // goes dark. The 10-minute timeout caps the hold if no far reading arrives.
        if (event.values[0] == 0.0) {// 贴近手机
            if (!mWakeLock.isHeld()) {
                mWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
            }
        } else {// 远离手机
            // Releasing only when held avoids the exception from releasing an unheld wake lock.
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
