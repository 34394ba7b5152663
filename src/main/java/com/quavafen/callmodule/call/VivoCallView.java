/*
 * Shows an incoming-call screen that displays the caller's number, its area and a matching contact
 * name, over either a playing video or a still image. Callers set the type and source before the
 * view is attached, because onAttachedToWindow reads callType once to choose between creating an
 * IjkVideoPlayer and loading the image with Glide. In video mode the player is created on attach,
 * given the surface and started on each surfaceChanged, stopped on surfaceDestroyed and released
 * on detach.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callshow.common.util.ImagePlaceholders;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.media.BaseVideoPlayer;
import com.quavafen.callmodule.ui.media.IjkVideoPlayer;
import com.quavafen.callmodule.ui.view.CallSurfaceView;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.image.glide.GlideApp;

import unnamed.DeviceFlags;

/**
 * The view registers itself as its surface's callback, so surface lifecycle events drive video
 * playback.
 */
public class VivoCallView extends FrameLayout implements SurfaceHolder.Callback {
    /**
     * A value of 0 means video and any other value means image. Because the default is 0, the view
     * plays video unless setType is called before attachment.
     */
    private int callType = 0;
    private ImageView wallpaperView;
    private TextView contactNameView;
    private TextView phoneNumberView;
    private TextView phoneAreaView;

    /**
     * Holds a video or image address. Image mode reads it only at attach time, while video mode
     * reads it again on every surfaceChanged.
     */
    private String videoSource;
    private CallSurfaceView surfaceView;
    /**
     * Stays null until the view is attached with callType 0.
     */
    private BaseVideoPlayer videoPlayer;

    public VivoCallView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        // The layout is inflated with a null parent, so its root's XML layout params are dropped.
        // addView then gives it FrameLayout's default params, which fill this view.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.vivo_call_view, null));

        surfaceView = findViewById(R.id.surface_view);
        // surfaceChanged uses videoPlayer without a prior null check, so in video mode the player
        // must already exist when the surface is laid out.
        surfaceView.getHolder().addCallback(this);

        wallpaperView = findViewById(R.id.iv_wallpaper);
        contactNameView = findViewById(R.id.tv_contact_name);
        phoneNumberView = findViewById(R.id.tv_phone_number);
        phoneAreaView = findViewById(R.id.tv_phone_area);
    }

    /**
     * 停止播放视频
     */
    public void stopPlayback() {
        if (videoPlayer != null) {
            videoPlayer.stopVideo();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StringDecoder.decode("");
        DeviceFlags.track(StringDecoder.decode(""), "");

        // init player
        if (callType == 0) {
            // The mode is decided here once; calling setType after attachment does not switch
            // between video and image.
            surfaceView.setVisibility(VISIBLE);
            videoPlayer = new IjkVideoPlayer(getContext());
            videoPlayer.setVolume(1f, 1f);
            // Forwards each decoded frame size so the surface view can resize itself to the video.
            videoPlayer.setOnVideoSizeChangedListener((width, height) -> surfaceView.onVideoSizeChanged(width, height));
        } else {
            // image
            wallpaperView.setVisibility(VISIBLE);
            GlideApp.with(getContext())
                    .asBitmap()
                    .load((!TextUtils.isEmpty(videoSource)) ? videoSource : Integer.valueOf(R.drawable.call_show_bg_default))
                    .fitCenter()
                    .placeholder(ImagePlaceholders.defaultPlaceholder())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(wallpaperView);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        StringDecoder.decode("");
        if (videoPlayer != null) {
            // The player is released but the field is not cleared, so a later re-attach creates a
            // fresh player.
            videoPlayer.release();
        }
        int i = 0;
        for (int j = 0; j < 10; j++) {}
        for (; i < 10; i++) {}
    }

    /**
     * 设置来电号码，并查询号码归属地和联系人姓名
     *
     * @param number 来电号码
     */
    @SuppressLint({"", "Recycle"})
    public void setPhoneNumber(String number) {
        // A null or empty number becomes "", so both the view text and the contact match below use
        // an empty string.
        if (StringUtils.isEmpty(number)) {
            number = "";
        }
        phoneNumberView.setText(number);
        SystemUtil.queryPhoneNumberInfo(getContext(), number, numberInfo -> {
            // The area label stays hidden unless the province or the city is non-empty. It shows
            // both joined by a space, so a province "X" with an empty city displays "X ".
            if (!TextUtils.isEmpty(numberInfo.getProvince()) || !TextUtils.isEmpty(numberInfo.getCity())) {
                phoneAreaView.setVisibility(VISIBLE);
                phoneAreaView.setText(numberInfo.getProvince() + " " + numberInfo.getCity());
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });

        // 查询号码的联系人姓名
        String[] projId = {
                StringDecoder.decode(""),
                StringDecoder.decode("")
        };
        // All phone rows are fetched without a selection and filtered here. Spaces are stripped
        // from each stored number before an exact comparison, so a stored "555 0100" matches
        // "5550100" but a dashed form does not.
        Cursor cursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projId, null, null, null);
        // This initial decoded value stays as the name when the cursor is null or no row matches.
        String contactName = StringDecoder.decode("");
        try {
            while (null != cursor && cursor.moveToNext()) {
                String tempNumber = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                if (!TextUtils.isEmpty(tempNumber) && TextUtils.equals(number, tempNumber.replace(" ", ""))) {
                    contactName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    // The first matching row wins, even if several contacts share the number.
                    break;
                }
            }
        } finally {
            // Runs even if a column lookup throws, so the cursor is always closed.
            if (cursor != null) {
                cursor.close();
            }
        }
        contactNameView.setText(contactName);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置来电类型
     *
     * @param type 0：视频；其他：图片
     */
    public void setType(int type) {
        // The value is only stored, so it must be set before attachment to take effect.
        this.callType = type;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 设置视频/图片来源
     *
     * @param videoSource 视频或图片地址
     */
    public void setVideoSource(String videoSource) {
        // In video mode a new source applies at the next surfaceChanged; in image mode it applies
        // only at attach time.
        this.videoSource = videoSource;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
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

        // Every size or format change resets the player and restarts playback from the start on
        // the current holder.
        if (callType == 0) {
            videoPlayer.reset();

            // set display
            videoPlayer.setDisplay(holder);
            if (null != videoPlayer) {
                videoPlayer.setVideoSource(videoSource);
                videoPlayer.playVideo();
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        StringDecoder.decode("");

        if (callType == 0) {
            // Stops playback without releasing the player; the release happens in
            // onDetachedFromWindow.
            stopPlayback();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
