/* Replacement of the permission dialog library's asking screen (see HiPermission). */
package me.weyye.hipermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

/**
 * Asks the system for all listed permissions in one request, with no dialog of its own, unlike the
 * library's explanatory permission dialog, then reports each result to the shared callback and
 * closes.
 */
public class PermissionActivity extends Activity {
    static final String PERMISSIONS = "permissions";
    static final String POSITIONS = "positions";
    static PermissionCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(PERMISSIONS);
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<Integer> positions = getIntent().getIntegerArrayListExtra(POSITIONS);
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(permissions[i], positions.get(i));
            } else {
                allGranted = false;
                callback.onDeny(permissions[i], positions.get(i));
            }
        }
        if (allGranted) {
            callback.onFinish();
        } else {
            callback.onClose();
        }
        finish();
    }
}
