/*
 * Shows the text passed in the content extra full screen on a SecondLEDView. It reapplies the
 * saved font colour, optional background colour, direction and speed the same way LedActivity's
 * initSetting does, with a fixed pixel size of 26.
 */
package com.seldano.led.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.seldano.led.R;
import com.seldano.led.ui.fragment.LedFragment;
import com.seldano.led.ui.view.SecondLEDView;
import com.seldano.led.utils.Constants;
import com.seldano.led.utils.SharePreUtil;

public class LedAllScreenActivity extends AppCompatActivity {

    private String content = "";
    private int color;
    private int direction = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_screen);
        SecondLEDView ledView = findViewById(R.id.ledView);
        content = getIntent().getStringExtra("content");
        String directionString = SharePreUtil.getDirectionValue(this);

        ledView.setLEDContent(content);
        ledView.setLEDTextColor(getResources().getColor(Constants.colors[SharePreUtil.getFontColor(this)]));
        if (SharePreUtil.hasBGColor(this)) {
            ledView.setBackgroundColor(getResources().getColor(Constants.colors[SharePreUtil.getBGColor(this)]));
        }
        ledView.setPix(26);
        // Same text-to-index mapping as LedActivity: anything other than the first two labels
        // gives 2.
        if (directionString.equals("向左")) {
            ledView.setDirection(0);
        } else if (directionString.equals("居中")) {
            ledView.setDirection(1);
        } else {
            ledView.setDirection(2);
        }
        // Parses the saved index as LedActivity does, but looks the base value up in
        // LedFragment.speedValue before scaling by 100.
        int position = new Integer(SharePreUtil.getSpeedValue(this));
        ledView.setSpeed(LedFragment.speedValue[position] * 100);


    }
}
