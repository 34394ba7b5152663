/*
 * Builds a guide overlay from one inflated layout that holds three panels, normal, vivo and hw,
 * and fills in the app's own name at construction. Callers chain the fluent setters: setVivoMode
 * shows either the normal or the vivo panel and resets the step counter, setLogo and setContent
 * fill images and texts that the panels share, and nextStep switches to the hw panel. The step
 * field links setVivoMode and nextStep. The hw panel's texts, icon and switches are filled only on
 * the first nextStep after construction or a reset, and later calls just toggle between its two
 * groups.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.RomMatchHelper;

import unnamed.AppInfoUtils;
import unnamed.DeviceFlags;

public class GuideToastView extends FrameLayout {
    private View normalLayout;
    private View vivoLayout;
    private View hwLayout;
    private TextView contentView;
    private ImageView logoView;
    private ImageView logoTipsView;
    private TextView appNameTipsView;
    private TextView appNameView;
    private TextView permissionNameTipsView;
    private TextView permissionNameView;

    public GuideToastView(@NonNull Context context) {
        this(context, null);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the layout is inflated and attached to this view
     * once, and every lookup below relies on ids from that layout.
     */
    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.permissionsdk_guide_toast_view, this, true);
        normalLayout = findViewById(R.id.normalLayout);
        vivoLayout = findViewById(R.id.vivoLayout);
        hwLayout = findViewById(R.id.hwLayout);
        contentView = findViewById(R.id.content);
        logoView = findViewById(R.id.logo);
        logoTipsView = findViewById(R.id.logo_tips);
        appNameTipsView = findViewById(R.id.appNameTips);
        appNameView = findViewById(R.id.appName);
        permissionNameTipsView = findViewById(R.id.permissionNameTips);
        permissionNameView = findViewById(R.id.permissionName);
        // The app name is looked up for this package and written both into a tips sentence,
        // between decoded prefix and suffix strings, and into the plain name view.
        String appName = AppInfoUtils.getAppName(context, context.getPackageName());
        appNameTipsView.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
        appNameView.setText(appName);
    }

    /**
     * Hides the hw panel and shows exactly one of the normal and vivo panels. Resetting step to 0
     * makes the next nextStep fill the hw panel again.
     */
    public GuideToastView setVivoMode(boolean flag) {
        step = 0;
        hwLayout.setVisibility(GONE);
        if (flag) {
            normalLayout.setVisibility(GONE);
            vivoLayout.setVisibility(VISIBLE);
        } else {
            normalLayout.setVisibility(VISIBLE);
            vivoLayout.setVisibility(GONE);
        }
        return this;
    }


    /**
     * Both logo views get the same drawable, so the normal and tips areas show one image.
     */
    public GuideToastView setLogo(Drawable drawable) {
        logoView.setImageDrawable(drawable);
        logoTipsView.setImageDrawable(drawable);
        return this;
    }

    /**
     * 0 means the hw panel has not been filled yet. After that the value alternates: 2 means
     * group1 is showing and the next call shows group2, and 1 means the reverse.
     */
    private int step = 0;

    /**
     * Always hides the normal and vivo panels. Traced from 0: call one fills the panel and shows
     * group1, setting step to 2. Call two shows group2 and sets step to 1. Call three shows group1
     * again and sets step to 2.
     */
    public GuideToastView nextStep() {
        normalLayout.setVisibility(GONE);
        vivoLayout.setVisibility(GONE);
        hwLayout.setVisibility(VISIBLE);
        if (step == 0) {
            String appName = AppInfoUtils.getAppName(getContext(), getContext().getPackageName());//获取程序名称
            Drawable appIcon = AppInfoUtils.getAppIcon(getContext(), getContext().getPackageName());//获取程序icon
            {
                TextView tips1 = findViewById(R.id.tips_tv1);
                String text1 = StringDecoder.decode("") + appName + StringDecoder.decode("");
                // The two marker positions bound the coloured run, which starts one past the first
                // marker and ends just before the second; markers at 3 and 10 colour characters 4
                // to 9.
                int index1 = text1.indexOf(StringDecoder.decode(""));
                int index2 = text1.indexOf(StringDecoder.decode(""));
                // If either marker is not found, the sentence is shown without colouring.
                if (index1 >= 0 && index2 >= 0) {
                    SpannableString span = new SpannableString(text1);
                    // The highlight colour comes from DeviceFlags for the ROM code currently held
                    // by RomMatchHelper.
                    span.setSpan(new ForegroundColorSpan(DeviceFlags.getThemeColor(RomMatchHelper.getInstance().getRomCode())),
                            index1 + 1, index2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tips1.setText(span);
                } else {
                    tips1.setText(text1);
                }
            }
            {
                String text2 = StringDecoder.decode("");
                TextView tips2 = findViewById(R.id.tips_tv2);
                SpannableString span = new SpannableString(text2);
                // Colours only the single character at index 8, using the same ROM theme colour.
                span.setSpan(new ForegroundColorSpan(DeviceFlags.getThemeColor(RomMatchHelper.getInstance().getRomCode())),
                        8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tips2.setText(span);
            }

            // Fills the app row with name and icon. It then sets the four switches to off, on, on,
            // on, gives each switch four parsed colours, and shows group1.
            TextView appNameTv = findViewById(R.id.tv_app_name);
            ImageView appIconIv = findViewById(R.id.iv_app_icon);
            appNameTv.setText(appName);
            appIconIv.setImageDrawable(appIcon);
            ((Switch) findViewById(R.id.switch_btn_1)).setChecked(false);
            ((Switch) findViewById(R.id.switch_btn_2)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_3)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_4)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_1)).setColors(Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
            ((Switch) findViewById(R.id.switch_btn_2)).setColors(Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
            ((Switch) findViewById(R.id.switch_btn_3)).setColors(Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
            ((Switch) findViewById(R.id.switch_btn_4)).setColors(Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
            hwLayout.findViewById(R.id.group1).setVisibility(View.VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.GONE);
            step = 2;
        } else if (step == 1) {
            hwLayout.findViewById(R.id.group1).setVisibility(View.VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.GONE);
            step = 2;
        } else if (step == 2) {
            hwLayout.findViewById(R.id.group1).setVisibility(View.GONE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.VISIBLE);
            step = 1;
        }
        return this;
    }

    /**
     * The same content goes into three views: the plain content text, a tips sentence that wraps
     * it in decoded prefix and suffix strings, and the permission name view.
     */
    public GuideToastView setContent(CharSequence content) {
        contentView.setText(content);
        permissionNameTipsView.setText(StringDecoder.decode("") + content + StringDecoder.decode(""));
        permissionNameView.setText(content);
        return this;
    }
}
