package com.seldano.led.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The doodle canvas: the drawing board's strokes over a picture shown in the middle of the canvas,
 * scaled and scrolled with it.
 */
public class TuYaDrawableView extends MyDrawableView {

    private Bitmap bitmap;
    private int canvasWidth;
    private int canvasHeight;
    private final RectF viewRect = new RectF();
    private float scale = 1f;

    public TuYaDrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the picture centred on a canvas of the given size, beneath the strokes. */
    public void setBitmap(Bitmap bitmap, int canvasWidth, int canvasHeight) {
        this.bitmap = bitmap;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        invalidate();
    }

    @Override
    public void onViewPortChange(RectF currentViewport) {
        super.onViewPortChange(currentViewport);
        viewRect.set(currentViewport);
    }

    @Override
    public void onScaleChange(float scaleFactor) {
        super.onScaleChange(scaleFactor);
        scale = scaleFactor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.save();
            canvas.translate(-viewRect.left, -viewRect.top);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, (canvasWidth - bitmap.getWidth()) / 2f,
                    (canvasHeight - bitmap.getHeight()) / 2f, null);
            canvas.restore();
        }
        super.onDraw(canvas);
    }
}
