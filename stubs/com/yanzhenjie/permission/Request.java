/* Replacement of the permission helper's request (see AndPermission). */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class Request {
    private final Activity activity;
    private int requestCode;
    private String[] permissions;

    Request(Activity activity) {
        this.activity = activity;
    }

    public Request requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Request permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** The answer reaches the activity's onRequestPermissionsResult. */
    public void send() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
