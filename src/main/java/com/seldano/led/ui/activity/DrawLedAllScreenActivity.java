/*
 * Full-screen view that shows the bitmap held in MainDrawingActivity.bmp and starts the
 * translate_anim animation on it as soon as the screen is created.
 */
package com.seldano.led.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.seldano.led.R;

/**
 * 全屏
 */

public class DrawLedAllScreenActivity extends AppCompatActivity implements
		Runnable {

	private String content = "";
	private int direction = 0;
	private int color;
	ImageView ledView;
	int width,height;
	private int mMarginRight = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_draw_all_screen);


		WindowManager wm = getWindowManager();
        // Width and height are the default display size in pixels; width is only logged here.
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
		ledView = findViewById(R.id.drawledView);
		// The static bitmap must be set before this screen opens, or the view shows nothing.
		ledView.setImageBitmap(MainDrawingActivity.bmp);


		ledView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_anim));

		Log.d("DrawLedAllScreenActivit","width:"+width);

	}


	@Override
	public void run() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
