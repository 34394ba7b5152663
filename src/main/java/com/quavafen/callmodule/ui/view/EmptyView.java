/*
 * Shows a placeholder for empty content. Every constructor inflates the empty_view layout, adds it
 * as the only child, and keeps references to its logo image and tips text so the setters can
 * change them later.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callmodule.R;

public class EmptyView extends FrameLayout {
    private ImageView mIvEmptyLogo;
    private TextView mTvEmptyTis;

    public EmptyView(@NonNull Context context) {
        super(context);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with a null parent, so the layout_ attributes on the layout's root are not
        // applied. addView then gives it FrameLayout's default params.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        addView(rootView);
        mIvEmptyLogo = (ImageView) rootView.findViewById(R.id.iv_empty_logo);
        mTvEmptyTis = (TextView) rootView.findViewById(R.id.tv_empty_tips);
    }

    /**
     * Both logo setters replace the current image. This overload takes a drawable resource id.
     */
    public void setEmptyLogo(int resId) {
        mIvEmptyLogo.setImageResource(resId);
    }

    public void setEmptyLogo(Drawable drawable) {
        mIvEmptyLogo.setImageDrawable(drawable);
    }

    public void setEmptyTips(CharSequence text) {
        mTvEmptyTis.setText(text);
    }
}
