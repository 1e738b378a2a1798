/*
 * Finds the activity that answers a launcher intent for this app's own package, builds it through
 * its whole start-up lifecycle, then lets a second of simulated main-thread time pass before
 * capturing its window. The class-level qualifiers and native graphics mode fix the screen the
 * capture shows: 360 by 640 dp at xhdpi's factor of 2, so 720 by 1280 pixels.
 */
package com.seldano.led;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Not a test: the host's part of starting the app. Starts the manifest's launcher activity under
 * Robolectric and writes the screen to target/start.png (or -Dstart.png=PATH).
 *   mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match, so if the manifest gives this package no launcher activity
        // this throws IndexOutOfBoundsException instead of failing an assertion.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        // Robolectric's main looper is paused, so only work posted with a delay of up to one
        // second has run when the decor is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException for a zero width or height, which is what
        // happens if setup left the decor unlaid.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // Nothing here creates the parent folder, so a path inside a missing folder makes
        // FileOutputStream throw FileNotFoundException.
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (OutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("started " + type.getName() + "; screen written to " + png.getAbsolutePath());
    }
}
