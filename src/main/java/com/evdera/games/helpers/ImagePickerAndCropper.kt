/*
 * Picks an image from the gallery or a camera and passes it through ImageCropper, then finishes
 * with the URI of the cropped file. onCreate copies the "forProfilePicture" and "cameraMode"
 * extras into companion fields, then starts the camera, the gallery, or first a storage-permission
 * request. Gallery and camera results both start ImageCropper through cropLauncher. A RESULT_OK
 * from the cropper is passed on as "croppedImage", while a cancel reopens the same source so the
 * user can pick again. The three launchers are registered as fields, so they exist before the
 * activity starts.
 */
package com.evdera.games.helpers

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.renvotro.renvotroCamera.internal.CameraLauncher
import com.renvotro.renvotroCamera.internal.MediaResult
import java.io.File

class ImagePickerAndCropper : AppCompatActivity() {

    /**
     * These are shared by every instance of this activity rather than kept per instance; onCreate
     * overwrites both from each new intent, and the callbacks read them later.
     */
    companion object {
        var forProfilePicture: Boolean = true
        var cameraMode: Boolean = false
    }

    /**
     * Refers to cropLauncher, which is initialized further down but is only used once a result
     * arrives.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        object : ActivityResultCallback<Uri?> {
            override fun onActivityResult(uri: Uri?) {
                if (uri != null) {
                    //launch image cropper activity
                    val intent = Intent(
                        this@ImagePickerAndCropper,
                        ImageCropper::class.java
                    )
                    // The URI is passed as a string because ImageCropper reads it with
                    // getStringExtra and Uri.parse.
                    intent.putExtra("ImageParcel", uri.toString())
                    intent.putExtra("forProfilePicture", forProfilePicture)
                    cropLauncher.launch(intent, null)
                } else {
                    // A null URI, such as when the picker is dismissed, ends this activity with
                    // RESULT_FIRST_USER and an empty intent rather than a cancel.
                    val intent =
                        Intent()
                    setResult(RESULT_FIRST_USER, intent)
                    finish()
                }
            }
        }
    )

    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        object : ActivityResultCallback<ActivityResult> {
            override fun onActivityResult(result: ActivityResult) {
                when (result.resultCode) {
                    RESULT_OK -> {
                        // The cast throws if the cropper returns RESULT_OK without this extra.
                        val croppedImageUriString =
                            result.data?.getStringExtra("croppedImage") as String
                        val intent =
                            Intent()
                        intent.putExtra(
                            "croppedImage",
                            croppedImageUriString
                        )
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                    // ImageCropper's close button, a back press or a missing source all leave
                    // RESULT_CANCELED, and the user is sent back to the same source. Any other
                    // result code is ignored and this activity stays open.
                    RESULT_CANCELED -> {
                        if (cameraMode) {
                            launchCamera()
                        } else {
                            openGallery()
                        }
                    }
                }
            }
        }
    )

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        object : ActivityResultCallback<Boolean> {
            override fun onActivityResult(isGranted: Boolean) {
                // A grant goes straight to the gallery, while a denial ends this activity without
                // setting a result.
                if (isGranted) {
                    openGallery()
                } else {
                    Toast.makeText(
                        applicationContext,
                        "Please grant the storage permission to upload profile picture",
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }
            }
        }
    )

    /**
     * Failures are logged, and the activity then finishes with no result set.
     */
    fun launchCamera() {
        try {
            // create the shared camera instance on first use
            if (CameraLauncher.instance == null) {
                // The instance is kept in CameraLauncher and reused, so the three settings below
                // are applied again on every launch.
                CameraLauncher.instance = CameraLauncher()
            }
            val camera = CameraLauncher.instance
            camera.showPicker = true
            camera.mediaAction = 101
            camera.enableCrop = false
            camera.launch(this)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    fun openGallery() {

        try {
            galleryLauncher.launch("image/*", null)
        } catch (e: Exception) {
            Toast.makeText(
                applicationContext,
                "Please install a file browser app first",
                Toast.LENGTH_SHORT
            ).show()
            e.printStackTrace()
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 956 is treated as the camera's, and its result is processed only when it is
        // OK and carries data.
        if (resultCode == RESULT_OK &&
            requestCode == 956 && data != null
        ) {
            //image path returned from the camera
            try {

                // An extra that is not a MediaResult is ignored, and the activity stays open.
                if (data.getSerializableExtra("media") is MediaResult) {
                    val mediaResult =
                        data.getSerializableExtra("media") as MediaResult
                    Log.e("File", "" + mediaResult.filePath)
                    Log.e("Type", "" + mediaResult.type)

                    // The camera returns a file path, which is turned into a file URI so
                    // ImageCropper can parse it like a gallery URI.
                    val resultUri: Uri = Uri.fromFile(File(mediaResult.filePath))

                    if (resultUri != null) {
                        //launch image cropper activity
                        val intent = Intent(
                            this@ImagePickerAndCropper,
                            ImageCropper::class.java
                        )
                        intent.putExtra("ImageParcel", resultUri.toString())
                        intent.putExtra("forProfilePicture", forProfilePicture)
                        cropLauncher.launch(intent, null)
                    } else {
                        val intent =
                            Intent()
                        setResult(RESULT_FIRST_USER, intent)
                        finish()
                    }
                }
            } catch (e: Exception) {
                // On failure only a toast is shown, and the activity is not finished.
                Toast.makeText(
                    this,
                    "Can not process image. Please pick an image from gallery",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (resultCode == RESULT_CANCELED &&
            requestCode == 956 && data == null
        ) {
            // A camera cancel with no data closes this activity without setting a result.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            forProfilePicture = intent.getBooleanExtra("forProfilePicture", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            cameraMode = intent.getBooleanExtra("cameraMode", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // On a recreate the picker opened before is still open, and its result still comes back.
        if (savedInstanceState != null) return

        // Camera mode skips the storage-permission path entirely.
        if (cameraMode) {
            launchCamera()
        } else {
            // From API 30 (Android 11) the gallery opens without asking. Below that,
            // READ_EXTERNAL_STORAGE must already be granted, or it is requested through
            // permissionLauncher, which opens the gallery on a grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
                (ContextCompat.checkSelfPermission(
                    this,
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
                        == PackageManager.PERMISSION_GRANTED)
            ) {
                openGallery()
            } else {
                permissionLauncher.launch(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    null
                )
            }
        }
    }
}
