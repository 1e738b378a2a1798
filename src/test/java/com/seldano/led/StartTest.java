/*
 * Drives the app's screens under Robolectric and checks what user actions lead to: the launcher's
 * tab entries start their screens, the advice form rejects empty text, the settings rows start
 * advice, a share chooser and a rating step that falls back to a toast, and banners appear only
 * when ads are switched on. Each test builds its activities with setup() and clicks through
 * TestSupport.click, which performs the click and then drains the main looper. Results are read
 * from Robolectric's shadows: the recorded started activities, the latest toast and the log. The
 * ad test also plays the permission round trip through the permission library's activity by hand.
 */
package com.seldano.led;

import static com.seldano.led.TestSupport.click;
import static com.seldano.led.TestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner.BannerView;
import com.seldano.led.ui.activity.AdviceActivity;
import com.seldano.led.ui.activity.HuaZhanActivity;
import com.seldano.led.ui.activity.LedActivity;
import com.seldano.led.ui.activity.MainDrawingActivity;
import com.seldano.led.ui.activity.MainTabActivity;
import com.seldano.led.ui.activity.MessageLedActivity;
import com.seldano.led.ui.activity.PersonActivity;
import com.seldano.led.ui.activity.SettingActivity;
import com.seldano.led.ui.activity.TuYaActivity;
import com.seldano.led.ui.fragment.LedFragment;
import com.seldano.led.utils.SharePreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import me.weyye.hipermission.PermissionActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Robolectric gives each test its own application, so permissions and preferences set through
     * it do not leak between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherShowsTheEditorAndStartsEachScreen() {
        // setup() runs create, start, resume and makes the window visible, which isShown needs in
        // order to be true for the LED view.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof LedFragment);
        assertTrue(main.findViewById(R.id.ledView).isShown());
        // entries and screens are parallel arrays: the tab at index i must start the activity at
        // index i, so a new tab goes into both at the same position.
        int[] entries = {R.id.tab_led, R.id.tab_message, R.id.tab_drawing, R.id.tab_tuya, R.id.tab_huazhan,
                R.id.tab_person, R.id.tab_setting};
        Class<?>[] screens = {LedActivity.class, MessageLedActivity.class, MainDrawingActivity.class,
                TuYaActivity.class, HuaZhanActivity.class, PersonActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main.findViewById(entries[i]));
            // getNextStartedActivity removes the oldest recorded start, so each click must start
            // exactly one activity; a click that starts none gives null and a NullPointerException
            // here.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void adviceRefusesEmptyTextAndThanksForText() {
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        // This first click is made with the field empty; the error is set on the TextInputLayout
        // that wraps the EditText, and the screen stays open.
        click(advice.findViewById(R.id.right_btn));
        assertEquals("请给点建议~~", ((TextInputLayout) advice.findViewById(R.id.relativeLayout_username)).getError());
        assertFalse(advice.isFinishing());

        ((EditText) advice.findViewById(R.id.editText_username)).setText("多些颜色");
        click(advice.findViewById(R.id.right_btn));
        assertEquals("感谢提供建议~", ShadowToast.getTextOfLatestToast());
        assertTrue(advice.isFinishing());
    }

    @Test
    public void settingRowsOpenAdviceShareTheTextAndRateWithoutAStore() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.my_advice));
        assertEquals(AdviceActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        click(setting.findViewById(R.id.my_share));
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT, so the text is read from
        // that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我正在使用LED闪光屏，很好玩，一起来玩吧", share.getStringExtra(Intent.EXTRA_TEXT));

        // With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, as on a device without an app store; the test expects the rating
        // row to handle that and show a toast instead.
        shadowOf(app).checkActivities(true);
        click(setting.findViewById(R.id.my_comment));
        assertEquals("软件可能还没在相应应用商店上线，上线后再好评吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScreenAttachesItsBannerOnlyWhenAdsAreVisible() {
        TuYaActivity hidden = Robolectric.buildActivity(TuYaActivity.class).setup().get();
        // With no ads flag written yet, the container stays empty.
        assertEquals(0, ((RelativeLayout) hidden.findViewById(R.id.all)).getChildCount());

        // The flag is written before the second activity is built, because the banner is attached
        // during that activity's setup.
        SharePreUtil.setAdsVisible(true, app);
        TuYaActivity shown = Robolectric.buildActivity(TuYaActivity.class).setup().get();
        assertTrue(((RelativeLayout) shown.findViewById(R.id.all)).getChildAt(0) instanceof BannerView);

        // no ad comes back, and each screen keeps its one banner
        for (Class<? extends Activity> screen : Arrays.asList(TuYaActivity.class, HuaZhanActivity.class, MainDrawingActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // idleFor runs everything due within two simulated seconds, so a banner that added
            // itself again after a failed load would show up as a count above one.
            idleFor(2000);
            assertEquals(1, ((RelativeLayout) activity.findViewById(R.id.all)).getChildCount());
        }

        // LedActivity and MessageLedActivity build their banner once the permissions they ask for are
        // granted, and a closed screen's banner asks for no more ads
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (Class<? extends Activity> screen : Arrays.asList(LedActivity.class, MessageLedActivity.class)) {
            // Permissions are denied again at the start of each pass because the previous pass
            // granted them, and the screen must ask again so that its banner is put off.
            shadowOf(app).denyPermissions(asked);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            RelativeLayout all = controller.get().findViewById(R.id.all);
            assertEquals(0, all.getChildCount());
            // The request goes out as an intent to the permission library's activity; building
            // that activity from the recorded intent plays the request out.
            PermissionActivity asking = Robolectric.buildActivity(PermissionActivity.class,
                    shadowOf(controller.get()).getNextStartedActivity()).setup().get();
            shadowOf(app).grantPermissions(asked);
            // The grant goes into the shadow first so that any check the callback makes sees it,
            // then the result callback is called directly in place of the system dialog.
            asking.onRequestPermissionsResult(1, asked,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            // all was looked up before the grant, so this shows that the same container gained the
            // banner once the callback ran.
            assertTrue(all.getChildAt(0) instanceof BannerView);
            assertTrue(asking.isFinishing());
            // The log is cleared before destroy, so only lines written during and after teardown
            // are checked.
            ShadowLog.clear();
            controller.pause().stop().destroy();
            idleFor(2000);
            // No AD_DEMO lines in the two seconds after destroy means the destroyed screen's
            // banner made no further ad request.
            assertTrue(ShadowLog.getLogsForTag("AD_DEMO").isEmpty());
        }
    }
}
