/*
 * Drives the drawing board, the full-screen view of a drawing and the doodle-over-a-template
 * screen, checking rendered pixels, stored preferences, written PNG files and the shares posted to
 * the backend. Every test starts from an emptied backend with xiaoming signed up, so shares made
 * during a test belong to that user. The saved helper lists the jianbihua folder under external
 * storage. The share helper presses the save dialog's share button and then queries every share,
 * so it must be called only after a save has put that dialog up.
 */
package com.seldano.led;

import static com.seldano.led.TestSupport.click;
import static com.seldano.led.TestSupport.count;
import static com.seldano.led.TestSupport.idle;
import static com.seldano.led.TestSupport.last;
import static com.seldano.led.TestSupport.pick;
import static com.seldano.led.TestSupport.picture;
import static com.seldano.led.TestSupport.render;
import static com.seldano.led.TestSupport.stroke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.jaydenxiao.guider.HighLightGuideView;
import com.seldano.led.bean.SajiaoUser;
import com.seldano.led.bean.ShareTuYaInfo;
import com.seldano.led.ui.activity.DrawLedAllScreenActivity;
import com.seldano.led.ui.activity.MainDrawingActivity;
import com.seldano.led.ui.activity.TuYaDetailActivity;
import com.seldano.led.ui.view.MyDrawableView;
import com.seldano.led.utils.Constants;
import com.seldano.led.utils.SharePreUtil;
import com.xw.repo.BubbleSeekBar;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode lets tests read real pixels from bitmaps, and the fixed screen qualifiers
 * keep view sizes the same between runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrawingTest {
    /**
     * Tests read resources and grant permissions through this application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Saving depends on this permission, and tests grant it through the application shadow to
     * switch between the asking path and the saving path.
     */
    private final String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Before
    public void signIn() throws Exception {
        TestSupport.emptyBackend();
        TestSupport.signUp("xiaoming", true);
    }

    /**
     * Maps an index into Constants.colors to its colour value, so pixel counts can be compared
     * with what a pick of that index should paint.
     */
    private int color(int index) {
        return app.getResources().getColor(Constants.colors[index]);
    }

    /**
     * A folder that does not exist yet makes listFiles return null, which becomes an empty array,
     * so a length of zero means nothing was saved.
     */
    private static File[] saved() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "jianbihua").listFiles();
        return files == null ? new File[0] : files;
    }

    /** The save dialog's share button, and the shares the backend then holds. */
    private static List<ShareTuYaInfo> share() {
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The share action sits on the dialog's cancel_button.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        idle();
        final List<ShareTuYaInfo> shares = new ArrayList<>();
        // The query has no filter, so the list holds every share in the backend; the emptied
        // backend before each test is what keeps the count meaningful.
        new BmobQuery<ShareTuYaInfo>().findObjects(new FindListener<ShareTuYaInfo>() {
            @Override
            public void done(List<ShareTuYaInfo> list, BmobException e) {
                shares.addAll(list);
            }
        });
        idle();
        assertEquals("恭喜您，分享到画展了~", ShadowToast.getTextOfLatestToast());
        return shares;
    }

    @Test
    public void boardCountsStrokesAndTakesTheChosenColourSizeCanvasAndGlow() {
        MainDrawingActivity board = Robolectric.buildActivity(MainDrawingActivity.class).setup().get();
        MyDrawableView canvas = board.findViewById(R.id.paintView);
        stroke(canvas);
        stroke(canvas);
        // Each stroke adds one path, revoke removes the latest one and clear empties the list,
        // taking the count from 2 to 1 to 0.
        assertEquals(2, canvas.getPathsSize());
        click(board.findViewById(R.id.revoke));
        assertEquals(1, canvas.getPathsSize());
        click(board.findViewById(R.id.clear));
        assertEquals(0, canvas.getPathsSize());

        click(board.findViewById(R.id.paint_color));
        // Entry 3 of the colour grid stores index 3, and the next stroke must paint pixels in that
        // colour.
        pick(board, 3);
        assertEquals(3, SharePreUtil.getHuabiColor(app));
        stroke(canvas);
        assertTrue(count(canvas.obtainBitmap(), color(3)) > 0);

        // the grid's footer opens the picker of more colours; its confirm button sets the stroke colour
        click(board.findViewById(R.id.paint_color));
        // The last TextView in the window is taken to be the grid's footer; the text check catches
        // a layout where it is not.
        TextView more = last(board.getWindow().getDecorView(), TextView.class);
        assertEquals("更多颜色", more.getText().toString());
        click(more);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView colours = last(picker.getWindow().getDecorView(), ColorPickerView.class);
        long down = SystemClock.uptimeMillis();
        // A single ACTION_UP at (5, 5) inside the picker changes its selection, and the test reads
        // back whichever colour became selected instead of assuming one.
        colours.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 5, 5, 0));
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        // Clearing first removes the colour-3 stroke, so finding no colour-3 pixels after the new
        // stroke shows that the picker's colour replaced it.
        canvas.clear();
        stroke(canvas);
        assertTrue(count(canvas.obtainBitmap(), colours.getSelectedColor()) > 0);
        assertEquals(0, count(canvas.obtainBitmap(), color(3)));

        click(board.findViewById(R.id.bg_color));
        pick(board, 9);
        assertEquals(9, SharePreUtil.getCanvasColor(app));
        assertEquals(color(9), ((ColorDrawable) canvas.getBackground()).getColor());

        click(board.findViewById(R.id.paint_size));
        BubbleSeekBar size = last(board.getWindow().getDecorView(), BubbleSeekBar.class);
        long t = SystemClock.uptimeMillis();
        float y = size.getHeight() / 2f;
        // A down at half the bar's width, a move to 70% and an up there drag the bar, so the
        // stored size should equal its progress and exceed 50.
        size.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, size.getWidth() * 0.5f, y, 0));
        size.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, size.getWidth() * 0.7f, y, 0));
        size.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, size.getWidth() * 0.7f, y, 0));
        assertEquals("画笔大小设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(size.getProgress(), SharePreUtil.getHuabiSize(app), 0f);
        assertTrue(size.getProgress() > 50);

        // The switch toggles: the first click reports the glow on and the second reports it off.
        click(board.findViewById(R.id.flo_switch));
        assertEquals("荧光效果已经打开", ShadowToast.getTextOfLatestToast());
        click(board.findViewById(R.id.flo_switch));
        assertEquals("荧光效果已经关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveNeedsADrawingThenWritesAPngAndItsDialogShares() {
        MainDrawingActivity board = Robolectric.buildActivity(MainDrawingActivity.class).setup().get();
        click(board.findViewById(R.id.save_image));
        // With nothing drawn, saving is refused with a toast and no file is written, even though
        // the permission has not been granted yet.
        assertEquals("请先绘画，才可以保存", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved().length);

        shadowOf(app).grantPermissions(storage);
        stroke(board.findViewById(R.id.paintView));
        click(board.findViewById(R.id.save_image));
        // With the permission granted and one stroke drawn, exactly one file lands in the folder.
        assertEquals(1, saved().length);
        assertTrue(saved()[0].getName().endsWith(".png"));

        List<ShareTuYaInfo> shares = share();
        assertEquals(1, shares.size());
        // The share must point at the signed-in user, and its file url is used here as a local
        // path that must hold data.
        assertEquals(SajiaoUser.getCurrentUser(SajiaoUser.class).getObjectId(), shares.get(0).getUser().getObjectId());
        assertTrue(new File(shares.get(0).getPath().getUrl()).length() > 0);
    }

    @Test
    public void withoutTheStoragePermissionSavingAsksAndGoesOnOnceGranted() {
        MainDrawingActivity board = Robolectric.buildActivity(MainDrawingActivity.class).setup().get();
        stroke(board.findViewById(R.id.paintView));
        click(board.findViewById(R.id.save_image));
        assertEquals(0, saved().length);
        // Without the permission nothing is written and request code 100 is asked for; the test
        // then grants it and calls onRequestPermissionsResult itself with that code, after which
        // the waiting save completes.
        assertEquals(100, shadowOf(board).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(storage);
        board.onRequestPermissionsResult(100, new String[]{storage}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, saved().length);
    }

    @Test
    public void fullScreenControlShowsTheDrawingMovingAcrossTheScreen() {
        MainDrawingActivity board = Robolectric.buildActivity(MainDrawingActivity.class).setup().get();
        stroke(board.findViewById(R.id.paintView));
        click(board.findViewById(R.id.all_screen));
        // The board hands the drawing over through the static bmp field before starting the
        // full-screen activity, which must show that same bitmap instance.
        assertTrue(count(MainDrawingActivity.bmp, color(0)) > 0);
        Intent started = shadowOf(board).getNextStartedActivity();
        assertEquals(DrawLedAllScreenActivity.class.getName(), started.getComponent().getClassName());

        Activity full = Robolectric.buildActivity(DrawLedAllScreenActivity.class, started).setup().get();
        ImageView shown = full.findViewById(R.id.drawledView);
        assertSame(MainDrawingActivity.bmp, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        Animation moving = shown.getAnimation();
        assertTrue(moving instanceof TranslateAnimation);
        assertEquals(Animation.INFINITE, moving.getRepeatCount());
        // The animation is initialised and given start time 0 by hand, so getTransformation can be
        // sampled at fixed times of 1000 and 2000 ms without waiting for real frames.
        moving.initialize(shown.getWidth(), shown.getHeight(), shown.getWidth(), shown.getHeight());
        moving.setStartTime(0);
        float[] early = new float[9];
        float[] later = new float[9];
        Transformation at = new Transformation();
        moving.getTransformation(1000, at);
        at.getMatrix().getValues(early);
        moving.getTransformation(2000, at);
        at.getMatrix().getValues(later);
        // A smaller x translation at the later time means the drawing is moving left.
        assertTrue(later[Matrix.MTRANS_X] < early[Matrix.MTRANS_X]);
    }

    @Test
    public void doodleShowsThePictureBeneathItsStrokesGuidesOnceSavesAndShares() throws Exception {
        // A 200 by 100 picture of a single blue; the canvas centre turning that blue shows the
        // template is drawn beneath the strokes.
        File template = picture(new File(app.getCacheDir(), "template.png"), 200, 100, 0xFF2196F3);
        Intent open = new Intent(app, TuYaDetailActivity.class).putExtra("path", template.getAbsolutePath())
                .putExtra("title", "小猫钓鱼");
        TuYaDetailActivity doodle = Robolectric.buildActivity(TuYaDetailActivity.class, open).setup().get();
        MyDrawableView canvas = doodle.findViewById(R.id.paintView);
        // Polls for up to 10 seconds because the picture arrives asynchronously, and the assertion
        // after the loop fails if the deadline passed first.
        long deadline = System.currentTimeMillis() + 10_000;
        while (render(canvas).getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2) != 0xFF2196F3
                && System.currentTimeMillis() < deadline) {
            idle(); // Glide decodes on its own threads
            Thread.sleep(20);
        }
        assertEquals(0xFF2196F3, render(canvas).getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2));

        HighLightGuideView guide = last(doodle.getWindow().getDecorView(), HighLightGuideView.class);
        assertNotNull(guide);
        click(guide);
        assertNull(last(doodle.getWindow().getDecorView(), HighLightGuideView.class));

        click(doodle.findViewById(R.id.add));
        ContextMenuDialogFragment menu = (ContextMenuDialogFragment) doodle.getSupportFragmentManager()
                .findFragmentByTag(ContextMenuDialogFragment.TAG);
        // Child 4 of the context menu is the save item; after add is clicked a second time the
        // menu fragment is looked up again rather than reused.
        click(((ViewGroup) menu.getView()).getChildAt(4));
        assertEquals("请先涂鸦，才可以保存", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved().length);

        shadowOf(app).grantPermissions(storage);
        stroke(canvas);
        click(doodle.findViewById(R.id.add));
        menu = (ContextMenuDialogFragment) doodle.getSupportFragmentManager().findFragmentByTag(ContextMenuDialogFragment.TAG);
        click(((ViewGroup) menu.getView()).getChildAt(4));
        assertEquals(1, saved().length);
        assertEquals(1, share().size());

        // A second opening with the same intent shows no guide, so the guide is not shown again
        // once it has been dismissed.
        TuYaDetailActivity again = Robolectric.buildActivity(TuYaDetailActivity.class, open).setup().get();
        assertNull(last(again.getWindow().getDecorView(), HighLightGuideView.class));
    }
}
