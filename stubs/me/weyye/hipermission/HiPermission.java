/*
 * Replacement for the permission dialog library, which is not served: each permission already
 * granted gives onGuarantee; the others are asked of the user through PermissionActivity, each
 * denied one giving onDeny; onFinish once all are granted, onClose when the user ends with some
 * denied.
 */
package me.weyye.hipermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {
    private final Context context;
    private List<PermissionItem> items = new ArrayList<>();

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission permissions(List<PermissionItem> items) {
        this.items = items;
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        ArrayList<String> asked = new ArrayList<>();
        ArrayList<Integer> positions = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            String permission = items.get(i).permission;
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(permission, i);
            } else {
                asked.add(permission);
                positions.add(i);
            }
        }
        if (asked.isEmpty()) {
            callback.onFinish();
            return;
        }
        PermissionActivity.callback = callback;
        context.startActivity(new Intent(context, PermissionActivity.class)
                .putStringArrayListExtra(PermissionActivity.PERMISSIONS, asked)
                .putIntegerArrayListExtra(PermissionActivity.POSITIONS, positions)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
