package com.renvotro.renvotroCamera.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;

import com.renvotro.renvotroCamera.internal.ui.camera.Camera1Activity;
import com.renvotro.renvotroCamera.internal.ui.camera2.Camera2Activity;

/** @noinspection ALL*/
public class CameraLauncher {
    public static CameraLauncher instance;
    public int mediaAction;
    public boolean showPicker;
    public boolean enableCrop;

    /**
     * Defaults: picker shown, crop off, media action 102 passed through unchanged.
     */
    public CameraLauncher() {
        mediaAction = 102;
        showPicker = true;
        enableCrop = false;
    }

    public void launch(Activity activity) {

        // Checks if user's device has a camera
        boolean hasCamera = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)
                || activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);

        // With neither a back nor a front camera feature, nothing is launched and no result
        // arrives.
        if (hasCamera) {
            // Are we using the LEGACY camera api?
            boolean useLegacy = true;

            // The camera2 activity is only used when every camera can be queried and none of them
            // reports the LEGACY hardware level; any failure falls back to the legacy activity.
            try {
                final CameraManager cm = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
                // Go through the cameras of the device
                final String[] ids = cm.getCameraIdList();
                if (ids.length == 0) {
                    // An empty camera list counts as failure and selects the legacy activity.
                    throw new Throwable();
                }
                for (final String id : ids) {
                    if (id == null || id.trim().isEmpty()) {
                        throw new Throwable();
                    }

                    final CameraCharacteristics c = cm.getCameraCharacteristics(id);
                    final Integer level = c.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                    // A null hardware level throws on unboxing, which also falls back to legacy.
                    if (level == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                        throw new Throwable();
                    }
                }
                // Reached only when every camera reported a non-legacy level.
                useLegacy = false;
            } catch (Throwable e) {/* ignore */}
            final Intent cameraIntent = new Intent(activity, useLegacy ? Camera1Activity.class : Camera2Activity.class);

            cameraIntent.putExtra("com.renvotro.renvotroCamera.show_picker", showPicker);
            cameraIntent.putExtra("com.renvotro.renvotroCamera.media_action", mediaAction);
            cameraIntent.putExtra("com.renvotro.renvotroCamera.enable_crop", enableCrop);
            cameraIntent.putExtra("com.renvotro.renvotroCamera.auto_record", false);
            // The result comes back to this activity's onActivityResult with request code 956.
            activity.startActivityForResult(cameraIntent, 956);
        }
    }
}
