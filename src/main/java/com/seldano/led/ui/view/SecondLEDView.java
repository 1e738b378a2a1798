package com.seldano.led.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows text as an LED dot matrix: lit dots in the text colour, unlit dots dim, over the view's
 * background colour. The text is rasterised at one pixel per dot, as tall as the board has rows.
 * Direction 0 moves it to the left, 1 holds it centred, 2 moves it to the right, one dot column a
 * step.
 */
public class SecondLEDView extends View {

    /** setSpeed's value divided by this is the time one step takes, in milliseconds. */
    private static final int SPEED_SCALE = 10;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String content = "";
    private int textColor = Color.RED;
    /** The distance from one dot's centre to the next, in pixels. */
    private int pix;
    private int direction = 0;
    private int stepMillis = 100;
    /** Dot columns moved since the text last started. */
    private int offset = 0;
    private int[] textDots;
    private int textWidth;
    private int textRows;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            offset++;
            invalidate();
            postDelayed(this, stepMillis);
        }
    };

    public SecondLEDView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pix = Math.round(4 * getResources().getDisplayMetrics().density);
    }

    public void setLEDContent(String content) {
        this.content = content == null ? "" : content;
        textDots = null;
        restart();
    }

    public void setLEDTextColor(int color) {
        textColor = color;
        invalidate();
    }

    /** The dot size: the distance from one dot's centre to the next, in pixels. */
    public void setPix(int pix) {
        this.pix = pix;
        textDots = null;
        restart();
    }

    public void setDirection(int direction) {
        this.direction = direction;
        restart();
    }

    /** 300 to 9000 as the callers give it: the larger, the slower. */
    public void setSpeed(int speed) {
        stepMillis = Math.max(1, speed / SPEED_SCALE);
        restart();
    }

    private void restart() {
        offset = 0;
        removeCallbacks(step);
        if (isAttachedToWindow() && direction != 1) {
            postDelayed(step, stepMillis);
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    /** Rasterises the text one pixel per dot: textDots holds its pixels, textWidth its columns. */
    private void layoutText(int rows) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(rows);
        // as large as the rows hold, from the top of the tallest glyph to the lowest descent
        textPaint.setTextSize(rows * rows / (textPaint.descent() - textPaint.ascent()));
        textWidth = Math.max(1, (int) Math.ceil(textPaint.measureText(content)));
        Bitmap text = Bitmap.createBitmap(textWidth, rows, Bitmap.Config.ARGB_8888);
        new Canvas(text).drawText(content, 0, -textPaint.ascent(), textPaint);
        textDots = new int[textWidth * rows];
        text.getPixels(textDots, 0, textWidth, 0, 0, textWidth, rows);
        textRows = rows;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int columns = getWidth() / pix;
        int rows = getHeight() / pix;
        if (columns == 0 || rows == 0) {
            return;
        }
        if (textDots == null || textRows != rows) {
            layoutText(rows);
        }
        // the board column where the text's first column stands now
        int start;
        if (direction == 0) {
            start = columns - offset % (columns + textWidth);
        } else if (direction == 2) {
            start = offset % (columns + textWidth) - textWidth;
        } else {
            start = (columns - textWidth) / 2;
        }
        int dim = Color.argb(0x40, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        float radius = pix * 0.4f;
        for (int column = 0; column < columns; column++) {
            int x = column - start;
            for (int row = 0; row < rows; row++) {
                boolean lit = x >= 0 && x < textWidth && Color.alpha(textDots[row * textWidth + x]) > 0x7F;
                dotPaint.setColor(lit ? textColor : dim);
                canvas.drawCircle(column * pix + pix / 2f, row * pix + pix / 2f, radius, dotPaint);
            }
        }
    }
}
