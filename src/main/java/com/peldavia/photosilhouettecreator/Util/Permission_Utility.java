package com.peldavia.photosilhouettecreator.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks the permissions that saving needs. The order of PERMISSIONS is the order of the results
 * SaveActivity reads for request 123.
 */
public class Permission_Utility {
    public static final int REQUEST_CODE = 123;

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * True when all three are granted. Otherwise, with ask true, requests them with code 123; with
     * ask false (after a refusal) asks no more and tells the user that saving needs them.
     */
    public static boolean checkPermission(Context context, Activity activity, boolean ask) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (ask) {
                    // Asks for all three, including any already granted, so the results come back
                    // in PERMISSIONS' order.
                    ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
                } else {
                    Toast.makeText(context, "Saving needs the storage and camera permissions.", Toast.LENGTH_SHORT).show();
                }
                // Returns at the first missing permission, and the rest are not checked.
                return false;
            }
        }
        return true;
    }
}
