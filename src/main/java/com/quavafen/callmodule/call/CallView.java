/*
 * Renders a custom incoming-call screen: a looping video or animated GIF background, the caller's
 * number, contact name and region, and accept/reject controls that are either tapped or reached by
 * sliding a center button. The host sets the type, video source, accept/reject way, number and
 * listener; the type and source are read when the view attaches, which creates a video player for
 * type 0 or loads the GIF into the wallpaper otherwise. Surface callbacks start playback on each
 * surface change and stop it when the surface goes away, and detaching releases the player.
 * Decisions leave through UserActionListener, from button taps in way 1 or from the slide gesture
 * in ways 2 and 3, whose bounds come from on-screen button positions captured after layout. A
 * static helper reads the saved customization from the ObjectBox store, falling back to built-in
 * defaults.
 */
package com.quavafen.callmodule.call;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import callshow.common.util.ImagePlaceholders;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CustomCallEntity;
import com.quavafen.callmodule.data.model.PhoneNumberInfo;
import com.quavafen.callmodule.ui.media.BaseVideoPlayer;
import com.quavafen.callmodule.ui.media.IjkVideoPlayer;
import com.quavafen.callmodule.ui.view.CallSurfaceView;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.image.glide.GlideApp;

import io.objectbox.Box;

import unnamed.AppHolder;
import unnamed.DeviceFlags;

/**
 * 自定义来电秀视图：实现了静态接电话、拒接电话自定义、动态接电话自定义
 */

public class CallView extends FrameLayout implements SurfaceHolder.Callback, View.OnTouchListener, View.OnClickListener {
    private CallSurfaceView surfaceView;
    private ImageView wallpaperView;
    private TextView contactNameView;
    private TextView phoneNumberView;
    private TextView phoneAreaView;
    private LottieAnimationView centerButton;
    private LottieAnimationView centerAnimation;
    private ImageView acceptButton;
    private ImageView rejectButton;
    private View buttonLayout;

    /**
     * layoutOrientation 方向,
     * 0: 左向右
     * 1: 上向下
     */
    private int layoutOrientation = 0;

    /**
     * Screen coordinates filled by posted runnables in applyLayoutForMode, so all three hold zeros
     * until those run. acceptLocation receives the reject button's position and rejectLocation the
     * accept button's; handleTouchEvent relies on this pairing, so swap both sides together if it
     * changes.
     */
    private int[] acceptLocation = new int[2];
    private int[] rejectLocation = new int[2];
    private int[] centerLocation = new int[2];

    /**
     * 0 plays videoSource on the surface with the video player; any other value shows videoSource
     * as a GIF in the wallpaper view. It is read on attach, so it must be set before the view is
     * added to a window.
     */
    private int callType = 0;
    /**
     * 1 means the accept and reject buttons react to taps; 2 and 3 show the center slider instead
     * (vertical and horizontal). Any other value leaves both tap and slide disabled.
     */
    private int acceptRejectWay = 1;
    /**
     * Field initializers run after the FrameLayout super constructor, so getContext() is already
     * available here; 24dp becomes 72px on a density-3 screen.
     */
    private int touchSlop = DeviceFlags.dpToPx(getContext(), 24);
    /**
     * Raw X or Y of the ACTION_DOWN that started the current slide, depending on
     * layoutOrientation.
     */
    private float touchDownPos = 0;

    private BaseVideoPlayer videoPlayer;
    private String videoSource;

    /**
     * Shared by every instance and created lazily on the first getSavedCustomCall call.
     */
    public static Box<CustomCallEntity> customCallBox;

    public CallView(@NonNull Context context) {
        this(context, null);
    }

    public CallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with no root, so the layout's own layout_ attributes are ignored and addView
        // gives it FrameLayout's default match-parent params.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.call_view, null));
        surfaceView = findViewById(R.id.surface_view);
        surfaceView.getHolder().addCallback(this);
        wallpaperView = findViewById(R.id.iv_wallpaper);
        contactNameView = findViewById(R.id.tv_contact_name);
        phoneNumberView = findViewById(R.id.tv_phone_number);
        phoneAreaView = findViewById(R.id.tv_phone_area);
        rejectButton = findViewById(R.id.btn_reject);
        acceptButton = findViewById(R.id.btn_accept);
        centerButton = findViewById(R.id.btn_center_view);
        centerAnimation = findViewById(R.id.btn_center_anim);
        buttonLayout = findViewById(R.id.button_layout);

