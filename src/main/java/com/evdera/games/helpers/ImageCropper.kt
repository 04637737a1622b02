/*
 * Lets the user crop, rotate and reframe one image given as a URI string extra, then returns the
 * URI of the result file to the caller. onCreate reads the extras, gives the CropView its source
 * and aspect, and wires the buttons. The crop button writes the cropped bitmap to a cache temp
 * file, rotates it by the view's current rotation, rewrites the file and finishes with RESULT_OK
 * and a "croppedImage" extra. ButtonClickListener handles close, rotate and the aspect-ratio
 * cycle, changing rotationCount, aspectRatio and cropView on the activity it holds. The CropView
 * always gets its source from of and its aspect from withAspect before initialize is called.
 */
package com.evdera.games.helpers

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.comments.AppDialogManager
import app.scaleeffect.ScaleEffectGroup
import app.scaleeffect.ScaleTouchEffect
import com.oginotihiro.cropview.CropUtil
import com.oginotihiro.cropview.CropView
import com.wellabex.abouttodie.R
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream

class ImageCropper : AppCompatActivity() {

    /**
     * Source image parsed from the "ImageParcel" extra; it stays null if parsing fails, which
     * makes onCreate finish at once.
     */
    private var imageUri: Uri? = null

    private lateinit var cropView: CropView

    private lateinit var closeButton: ImageView

    private lateinit var cropButton: FrameLayout

    private lateinit var aspectRatioButton: ImageView

    private lateinit var rotateButton: ImageView

    private var dialogHelper: AppDialogManager? = null

    /**
     * Counts the quarter turns applied by the rotate button and stays in 0..3, because the fourth
     * tap resets both this count and the view rotation to 0.
     */
    private var rotationCount = 0

    //if(this will be used for profile picture set)
    // 1- cropper will be square
    // 2- aspect ratio button will be hidden
    private var isForProfilePicture = true
    /**
     * The shape the aspect-ratio button last applied; it starts as PORTRAIT to match the 3:4 frame
     * used when the image is not for a profile picture.
     */
    private var aspectRatio = AspectRatio.PORTRAIT

    enum class AspectRatio {
        SQUARE, LANDSCAPE, PORTRAIT
    }

    fun setAspectRatio(ratio: AspectRatio) {
        this.aspectRatio = ratio
    }


