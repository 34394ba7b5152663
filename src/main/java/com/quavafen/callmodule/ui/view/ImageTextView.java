/*
 * Renders a button-like row of an icon and a label inside ll_btn_container, restyled by whichever
 * setter the caller uses. setThemeResource and setSettingSuccessResource choose the background,
 * text color and icon from device checks built on DeviceBrandHelper.isRuyiBrand and DeviceFlags,
 * which are read fresh on each call. The other setters only swap text, icon or background without
 * those checks. Each setter changes only what it touches, so earlier text color, padding, margins
 * or a hidden icon remain until a later call overrides them.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callshow.common.util.DeviceBrandHelper;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

import unnamed.DeviceFlags;

public class ImageTextView extends LinearLayout {

    /**
     * This field is public, so callers can change the label outside these setters.
     */
    public TextView textView;
    private ImageView imageView;
    private LinearLayout llContainer;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //载入xml布局
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(""));
        // Because a non-null root is passed without an attach flag, the layout is attached to this
        // LinearLayout.
        mLayoutInflater.inflate(R.layout.view_image_text, this);
        //获取控件
        llContainer = (LinearLayout) this.findViewById(R.id.ll_btn_container);
        imageView = (ImageView) this.findViewById(R.id.iv_left_icon);
        textView = (TextView) this.findViewById(R.id.tv_content);

    }

    public void setThemeResource(boolean isSetted) {
        // isNewRingBtn also requires the new-style flag, so it can be true only when isVivoNewRing
        // is true.
        boolean isVivoNewRing = DeviceBrandHelper.isRuyiBrand() && !DeviceFlags.isRestricted();
        boolean isNewRingBtn = DeviceBrandHelper.isRuyiBrand() && DeviceFlags.isNewStyleEnabled() && !DeviceFlags.isRestricted();

        // The set state uses the setted background and skips the color and layout tweaks, but the
        // icon choice below still runs.
        if (isSetted) {
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(StringDecoder.decode(""));
        } else {
            if (isVivoNewRing) {
                textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
                // Example: on the isRuyiBrand device, unrestricted, with the new style on, this
                // picks the new gradient and, below, the white phone icon. With the new style off,
                // it takes the older gradient plus margins, padding and text size, and the icon is
                // hidden.
                if (isNewRingBtn) {
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);
                } else {
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_btn_gradient_trial_horizontal);
                    int padding = getResources().getDimensionPixelOffset(R.dimen.base_dp_16);
                    // Margins apply only when the current params support them. Before the view is
                    // attached there are no params, and this step is skipped.
                    if (getLayoutParams() instanceof MarginLayoutParams) {
                        ((MarginLayoutParams) getLayoutParams()).setMargins(padding, 0, padding,
                                getResources().getDimensionPixelOffset(R.dimen.base_dp_41));
                    }

                    int drawealePadding = getResources().getDimensionPixelOffset(R.dimen.base_dp_13);
                    textView.setPadding(0, drawealePadding, 0, drawealePadding);
                    // The text size reuses the base_dp_16 pixel value, the same value used for the
                    // side margins above.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, padding);
                }
            } else {
                llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
            }
            textView.setText(StringDecoder.decode(""));
        }

        // The icon depends only on the device checks, not on isSetted.
        if (isVivoNewRing) {
            if (isNewRingBtn) {
                imageView.setImageResource(R.drawable.icon_phone_black_24_white);
            } else {
                // This class never sets the icon back to VISIBLE, so it stays hidden for later
                // setters too.
                imageView.setVisibility(GONE);
            }
        } else {
            imageView.setImageResource(R.drawable.icon_phone_black_24);
        }
    }

    /**
     * setWallpaperTextView and setWallpaperOk both hide the icon and set a label from
     * StringDecoder. Neither one changes the background.
     */
    public void setWallpaperTextView() {
        imageView.setVisibility(GONE);
        textView.setText(StringDecoder.decode(""));
    }

    public void setWallpaperOk() {
        imageView.setVisibility(GONE);
        textView.setText(StringDecoder.decode(""));
    }

    /**
     * The icon is the same in both states. Only the background and the label follow isSetted, and
     * no device checks apply here.
     */
    public void setWechatResource(boolean isSetted) {
        if (isSetted) {
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(StringDecoder.decode(""));
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal);
            textView.setText(StringDecoder.decode(""));
        }
        imageView.setImageResource(R.drawable.icon_wechat_black_24);
    }

    /**
     * Only the icon and the label change. If an earlier call hid the icon, it stays hidden.
     */
    public void setGotoVideo() {
        imageView.setImageResource(R.drawable.icon_sys_ad_black_24);
        textView.setText(StringDecoder.decode(""));
    }

    public void setSettingSuccessResource() {
        // Despite its name, this local matches isNewRingBtn in setThemeResource: the brand check,
        // the new-style flag and the unrestricted check must all hold.
        boolean isVivoNewRing = DeviceBrandHelper.isRuyiBrand() && DeviceFlags.isNewStyleEnabled() && !DeviceFlags.isRestricted();
        if (isVivoNewRing) {
            llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);
            textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
        } else {
            // The text color is not reset in this branch, so any color set earlier remains.
            llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
        }
    }
}