        // Both center animations loop forever once played; setAcceptAndRejectWay decides whether
        // they play or stay paused.
        centerButton.setRepeatCount(ValueAnimator.INFINITE);
        centerButton.setAnimation(StringDecoder.decode(""));
        centerButton.setImageAssetsFolder(StringDecoder.decode(""));
        centerAnimation.setRepeatCount(ValueAnimator.INFINITE);
        centerAnimation.setAnimation(StringDecoder.decode(""));
        centerAnimation.setImageAssetsFolder(StringDecoder.decode(""));

        rejectButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        centerButton.setOnTouchListener(this);

        // Posted so it runs on a later main-thread pass, after this constructor has returned.
        rejectButton.post(new CustomCallApplier(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StringDecoder.decode("");
        DeviceFlags.track(StringDecoder.decode(""), "");
        // The branch depends on setType having been called before attach; otherwise the default 0
        // selects video playback.
        if (callType == 0) {
            surfaceView.setVisibility(VISIBLE);
            videoPlayer = new IjkVideoPlayer(AppHolder.requireApplication());
            videoPlayer.setVolume(1f, 1f);
            // Forwards the decoded video size to the surface so it can adjust to the video's
            // aspect.
            videoPlayer.setOnVideoSizeChangedListener((width, height) -> surfaceView.onVideoSizeChanged(width, height));
        } else {
            wallpaperView.setVisibility(VISIBLE);
            // Falls back to the bundled default background when no source was set; the placeholder
            // shows until the GIF loads.
            GlideApp.with(getContext()).asGif().load((!TextUtils.isEmpty(videoSource)) ? videoSource : R.drawable.call_show_bg_default)
                    .fitCenter()
                    .placeholder(ImagePlaceholders.defaultPlaceholder())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(wallpaperView);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        StringDecoder.decode("");
        // The player exists only when the view attached with callType 0.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        int i = 0;
        for (int j = 0; j < 10; j++) {
        }
        for (; i < 10; i++) {
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        StringDecoder.decode("");
        // Each surface change resets the player, rebinds it to the new holder and restarts
        // videoSource, so resizes restart playback from the source. This expects the player
        // created in onAttachedToWindow for type 0.
        if (callType == 0) {
            videoPlayer.reset();
            videoPlayer.setDisplay(holder);
            if (videoPlayer != null) {
                videoPlayer.setVideoSource(videoSource);
                videoPlayer.playVideo();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        StringDecoder.decode("");
        // Playback stops once the surface goes away; the player itself is kept until detach
        // releases it.
        if (callType == 0) {
            stopVideo();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // In slide modes a tap is still tracked for analytics but triggers no accept or reject.
        if (acceptRejectWay != 1) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // For each button the listener is notified before the action is reported, and a missing
        // listener only skips the notification.
        if (v.getId() == R.id.btn_reject) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (actionListener != null) {
                actionListener.actionReject();
            }
            DeviceFlags.reportAction(StringDecoder.decode(""), StringDecoder.decode(""), "");
        } else if (v.getId() == R.id.btn_accept) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (actionListener != null) {
                actionListener.actionAccept();
            }
            DeviceFlags.reportAction(StringDecoder.decode(""), StringDecoder.decode(""), "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.btn_reject) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (actionListener != null) {
                actionListener.actionReject();
            }
            DeviceFlags.reportAction(StringDecoder.decode(""), StringDecoder.decode(""), "");
        } else if (v.getId() == R.id.btn_accept) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (actionListener != null) {
                actionListener.actionAccept();
            }
            DeviceFlags.reportAction(StringDecoder.decode(""), StringDecoder.decode(""), "");
        } else if (v.getId() == R.id.btn_center_view) {
            handleTouchEvent(event);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Turns a drag on the center button into a decision. DOWN dims the button and records the
     * start, MOVE follows the finger within bounds, and UP snaps back and fires a callback if the
     * finger ended past either button. Horizontal example with touchSlop 72, reject at x=100,
     * center at 500 and accept at 900: the button follows while diff is between -472 and 328.
     * Releasing at x<=172 rejects, x>=972 accepts, and anything in between does nothing.
     */
    private void handleTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                centerButton.setAlpha(0.5F);
                touchDownPos = (layoutOrientation == 0) ? event.getRawX() : event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (layoutOrientation == 0) {
                    float diff = event.getRawX() - touchDownPos;
                    // The lower bound is the reject button's coordinate minus the slop and the
                    // upper bound is the accept button's coordinate minus the slop, both measured
                    // from the center button's start position.
                    if ((((float) centerLocation[0]) + diff) > ((float) (acceptLocation[0] - touchSlop)) &&
                            (((float) centerLocation[0]) + diff) < (float) (rejectLocation[0] - touchSlop)) {
                        centerButton.setTranslationX(diff);
                    } else {
                        // Outside the bounds the offset clamps to the distance to the accept side
                        // minus the slop, mirrored for the negative direction. With the numbers
                        // above that gives +328 or -328, so the negative clamp does not use the
                        // reject button's distance.
                        centerButton.setTranslationX((diff > 0) ? (rejectLocation[0] - centerLocation[0]) - touchSlop :
                                -(rejectLocation[0] - centerLocation[0]) + touchSlop);
                    }
                } else {
                    // Vertical mode mirrors the horizontal logic with Y values: the reject button
                    // sits above the center and the accept button below it.
                    float diff = event.getRawY() - touchDownPos;
                    if ((((float) centerLocation[1]) + diff) > ((float) (acceptLocation[1] - touchSlop)) &&
                            (((float) centerLocation[1]) + diff) < (float) (rejectLocation[1] - touchSlop)) {
                        centerButton.setTranslationY(diff);
                    } else {
                        centerButton.setTranslationY((diff > 0) ? (rejectLocation[1] - centerLocation[1]) - touchSlop :
                                -(rejectLocation[1] - centerLocation[1]) + touchSlop);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                centerButton.setAlpha(1F);
                if (layoutOrientation == 0) {
                    float touchUpPos = event.getRawX();
                    // The translation resets before the decision, so the button returns to the
                    // center whether or not an action fires.
                    centerButton.setTranslationX(0);
                    // Compares raw screen coordinates with getLocationOnScreen values; both are
                    // top-left based screen pixels, so the two are in the same space.
                    if (touchUpPos <= acceptLocation[0] + touchSlop) {
                        if (actionListener != null) {
                            actionListener.actionReject();
                        }
                    } else if (touchUpPos >= rejectLocation[0] + touchSlop) {
                        if (actionListener != null) {
                            actionListener.actionAccept();
                        }
                    }
                } else {
                    float touchUpPos = event.getRawY();
                    centerButton.setTranslationY(0);
                    if (touchUpPos <= acceptLocation[1] + touchSlop) {
                        if (actionListener != null) {
                            actionListener.actionReject();
                        }
                    } else if (touchUpPos >= rejectLocation[1] + touchSlop) {
                        if (actionListener != null) {
                            actionListener.actionAccept();
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Positions the accept and reject buttons around the center button for mode 1 (vertical) or
     * mode 0 (horizontal), and schedules the screen-position reads that the slide gesture uses.
     * Other mode values only change layoutOrientation and leave the layout params as they are.
     */
    private void applyLayoutForMode(int mode) {
        if (acceptButton == null || rejectButton == null) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        // Each read is posted so it runs after the view has been laid out; a read made earlier
        // would return zeros.
        acceptButton.post(() -> updateAcceptLocation());
        rejectButton.post(() -> {
            // The reject button's position goes into acceptLocation, matching the pairing
            // handleTouchEvent expects.
            rejectButton.getLocationOnScreen(acceptLocation);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        centerButton.post(() -> {
            centerButton.getLocationOnScreen(centerLocation);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        });
        layoutOrientation = mode;
        // Vertical: accept sits 10dp below the center and reject sits above it, pinned to the
        // parent top with a 20dp margin. Both are horizontally centered on the center button, and
        // the center animation turns 90 degrees to point along the new axis.
        if (mode == 1) {
            ConstraintLayout.LayoutParams acceptLayout = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            acceptLayout.startToStart = R.id.btn_center_view;
            acceptLayout.topToBottom = R.id.btn_center_view;
            acceptLayout.topMargin = DeviceFlags.dpToPx(getContext(), 10);
            acceptLayout.endToEnd = R.id.btn_center_view;
            acceptButton.setLayoutParams(acceptLayout);
            acceptButton.requestLayout();

            ConstraintLayout.LayoutParams rejectLayout = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            rejectLayout.startToStart = R.id.btn_center_view;
            rejectLayout.bottomToTop = R.id.btn_center_view;
            rejectLayout.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            rejectLayout.bottomMargin = DeviceFlags.dpToPx(getContext(), 10);
            rejectLayout.topMargin = DeviceFlags.dpToPx(getContext(), 20);
            rejectLayout.endToEnd = R.id.btn_center_view;
            rejectButton.setLayoutParams(rejectLayout);
            rejectButton.requestLayout();

            centerAnimation.setRotation(90f);
        } else if (mode == 0) {
            // Horizontal: both buttons are vertically centered on the center button, with accept
            // 60dp from the parent's right edge and reject 60dp from its left. These are right and
            // left margins, not end and start.
            ConstraintLayout.LayoutParams acceptLayout = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            acceptLayout.topToTop = R.id.btn_center_view;
            acceptLayout.bottomToBottom = R.id.btn_center_view;
            acceptLayout.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            acceptLayout.rightMargin = DeviceFlags.dpToPx(getContext(), 60);
            acceptButton.setLayoutParams(acceptLayout);
            acceptButton.requestLayout();

            ConstraintLayout.LayoutParams rejectLayout = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            rejectLayout.topToTop = R.id.btn_center_view;
            rejectLayout.bottomToBottom = R.id.btn_center_view;
            rejectLayout.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            rejectLayout.leftMargin = DeviceFlags.dpToPx(getContext(), 60);
            rejectButton.setLayoutParams(rejectLayout);
            rejectButton.requestLayout();

            centerAnimation.setRotation(0f);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void updateAcceptLocation() {
        // Writes the accept button's position into rejectLocation, the counterpart of the reject
        // read in applyLayoutForMode.
        acceptButton.getLocationOnScreen(rejectLocation);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void updatePhoneArea(PhoneNumberInfo phoneNumberInfo) {
        // Shown when either part is present, so a missing part leaves a stray space, e.g. province
        // only gives "X ". With null info or both parts empty, the view keeps its current
        // visibility and text.
        if (phoneNumberInfo != null && (!TextUtils.isEmpty(phoneNumberInfo.getProvince()) || !TextUtils.isEmpty(phoneNumberInfo.getCity()))) {
            phoneAreaView.setVisibility(VISIBLE);
            phoneAreaView.setText(phoneNumberInfo.getProvince() + " " + phoneNumberInfo.getCity());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public View getButtonLayout() {
        View layout = buttonLayout;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return layout;
    }

    /**
     * Returns the first stored customization without any ordering or filter. When nothing is
     * stored it builds defaults in memory: tap mode, video type and the default button images,
     * none of which is written back to the box.
     */
    public static CustomCallEntity getSavedCustomCall() {
        if (customCallBox == null) {
            customCallBox = ObjectBox.store.boxFor(CustomCallEntity.class);
        }
        CustomCallEntity entity = customCallBox.query().build().findFirst();
        if (entity == null) {
            entity = new CustomCallEntity();
            entity.setWayId(0);
            entity.setAcceptWay(1);
            entity.setType(0);
            entity.setCenterRes(R.mipmap.ic_launcher);
            entity.setAcceptRes(R.mipmap.ic_call_custom_accept_moren);
            entity.setRejectRes(R.mipmap.ic_call_custom_reject_moren);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return entity;
    }

    /**
     * Does nothing if either button is missing; both images are set together.
     */
    public void setButtonImages(int acceptRes, int rejectRes) {
        if (rejectButton != null && acceptButton != null) {
            acceptButton.setImageResource(acceptRes);
            rejectButton.setImageResource(rejectRes);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @SuppressLint("")
    public void setPhoneNumber(String phoneNumber) {
        // Null or empty becomes "" so the text view, the lookup and the comparison below always
        // get a non-null string.
        if (StringUtils.isEmpty(phoneNumber)) {
            phoneNumber = "";
        }
        phoneNumberView.setText(phoneNumber);
        SystemUtil.queryPhoneNumberInfo(getContext(), phoneNumber, info -> updatePhoneArea(info));
        String searchName = StringDecoder.decode("");
        // The contact lookup runs only when the permission is granted; otherwise the name stays at
        // its initial value.
        if (ContextCompat.checkSelfPermission(getContext(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            String[] phoneCursors = {
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
            };
            ContentResolver cr = getContext().getContentResolver();
            if (cr != null) {
                Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneCursors, null, null, null);
                // Scans every phone row in order and keeps the first exact match. Only spaces are
                // removed from stored numbers and the input is not altered, so numbers that differ
                // by dashes or a country prefix do not match.
                while (pCur != null && pCur.moveToNext()) {
                    String number = pCur.getString(pCur.getColumnIndex(StringDecoder.decode("")));
                    if (!TextUtils.isEmpty(number)) {
                        number = number.replace(" ", "");
                        if (TextUtils.equals(phoneNumber, number)) {
                            searchName = pCur.getString(pCur.getColumnIndex(StringDecoder.decode("")));
                            break;
                        }
                    }
                }
                // The cursor is closed on both the match and no-match paths, since the loop only
                // breaks and never returns.
                if (pCur != null && !pCur.isClosed()) {
                    pCur.close();
                }
            }
        }
        contactNameView.setText(searchName);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Takes effect only on the next attach and in the surface callbacks; an already-loaded
     * wallpaper or player is not switched.
     */
    public void setType(int type) {
        this.callType = type;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Also controls onClick, where only way 1 acts on taps. Ways 2 and 3 show and loop the center
     * animations in vertical or horizontal layout. Every other way hides them with INVISIBLE,
     * which keeps their space, pauses them and uses the horizontal layout.
     */
    public void setAcceptAndRejectWay(int acceptRejectWay) {
        this.acceptRejectWay = acceptRejectWay;
        if (acceptRejectWay == 2) {
            if (centerButton != null) {
                centerButton.setVisibility(VISIBLE);
                centerButton.playAnimation();
                centerAnimation.setVisibility(VISIBLE);
                centerAnimation.playAnimation();
            }
            applyLayoutForMode(1);
        } else if (acceptRejectWay == 3) {
            if (centerButton != null) {
                centerButton.setVisibility(VISIBLE);
                centerButton.playAnimation();
                centerAnimation.setVisibility(VISIBLE);
                centerAnimation.playAnimation();
            }
            applyLayoutForMode(0);
        } else {
            if (centerButton != null) {
                centerButton.setVisibility(INVISIBLE);
                centerButton.pauseAnimation();
                centerAnimation.setVisibility(INVISIBLE);
                centerAnimation.pauseAnimation();
            }
            applyLayoutForMode(0);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Single listener for accept and reject; a null value makes taps and slides only report or
     * reset without notifying anyone.
     */
    private UserActionListener actionListener;

    public void setOnUserActionListener(UserActionListener listener) {
        this.actionListener = listener;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Safe to call before attach or for GIF type, because it skips when no player was created.
     */
    public void stopVideo() {
        if (videoPlayer != null) {
            videoPlayer.stopVideo();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Read on attach for GIF type and on every surface change for video type; a new value reaches
     * an attached GIF view only after it attaches again.
     */
    public void setVideoSource(String videoPath) {
        this.videoSource = videoPath;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Receives the user's decision; either method may be called more than once if the user keeps
     * interacting.
     */
    public interface UserActionListener {

        void actionAccept();

        void actionReject();
    }
}
