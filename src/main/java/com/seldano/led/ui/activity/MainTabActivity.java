/*
 * Hosts the text LED fragment and turns each entry into a screen launch. onCreate puts the
 * fragment in the content frame and registers this activity as every entry's click listener.
 * onClick finds the tapped id's index in ENTRIES and starts the class at that index in SCREENS.
 * Analytics sessions follow onResume and onPause.
 */
package com.seldano.led.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.seldano.led.R;
import com.seldano.led.ui.fragment.LedFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * The launcher: the LED editor, and below it one entry to each screen.
 */
public class MainTabActivity extends AppCompatActivity implements View.OnClickListener {

    /** Entries in step with SCREENS. */
    private static final int[] ENTRIES = {R.id.tab_led, R.id.tab_message, R.id.tab_drawing, R.id.tab_tuya,
            R.id.tab_huazhan, R.id.tab_person, R.id.tab_setting};
    private static final Class<?>[] SCREENS = {LedActivity.class, MessageLedActivity.class,
            MainDrawingActivity.class, TuYaActivity.class, HuaZhanActivity.class, PersonActivity.class,
            SettingActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        // Skipped on recreation, where the fragment manager restores the fragment itself; adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, LedFragment.getInstance("文字LED")).commit();
        }
        for (int id : ENTRIES) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < ENTRIES.length; i++) {
            if (ENTRIES[i] == view.getId()) {
                // For example, tab_tuya sits at index 3, so it opens TuYaActivity, the fourth
                // screen.
                startActivity(new Intent(this, SCREENS[i]));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
