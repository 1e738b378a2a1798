/*
 * Replacement of the backend SDK's file (see cn.bmob.v3.BmobObject): an upload copies the file
 * into the replacement's own store, and getUrl() then names that copy, which Glide loads.
 */
package cn.bmob.v3.datatype;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UploadFileListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BmobFile {
    private final File file;
    private String url;

    public BmobFile(File file) {
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public void upload(final UploadFileListener listener) {
        BmobException error = null;
        File dir = new File(Environment.getExternalStorageDirectory(), "bmob");
        File stored = new File(dir, System.nanoTime() + "_" + file.getName());
        dir.mkdirs();
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(stored)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            url = stored.getAbsolutePath();
        } catch (IOException e) {
            error = new BmobException(9015, e.getMessage());
        }
        final BmobException e = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.done(e);
            }
        });
    }

    /**
     * In this stub the block upload is the same local copy as upload(), and the listener gets only
     * done, never a progress callback as the SDK gives during an upload.
     */
    public void uploadblock(UploadFileListener listener) {
        upload(listener);
    }
}
