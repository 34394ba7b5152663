/*
 * Draws a filled, anti-aliased circle centred in the view and sized to its shorter side, using one
 * Paint that whichever constructor runs builds through initPaint.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;

public class ClickView extends View {
    /**
     * Each constructor creates this through initPaint, so onDraw never finds it null.
     */
    private Paint paint;

    public ClickView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        // The colour is parsed from a decoded string, and Color.parseColor throws
        // IllegalArgumentException on text it cannot parse, so construction would fail at that
        // point.
        paint.setColor(Color.parseColor(StringDecoder.decode("")));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int w = getWidth();
        final int h = getHeight();
        // The radius is half the shorter side using integer division, so the circle always fits
        // the bounds, e.g. a 200x101 view gives r = 50 centred at (100, 50).
        int r = (w < h ? w : h) / 2;
        canvas.drawCircle(w / 2, h / 2, r, paint);
    }

    public ClickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
