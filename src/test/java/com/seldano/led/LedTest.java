/*
 * Checks the LED editor, the launcher's editor, the full-screen LED view, the phrase list and
 * SecondLEDView itself by rendering views to bitmaps and finding the pixels of a known colour.
 * span reports the leftmost and rightmost column that holds a colour, which is how the tests tell
 * which way and how far the text has moved after idleFor advances time. The board helper hosts a
 * bare 400 by 100 SecondLEDView in a plain activity. In these tests direction 0 moves the text
 * left, 1 keeps it centred and 2 moves it right, and a larger speed value moves it more slowly.
 */
package com.seldano.led;

import static com.seldano.led.TestSupport.click;
import static com.seldano.led.TestSupport.count;
import static com.seldano.led.TestSupport.idle;
import static com.seldano.led.TestSupport.idleFor;
import static com.seldano.led.TestSupport.pick;
import static com.seldano.led.TestSupport.render;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.seldano.led.bean.Item;
import com.seldano.led.ui.activity.LedActivity;
import com.seldano.led.ui.activity.LedAllScreenActivity;
import com.seldano.led.ui.activity.MainTabActivity;
import com.seldano.led.ui.activity.MessageLedActivity;
import com.seldano.led.ui.view.SecondLEDView;
import com.seldano.led.utils.Constants;
import com.seldano.led.utils.SharePreUtil;

