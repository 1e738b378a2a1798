package com.seldano.led.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AppUtils {

    /**
     * Writes the bitmap as a new PNG file in the jianbihua folder of the external storage and
     * returns its absolute path, or null when it can't be written.
     */
    public static String saveToSdcard(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), "jianbihua");
        if (bitmap == null || !dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + ".png");
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, System.currentTimeMillis() + "_" + i + ".png");
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
