// Stand-in for the camera module's legacy camera screen (a device camera can't be had here): it "takes" a plain
// grey photo, written as a JPEG into the cache dir, and returns it as the module does: RESULT_OK with the
// com.renvotro.renvotroCamera.internal.MediaResult (media action of the launch, file path) in the "media" extra.
package com.renvotro.renvotroCamera.internal.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.renvotro.renvotroCamera.internal.MediaResult;

public class Camera1Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mediaAction = getIntent().getIntExtra("com.renvotro.renvotroCamera.media_action", 101);
        try {
            File photo = File.createTempFile("camera", ".jpg", getCacheDir());
            Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra("media", new MediaResult(mediaAction, photo.getAbsolutePath())));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
