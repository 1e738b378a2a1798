/*
 * Replacement of the permission helper's settings dialog (see AndPermission): its button opens
 * this app's page in the system settings, for the request code given.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingDialog {
    private final Activity activity;
    private final int requestCode;
    private final AlertDialog.Builder builder;

    /**
     * Nothing is preset. Only the title, message and button set here are shown, with no cancel
     * button, whereas the library's default dialog comes with its own texts and both buttons.
     */
    SettingDialog(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
        builder = new AlertDialog.Builder(activity);
    }

    public SettingDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public SettingDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public SettingDialog setPositiveButton(String text) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)), requestCode);
            }
        });
        return this;
    }

    public void show() {
        builder.show();
    }
}
