package com.seldano.led;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.seldano.led.bean.SajiaoUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;

/** What the tests share: the main looper, touches, dialogs, pictures and an empty backend. */
public class TestSupport {

    /** Runs what is due on the main looper, and what that posts in turn. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks, then lets ButterKnife's debouncing listener take the next click. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The backend replacement's rows and signed-in user live in the process: start each test without them. */
    public static void emptyBackend() throws Exception {
        Field rows = BmobObject.class.getDeclaredField("rows");
        rows.setAccessible(true);
        rows.set(null, new LinkedHashMap<>());
        Field current = BmobUser.class.getDeclaredField("currentId");
        current.setAccessible(true);
        current.set(null, null);
    }

    /** A user the backend holds, signed in when asked; its objectId is set at once. */
    public static SajiaoUser signUp(String username, boolean signIn) {
        SajiaoUser user = new SajiaoUser();
        user.setUsername(username);
        user.setPassword("123456");
        user.signUp(new SaveListener<SajiaoUser>() {
            @Override
            public void done(SajiaoUser result, BmobException e) {
            }
        });
        if (signIn) {
            user.login(new SaveListener<SajiaoUser>() {
                @Override
                public void done(SajiaoUser result, BmobException e) {
                }
            });
        }
        idle();
        return user;
    }

    /** A finger stroke across the view. */
    public static void stroke(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 60, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 40 + i * 20, 60 + i * 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 240, 160, 0));
    }

    /** Picks a row of the newest list or grid on the window, as a DialogPlus shows them. */
    public static void pick(Activity activity, int position) {
        AbsListView list = last(activity.getWindow().getDecorView(), AbsListView.class);
        list.performItemClick(null, position, position);
        idle();
    }

    /** The last view of the type in the tree, in drawing order. */
    public static <T extends View> T last(View root, Class<T> type) {
        T found = type.isInstance(root) ? type.cast(root) : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T inner = last(((ViewGroup) root).getChildAt(i), type);
                if (inner != null) found = inner;
            }
        }
        return found;
    }

    public static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) n++;
            }
        }
        return n;
    }

    /** A PNG of one colour, w by h. */
    public static File picture(File file, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
