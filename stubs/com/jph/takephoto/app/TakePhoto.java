/*
 * Replacement of the photo picking library's picker (see TakePhotoActivity): the user picks a
 * picture from the gallery, which is cropped to the options' aspect around its centre and written
 * as a JPEG to the output file.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhoto {
    private static final int PICK_FROM_GALLERY = 1001;
    private final TakePhotoActivity activity;
    private Uri outUri;
    private CropOptions cropOptions;

    TakePhoto(TakePhotoActivity activity) {
        this.activity = activity;
    }

    public void onPickFromGalleryWithCrop(Uri outUri, CropOptions options) {
        this.outUri = outUri;
        this.cropOptions = options;
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
        activity.startActivityForResult(pick, PICK_FROM_GALLERY);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            activity.takeCancel();
            return;
        }
        TResult result = new TResult(new TImage(outUri.getPath()));
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
            Bitmap picked = BitmapFactory.decodeStream(in);
            if (picked == null) {
                activity.takeFail(result, "not a picture");
                return;
            }
            int w = picked.getWidth();
            int h = picked.getHeight();
            // No crop screen opens. The largest centred area of the requested aspect is cut here,
            // where the library lets the user move and size the crop.
            if (w * cropOptions.aspectY > h * cropOptions.aspectX) {
                w = h * cropOptions.aspectX / cropOptions.aspectY;
            } else {
                h = w * cropOptions.aspectY / cropOptions.aspectX;
            }
            Bitmap cropped = Bitmap.createBitmap(picked, (picked.getWidth() - w) / 2, (picked.getHeight() - h) / 2, w, h);
            try (OutputStream out = new FileOutputStream(outUri.getPath())) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            activity.takeSuccess(result);
        } catch (Exception e) {
            activity.takeFail(result, e.toString());
        }
    }
}
