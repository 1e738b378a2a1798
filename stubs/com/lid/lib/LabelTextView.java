/*
 * Replacement for the label view library, which is not served: a TextView that shows the label
 * text on a filled tag in its top-left corner.
 */
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class LabelTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String labelText = "";

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabelText(String text) {
        labelText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labelText.isEmpty()) return;
        paint.setTextSize(getTextSize());
        float pad = getTextSize() / 3;
        paint.setColor(0xFFE53935);
        canvas.drawRect(0, 0, paint.measureText(labelText) + 2 * pad, getTextSize() + 2 * pad, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(labelText, pad, pad + getTextSize() - paint.descent(), paint);
    }
}
