package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * The fake settings switch the guides animate: a track and a thumb, in the colours of the imitated ROM.
 */
public class Switch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private int trackOnColor = Color.rgb(0x2F, 0x7C, 0xF6);
    private int trackOffColor = Color.rgb(0xCC, 0xCC, 0xCC);
    private int thumbOnColor = Color.WHITE;
    private int thumbOffColor = Color.WHITE;
    private Drawable offDrawable;
    private Drawable onDrawable;

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Switch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setColors(int trackOnColor, int trackOffColor, int thumbOnColor, int thumbOffColor) {
        this.trackOnColor = trackOnColor;
        this.trackOffColor = trackOffColor;
        this.thumbOnColor = thumbOnColor;
        this.thumbOffColor = thumbOffColor;
        invalidate();
    }

    /** Draws the track from the two drawables, the thumb in the two colours. */
    public void setSwitchStyle(int offDrawableRes, int onDrawableRes, int thumbOnColor, int thumbOffColor) {
        this.offDrawable = ContextCompat.getDrawable(getContext(), offDrawableRes);
        this.onDrawable = ContextCompat.getDrawable(getContext(), onDrawableRes);
        this.thumbOnColor = thumbOnColor;
        this.thumbOffColor = thumbOffColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        Drawable track = checked ? onDrawable : offDrawable;
        if (track != null) {
            track.setBounds(0, 0, w, h);
            track.draw(canvas);
        } else {
            paint.setColor(checked ? trackOnColor : trackOffColor);
            rect.set(0, 0, w, h);
            canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
        }
        float radius = h / 2f - 2;
        paint.setColor(checked ? thumbOnColor : thumbOffColor);
        canvas.drawCircle(checked ? w - h / 2f : h / 2f, h / 2f, radius, paint);
    }
}
