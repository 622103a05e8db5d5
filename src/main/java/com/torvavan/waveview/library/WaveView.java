/*
 * Draws water as a filled sine wave clipped to a circle or a rectangle, with an optional stroked
 * border. Each setter stores its value in a field and calls invalidate. onDraw then rebuilds both
 * paths from those fields on every frame, so nothing is cached between draws. Animating the shift
 * from 0 to 1 slides the wave by exactly one wave length.
 */
package com.torvavan.waveview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water up to a level, its surface a sine wave that moves sideways with the shift, in a circle
 * (or a square) with a border.
 */
public class WaveView extends View {
    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    private static final float AMPLITUDE_RATIO = 0.05f; // wave height, of the view's height

    private float mWaterLevelRatio;        // 0 empty, 1 full
    private float mWaveShiftRatio;         // 0..1, one wave length
    private ShapeType mShapeType = ShapeType.CIRCLE;
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mWavePath = new Path();
    private final Path mClipPath = new Path();

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWavePaint.setColor(Color.parseColor("#AA3FA9F5"));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(0);
    }

    /**
     * The width is in pixels and also insets the clip below, which keeps the water inside the
     * stroke; a width of 0 turns the border off.
     */
    public void setBorder(int width, int color) {
        mBorderPaint.setStrokeWidth(width);
        mBorderPaint.setColor(color);
        invalidate();
    }

    public void setShapeType(ShapeType shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    public float getWaterLevelRatio() {
        return mWaterLevelRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        mWaterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        mWaveShiftRatio = waveShiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Skips drawing before layout, and keeps x / w below from dividing by zero.
        if (w == 0 || h == 0) {
            return;
        }
        float border = mBorderPaint.getStrokeWidth();
        float size = Math.min(w, h);
        float cx = w / 2f;
        float cy = h / 2f;
        mClipPath.reset();
        if (mShapeType == ShapeType.CIRCLE) {
            // A radius of size / 2 - border is the inner edge of the stroke drawn later at radius
            // (size - border) / 2 with width border. For example, size 100 and border 4 clip at 46
            // and stroke from 46 to 50.
            mClipPath.addCircle(cx, cy, size / 2f - border, Path.Direction.CW);
        } else {
            // The rectangle's stroke is centred border / 2 in from each side, so its inner edge
            // lies at border, where this clip starts.
            mClipPath.addRect(border, border, w - border, h - border, Path.Direction.CW);
        }
        // the surface: one wave length across the view, moved along by the shift
        float surface = h * (1 - mWaterLevelRatio);
        float amplitude = h * AMPLITUDE_RATIO;
        mWavePath.reset();
        // The path starts at the bottom-left corner, runs along the wave and returns through the
        // bottom-right corner, so closing it fills everything below the surface.
        mWavePath.moveTo(0, h);
        for (int x = 0; x <= w; x++) {
            // A shift of 1 adds a full 2π and draws the same as 0. For example, h 200 and level
            // 0.5 give surface 100 and amplitude 10, so the wave runs between y 90 and 110 (y
            // grows downward).
            double angle = 2 * Math.PI * ((float) x / w + mWaveShiftRatio);
            mWavePath.lineTo(x, surface + amplitude * (float) Math.sin(angle));
        }
        mWavePath.lineTo(w, h);
        mWavePath.close();
        // save and restore limit the clip to the water, so the border below is drawn outside it.
        canvas.save();
        canvas.clipPath(mClipPath);
        canvas.drawPath(mWavePath, mWavePaint);
        canvas.restore();
        // A border of 0 draws nothing here, although Paint treats a stroke width of 0 as a
        // hairline.
        if (border > 0) {
            if (mShapeType == ShapeType.CIRCLE) {
                canvas.drawCircle(cx, cy, (size - border) / 2f, mBorderPaint);
            } else {
                canvas.drawRect(border / 2f, border / 2f, w - border / 2f, h - border / 2f, mBorderPaint);
            }
        }
    }
}
