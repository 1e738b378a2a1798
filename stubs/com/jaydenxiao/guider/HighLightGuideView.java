/*
 * Replacement for the highlight guide library, which is not served: a dim overlay over the whole
 * window that leaves the target view clear (a rectangle for style 0, an oval otherwise) and shows
 * the guide image below it, or above it where there is no room; a tap removes it.
 */
package com.jaydenxiao.guider;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

public class HighLightGuideView extends View {
    private final Activity activity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private Bitmap image;
    private int style;

    private HighLightGuideView(Activity activity) {
        super(activity);
        this.activity = activity;
        paint.setColor(0xB0000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(HighLightGuideView.this);
            }
        });
    }

    public static HighLightGuideView builder(Activity activity) {
        return new HighLightGuideView(activity);
    }

    public HighLightGuideView addHighLightGuidView(View target, int imageRes) {
        this.target = target;
        image = BitmapFactory.decodeResource(getResources(), imageRes);
        return this;
    }

    public HighLightGuideView setHighLightStyle(int style) {
        this.style = style;
        return this;
    }

    public void show() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        RectF mark = new RectF(at[0], at[1], at[0] + target.getWidth(), at[1] + target.getHeight());
        mark.inset(-mark.width() / 4, -mark.height() / 4);
        Path dim = new Path();
        dim.setFillType(Path.FillType.EVEN_ODD);
        dim.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (style == 0) {
            dim.addRect(mark, Path.Direction.CW);
        } else {
            dim.addOval(mark, Path.Direction.CW);
        }
        canvas.drawPath(dim, paint);
        if (image != null) {
            float top = mark.bottom + image.getHeight() <= getHeight() ? mark.bottom : mark.top - image.getHeight();
            float left = Math.max(0, Math.min(mark.centerX() - image.getWidth() / 2f, getWidth() - image.getWidth()));
            canvas.drawBitmap(image, left, top, null);
        }
    }
}