import de.halfbit.pinnedsection.PinnedSectionListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives real pixels for the span and count checks, and the fixed screen
 * qualifiers keep the boards the same size between runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LedTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private int color(int index) {
        return app.getResources().getColor(Constants.colors[index]);
    }

    /** The leftmost and rightmost x of the pixels in the colour, or {MAX, -1} when none. */
    private static int[] span(Bitmap bitmap, int color) {
        // Starting at {MAX_VALUE, -1} means a colour that never appears leaves the span inverted,
        // so callers check that span[1] >= 0 before trusting it.
        int[] span = {Integer.MAX_VALUE, -1};
        // Every pixel is visited, so each call costs width times height reads.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    span[0] = Math.min(span[0], x);
                    span[1] = Math.max(span[1], x);
                }
            }
        }
        return span;
    }

    @Test
    public void editorPreviewsTextStoresEachChoiceAndRestoresThem() {
        LedActivity led = Robolectric.buildActivity(LedActivity.class).setup().get();
        SecondLEDView preview = led.findViewById(R.id.ledView);
        ((EditText) led.findViewById(R.id.editText_led_content)).setText("你好");
        idleFor(2000);
        // moving left, the text comes in at the right
        assertTrue(span(render(preview), color(0))[0] > preview.getWidth() / 2);

        click(led.findViewById(R.id.direction));
        // Entry 2 of the direction list stores 向右; after 2000 ms the text's right edge is lit but
        // still in the left half, so the text enters from the left.
        pick(led, 2);
        assertEquals("向右", SharePreUtil.getDirectionValue(app));
        idleFor(2000);
        int[] right = span(render(preview), color(0));
        assertTrue(right[1] >= 0 && right[1] < preview.getWidth() / 2);

        click(led.findViewById(R.id.speed));
        // Entry 6 stores the string "6" but is labelled 5km/h, so the stored value and the shown
        // label are different strings.
        pick(led, 6);
        assertEquals("6", SharePreUtil.getSpeedValue(app));
        assertEquals("5km/h", ((TextView) led.findViewById(R.id.speed_value)).getText().toString());

        click(led.findViewById(R.id.fontSize));
        pick(led, 3);
        // After entry 3 is picked for the font colour, the preview must hold colour-3 pixels and
        // no colour-0 pixel at all.
        assertEquals(3, SharePreUtil.getFontColor(app));
        idleFor(9000);
        Bitmap green = render(preview);
        assertTrue(count(green, color(3)) > 0);
        assertEquals(0, count(green, color(0)));

        click(led.findViewById(R.id.ledbg));
        pick(led, 9);
        assertEquals(9, SharePreUtil.getBGColor(app));
        assertEquals(color(9), ((ColorDrawable) preview.getBackground()).getColor());

        // A new editor restores the stored direction and speed labels, and it draws in the stored
        // colour 3 without any pick.
        LedActivity again = Robolectric.buildActivity(LedActivity.class).setup().get();
        assertEquals("向右", ((TextView) again.findViewById(R.id.direction_value)).getText().toString());
        assertEquals("5km/h", ((TextView) again.findViewById(R.id.speed_value)).getText().toString());
        ((EditText) again.findViewById(R.id.editText_led_content)).setText("你好");
        idleFor(9000);
        assertTrue(count(render(again.findViewById(R.id.ledView)), color(3)) > 0);
    }

    @Test
    public void editorOpensTheFullScreenOnlyWithText() {
        LedActivity led = Robolectric.buildActivity(LedActivity.class).setup().get();
        click(led.findViewById(R.id.all_screen));
        assertEquals("请输入需要显示的LED内容", ShadowToast.getTextOfLatestToast());
        // With no text the tap only shows a toast; the intent taken here is the permission
        // request, so the next read sees only the second tap's intent.
        shadowOf(led).getNextStartedActivity(); // the permission request

        ((EditText) led.findViewById(R.id.editText_led_content)).setText("生日快乐");
        click(led.findViewById(R.id.all_screen));
        Intent full = shadowOf(led).getNextStartedActivity();
        assertEquals(LedAllScreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("生日快乐", full.getStringExtra("content"));
    }

    @Test
    public void theLaunchersEditorStoresItsChoicesAndOpensTheFullScreen() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.editText_led_content)).setText("欢迎光临");
        click(main.findViewById(R.id.fontSize));
        // Picking entry 4 stores font colour 4, and the launcher's preview draws in it.
        pick(main, 4);
        assertEquals(4, SharePreUtil.getFontColor(app));
        idleFor(2000);
        assertTrue(count(render(main.findViewById(R.id.ledView)), color(4)) > 0);
        // the slowest speed, labelled as the editor screen labels it
        click(main.findViewById(R.id.speed));
        pick(main, 6);
        assertEquals("6", SharePreUtil.getSpeedValue(app));
        assertEquals("5km/h", ((TextView) main.findViewById(R.id.speed_value)).getText().toString());

        click(main.findViewById(R.id.all_screen));
        Intent full = shadowOf(main).getNextStartedActivity();
        assertEquals(LedAllScreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("欢迎光临", full.getStringExtra("content"));

        // the background colour is restored when the launcher opens again
        click(main.findViewById(R.id.ledbg));
        pick(main, 5);
        // A fresh launcher reads the stored index 5 back into the board's background.
        MainTabActivity again = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertEquals(color(5), ((ColorDrawable) again.findViewById(R.id.ledView).getBackground()).getColor());
    }

    @Test
    public void fullScreenShowsTheTextWithTheStoredColourDirectionAndSpeed() {
        // The preferences are written before the activity starts, so it must read them when
        // created: colour 3, 向右, speed "0" and background 8.
        SharePreUtil.setFontColor(3, app);
        SharePreUtil.setDirectionValue("向右", app);
        SharePreUtil.setSpeedValue("0", app);
        SharePreUtil.setBGColor(8, app);
        LedAllScreenActivity full = Robolectric.buildActivity(LedAllScreenActivity.class,
                new Intent(app, LedAllScreenActivity.class).putExtra("content", "你好")).setup().get();
        SecondLEDView board = full.findViewById(R.id.ledView);
        assertEquals(color(8), ((ColorDrawable) board.getBackground()).getColor());
        idleFor(600); // 20 steps of 30 ms
        int[] first = span(render(board), color(3));
        idleFor(600);
        int[] later = span(render(board), color(3));
        // moving right: the text comes in at the left and its front moves on
        assertTrue(first[1] >= 0 && later[1] > first[1]);
    }

    @Test
    public void phrasesListSixPinnedGroupsAndATapShowsThePhraseFullScreen() {
        MessageLedActivity phrases = Robolectric.buildActivity(MessageLedActivity.class).setup().get();
        PinnedSectionListView list = phrases.findViewById(R.id.list_view);
        ListAdapter adapter = list.getAdapter();
        // Counts the group rows and checks each one is pinned; the total must be the 6 group
        // headers plus every phrase in the six Constants arrays, with 表白用语 first.
        int groups = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((Item) adapter.getItem(i)).type == Item.GROUP) {
                groups++;
                assertTrue(((PinnedSectionListView.PinnedSectionListAdapter) adapter)
                        .isItemViewTypePinned(adapter.getItemViewType(i)));
            }
        }
        assertEquals(6, groups);
        assertEquals(6 + Constants.aiQingItems.length + Constants.geXingQianmingItems.length
                + Constants.xuanChuanItems.length + Constants.cuxiaoItems.length + Constants.lizhiItems.length
                + Constants.renshengItems.length, adapter.getCount());
        assertEquals("表白用语", ((Item) adapter.getItem(0)).text);

        // Position 1 is the first phrase under the first group, so it should open aiQingItems[0].
        list.performItemClick(null, 1, 1);
        Intent full = shadowOf(phrases).getNextStartedActivity();
        // Permission activities started on the way are skipped until the full-screen intent is
        // reached.
        while (full.getComponent().getClassName().endsWith("PermissionActivity")) {
            full = shadowOf(phrases).getNextStartedActivity();
        }
        assertEquals(LedAllScreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(Constants.aiQingItems[0], full.getStringExtra("content"));
    }

    private SecondLEDView board(String text, int direction, int speed) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The view is built directly with no attribute set and sized 400 by 100 through its layout
        // params, without any layout file.
        SecondLEDView led = new SecondLEDView(host, null);
        host.setContentView(led, new ViewGroup.LayoutParams(400, 100));
        led.setLEDContent(text);
        led.setDirection(direction);
        led.setSpeed(speed);
        idle();
        return led;
    }

    @Test
    public void textLightsDotsWhereItIsDrawnAndNoneElsewhere() {
        // Direction 1 keeps the text still, so one render is enough; 一 is a single horizontal
        // stroke, so every lit red dot must lie in the middle half in both directions.
        SecondLEDView led = board("一", 1, 300);
        Bitmap shown = render(led);
        int lit = 0;
        for (int x = 0; x < led.getWidth(); x++) {
            for (int y = 0; y < led.getHeight(); y++) {
                if (shown.getPixel(x, y) == 0xFFFF0000) {
                    lit++;
                    // a horizontal bar across the middle of the board
                    assertTrue(y > led.getHeight() / 4 && y < led.getHeight() * 3 / 4);
                    assertTrue(x > led.getWidth() / 4 && x < led.getWidth() * 3 / 4);
                }
            }
        }
        assertTrue(lit > 0);
        // With empty content, no dot is lit.
        led.setLEDContent("");
        assertEquals(0, count(render(led), 0xFFFF0000));
    }

    @Test
    public void movingTextShiftsAsTimePassesAndCentredTextStays() {
        SecondLEDView left = board("一", 0, 300);
        // After 900 ms the text is already moving, and another 300 ms must push its left edge
        // further left.
        idleFor(900);
        int before = span(render(left), 0xFFFF0000)[0];
        idleFor(300);
        assertTrue(span(render(left), 0xFFFF0000)[0] < before);

        SecondLEDView right = board("一", 2, 300);
        idleFor(900);
        before = span(render(right), 0xFFFF0000)[1];
        idleFor(300);
        assertTrue(span(render(right), 0xFFFF0000)[1] > before);

        // Centred text renders identically after 3000 ms.
        SecondLEDView centred = board("一", 1, 300);
        Bitmap still = render(centred);
        idleFor(3000);
        assertTrue(still.sameAs(render(centred)));
    }

    @Test
    public void aLargerSpeedValueMovesSlower() {
        SecondLEDView fast = board("一", 0, 300);
        // Same text and direction with speeds 300 and 3000; after 3000 ms the left edge of the
        // speed-300 board is further left.
        SecondLEDView slow = board("一", 0, 3000);
        idleFor(3000);
        assertTrue(span(render(fast), 0xFFFF0000)[0] < span(render(slow), 0xFFFF0000)[0]);
    }
}
