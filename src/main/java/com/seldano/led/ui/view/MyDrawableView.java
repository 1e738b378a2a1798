package com.seldano.led.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.panavtec.drawableview.DrawableView;
import me.panavtec.drawableview.DrawableViewSaveState;
import me.panavtec.drawableview.draw.SerializablePath;

/**
 * The drawing board's canvas: a DrawableView that counts its strokes and can give the strokes
 * drawn while the glow (yingguang) is on a blurred halo of their own colour. A stroke takes the
 * config's colour and width at the moment it starts.
 */
public class MyDrawableView extends DrawableView {

    /** The strokes now on the canvas, in the order drawn, as the DrawableView holds them. */
    private final List<SerializablePath> strokes = new ArrayList<>();
    private final Set<SerializablePath> glowing = new HashSet<>();
    private final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean yingGuang = false;

    public MyDrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeJoin(Paint.Join.ROUND);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getPathsSize() {
        return strokes.size();
    }

    /** Turns the glow on or off for the strokes drawn from now on. */
    public void setYingGuang(boolean yingGuang) {
        this.yingGuang = yingGuang;
    }

    @Override
    public void onGestureCreated(SerializablePath serializablePath) {
        super.onGestureCreated(serializablePath);
        strokes.add(serializablePath);
        if (yingGuang) {
            glowing.add(serializablePath);
        }
    }

    @Override
    public void undo() {
        super.undo();
        if (!strokes.isEmpty()) {
            glowing.remove(strokes.remove(strokes.size() - 1));
        }
    }

    @Override
    public void clear() {
        super.clear();
        strokes.clear();
        glowing.clear();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        strokes.clear();
        strokes.addAll(((DrawableViewSaveState) state).getPaths());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // DrawableView leaves the canvas scaled and scrolled to its own coordinates
        super.onDraw(canvas);
        drawGlow(canvas);
    }

    @Override
    public Bitmap obtainBitmap(Bitmap createdBitmap) {
        Bitmap bitmap = super.obtainBitmap(createdBitmap);
        drawGlow(new Canvas(bitmap));
        return bitmap;
    }

    private void drawGlow(Canvas canvas) {
        for (SerializablePath path : strokes) {
            if (glowing.contains(path)) {
                glowPaint.setColor(path.getColor());
                glowPaint.setAlpha(0x80);
                glowPaint.setStrokeWidth(path.getWidth() * 2);
                glowPaint.setMaskFilter(new BlurMaskFilter(Math.max(1, path.getWidth()), BlurMaskFilter.Blur.NORMAL));
                canvas.drawPath(path, glowPaint);
            }
        }
    }
}
