/*
 * Replacement for the colour picker library, which is not served: a square of density by density
 * colours, hues across and from pale to deep down, whatever the wheel type; a tap selects one.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The stub ignores the wheel type; in the library it chooses the drawing, with FLOWER and CIRCLE
 * as two different wheels.
 */
public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Paint paint = new Paint();
    private int density = 10;
    private int selectedColor;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    private int colorAt(int column, int row) {
        return Color.HSVToColor(new float[]{360f * column / density, (row + 1f) / density,
                1f - row / (2f * density)});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / density;
        for (int column = 0; column < density; column++) {
            for (int row = 0; row < density; row++) {
                int color = colorAt(column, row);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                canvas.drawRect(column * cell, row * cell, (column + 1) * cell, (row + 1) * cell, paint);
                // Only a cell whose colour equals the selection exactly gets the outline. An
                // initial colour that is not on this grid shows no mark, whereas the library
                // places its selector on the nearest point of the wheel.
                if (color == selectedColor) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(cell / 8);
                    paint.setColor(Color.WHITE);
                    canvas.drawRect(column * cell, row * cell, (column + 1) * cell, (row + 1) * cell, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = (float) getWidth() / density;
            int column = Math.min(density - 1, Math.max(0, (int) (event.getX() / cell)));
            int row = Math.min(density - 1, Math.max(0, (int) (event.getY() / cell)));
            selectedColor = colorAt(column, row);
            invalidate();
            if (listener != null) listener.onColorSelected(selectedColor);
        }
        return true;
    }
}