    /**
     * Views must be bound before the extras branch below touches aspectRatioButton and cropView,
     * so the order of these steps matters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_cropper)
        dialogHelper = AppDialogManager(this)

        cropView = findViewById(R.id.cropView)
        closeButton = findViewById(R.id.closeButton)
        cropButton = findViewById(R.id.cropButton)
        aspectRatioButton = findViewById(R.id.aspectRationButton)
        rotateButton = findViewById(R.id.rotateButton)


        // If Uri.parse throws, the profile-flag line is skipped too, so isForProfilePicture keeps
        // its default of true.
        try {
            imageUri = Uri.parse(intent.getStringExtra("ImageParcel"))
            isForProfilePicture = intent.getBooleanExtra("forProfilePicture", true)
        } catch (e: Exception) {
            //nothing
        }

        if (imageUri != null) {

            //set crop view properties

            if (isForProfilePicture) {
                //hide aspect ration button

                aspectRatioButton.visibility = View.GONE
                // Profile pictures get a fixed 1:1 frame, and the button that could change it is
                // hidden.
                cropView.of(imageUri)
                cropView.withAspect(1, 1)
                cropView.withAspect(1, 1)

            } else {
                // Other images start at 3:4 with the cycle button shown, and aspectRatio already
                // holds PORTRAIT to match.
                aspectRatioButton.visibility = View.VISIBLE
                cropView.of(imageUri)
                cropView.withAspect(3, 4)

            }


            // Called only after of and withAspect, the same order the aspect-ratio cycle
            // uses.
            cropView.initialize(applicationContext)
        } else {
            // With no usable URI the activity closes without setting a result, so the caller sees
            // RESULT_CANCELED.
            finish()
        }


        // Mode 0 only finishes the activity, which leaves the default RESULT_CANCELED as the
        // result.
        closeButton.setOnClickListener(ButtonClickListener(0, this@ImageCropper))

        ScaleTouchEffect.attach(cropButton).setOnClickListener {

            try {
                // A missing dialog helper is turned into an exception so that the outer catch
                // below handles it.
                if (dialogHelper != null) {

                    dialogHelper!!.showCommentPostingProgress("Cropping")
                    // The crop work runs on the main thread 1000 ms after the progress dialog is
                    // requested.
                    Handler(mainLooper).postDelayed({
                        try {
                        val bitmap = cropView.output

                        var os: OutputStream? = null
                        val imageUri: Uri

                        // create temp file that will hold byte array
                        val tmpFile: File =
                            File.createTempFile("croppedImage", ".jpg", applicationContext?.cacheDir)

                        // Each crop gets a new, uniquely named file in the app cache directory,
                        // and this file URI is what the activity returns.
                        imageUri = Uri.fromFile(tmpFile)
                        try {
                            os =
                                applicationContext.contentResolver.openOutputStream(imageUri)
                            if (os != null) {
                                // The crop is written unrotated here; rotation is applied
                                // afterwards to a fresh decode of this same file.
                                bitmap.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    100,
                                    os
                                )
                            }
                        } catch (e: FileNotFoundException) {
                        } finally {
                            CropUtil.closeSilently(os)
                        }


                        // This is the view rotation in degrees that the rotate button sets: 0, 90,
                        // 180 or 270. At 90, a 300x400 crop comes out as 400x300.
                        val rotationAngle = cropView.getRotation()

                        val bmp = MediaStore.Images.Media.getBitmap(
                            contentResolver,
                            imageUri
                        )

                        val matrix =
                            Matrix()
                        matrix.postRotate(rotationAngle)
                        // Setting the filter flag to true smooths the pixels as the matrix
                        // transforms them.
                        val rotatedBitmap: Bitmap = Bitmap.createBitmap(
                            bmp,
                            0,
                            0,
                            bmp.width,
                            bmp.height,
                            matrix,
                            true
                        )

                        // Overwrites the same temp file with the rotated image in PNG form, so the
                        // returned URI points at the final result.
                        try {
                            val stream =
                                contentResolver.openOutputStream(imageUri)
                            rotatedBitmap.compress(
                                Bitmap.CompressFormat.PNG,
                                100,
                                stream
                            )
                            stream?.flush()
                            stream?.close()
                        } catch (e: IOException) {
                        }


                        // On success the dialog is dismissed and the temp file URI is returned
                        // under "croppedImage", which ImagePickerAndCropper passes on to its own
                        // caller.
                        dialogHelper!!.dismissCommentProgress()
                        val intent =
                            Intent()
                        intent.putExtra("croppedImage", imageUri.toString())
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                        } catch (e: Exception) {
                            // A failed crop closes the dialog and keeps the screen open to retry.
                            dialogHelper!!.dismissCommentProgress()
                            Toast.makeText(this, "Unable to crop the image", Toast.LENGTH_SHORT).show()
                        }
                    }, 1000)


                } else {
                    throw NullPointerException()
                }
            } catch (e: Exception) {
                // Reached when the dialog helper is null or posting fails; the activity still
                // finishes with RESULT_OK and passes the original source URI as "croppedImage".
                Toast.makeText(this, "Unable to crop the image", Toast.LENGTH_SHORT).show()
                val intent =
                    Intent()
                intent.putExtra("croppedImage", imageUri.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        // The rotate and aspect-ratio buttons share one listener, which tells them apart by view
        // id.
        ScaleEffectGroup(rotateButton, aspectRatioButton).setOnClickListener(
            ButtonClickListener(
                1,
                this@ImageCropper
            )
        )
    }

    /**
     * Click handler keyed by mode: 0 closes the host, 1 dispatches on the clicked view's id, and
     * any other mode throws. The host must be an ImageCropper, because each branch casts it.
     */
    private class ButtonClickListener(val mode: Int, val host: Any) : View.OnClickListener {

        override fun onClick(v: View) {
            when (mode) {
                0 -> {
                    // for close button
                    (host as ImageCropper).finish()
                }
                1 -> {
                    // for rotate and aspect ratio buttons
                    when (v.id) {
                        R.id.rotateButton -> {
                            (host as ImageCropper).apply {
                                // This rotates the whole CropView on screen, and the crop handler
                                // later reads the same value to rotate the saved bitmap.
                                val currentRotation = cropView.rotation
                                cropView.rotation = currentRotation + 90F
                                rotationCount++

                                if (rotationCount == 4) {
                                    rotationCount = 0
                                    cropView.rotation = 0F
                                }

                            }

                        }
                        R.id.aspectRationButton -> {
                            (host as ImageCropper).apply {


                                // Cycles from PORTRAIT 3:4 to LANDSCAPE 4:3 to SQUARE 1:1 and back
                                // again; each branch applies the next shape and then stores it. A
                                // first tap from the default PORTRAIT, for example, applies 4:3
                                // and records LANDSCAPE.
                                when (aspectRatio) {
                                    AspectRatio.SQUARE -> {
                                        cropView.apply {
                                            of(imageUri)
                                            withAspect(3, 4)
                                            initialize(applicationContext)
                                        }
                                        setAspectRatio(AspectRatio.PORTRAIT)
                                    }
                                    AspectRatio.LANDSCAPE -> {
                                        cropView.apply {
                                            of(imageUri)
                                            withAspect(1, 1)
                                            initialize(applicationContext)
                                        }
                                        setAspectRatio(AspectRatio.SQUARE)
                                    }
                                    AspectRatio.PORTRAIT -> {
                                        cropView.apply {
                                            of(imageUri)
                                            withAspect(4, 3)
                                            initialize(applicationContext)
                                        }
                                        setAspectRatio(AspectRatio.LANDSCAPE)
                                    }
                                }
                            }

                        }
                    }
                }
                else -> throw NullPointerException()
            }

        }

    }

}
