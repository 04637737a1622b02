/*
 * Shows one chat photo full screen with Fresco, taking the message from the "personalChatModel"
 * intent extra and loading its message text as the image URI. PhotoLoadListener writes imageLoaded
 * as the load succeeds or fails, and onBackPressed reads it. Only when the final image was set and
 * the sender id is not empty does leaving the screen subscribe a Completable built from
 * PhotoMessageRemover. Its subscription goes into the view model's disposables.
 */
package com.evdera.games.xuserprofile.SingleViewPhotoViewer

import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.AutoRotateDrawable
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.wellabex.abouttodie.R
import app.chat.firebase.PhotoMessageRemover
import app.chat.model.PersonalMessage
import app.photo.viewer.EmptyAction
import app.photo.viewer.PhotoCloseClickListener
import app.photo.viewer.PhotoErrorConsumer
import app.photo.viewer.PhotoViewModel
import app.util.CollectionUtils
import io.reactivex.Completable

class SingleViewPhotoViewer : AppCompatActivity() {
    lateinit var viewModel:PhotoViewModel
    lateinit var singleViewPhotoPreviewFresco : SimpleDraweeView
    lateinit var backButton : ImageView
    lateinit var clickedPersonalChatModel: PersonalMessage
    /**
     * Stays false until Fresco sets the final image and goes back to false on failure, so a photo
     * that never appeared never triggers the back-press work.
     */
    var imageLoaded = false


    override fun onBackPressed() {
        super.onBackPressed()


        // If onCreate failed to read the extra, this flag is still false, so the uninitialized
        // clickedPersonalChatModel is never read here.
        if (imageLoaded){
            // A null senderId becomes an empty string, and an empty id skips the send.
            var photoUser = clickedPersonalChatModel.senderId ?: ""
            if (photoUser != ""){
                // The Completable's subscription is added to the view model's disposables.
                CollectionUtils.addDisposable(viewModel.disposables, Completable.create(PhotoMessageRemover(viewModel.postRepository, clickedPersonalChatModel, photoUser)).subscribe(EmptyAction.INSTANCE, PhotoErrorConsumer.INSTANCE))
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_view_photo_viewer)
        viewModel = ViewModelProviders.of(this).get(PhotoViewModel::class.java)

        backButton = findViewById(R.id.backButton)
        singleViewPhotoPreviewFresco = findViewById(R.id.singleViewPhotoPreviewFresco)

        backButton.setOnClickListener(PhotoCloseClickListener(this))

       // A missing extra or one of another type fails the cast. The toast, finish and return then
       // skip the image setup below.
       try {
           clickedPersonalChatModel = intent.getSerializableExtra("personalChatModel") as PersonalMessage
       }catch (e : Exception){
           Toast.makeText(this, "Unable to open the image", Toast.LENGTH_SHORT).show()
           finish()
           return
       }


        val hierarchy : GenericDraweeHierarchy = singleViewPhotoPreviewFresco.hierarchy
        val drawable = ContextCompat.getDrawable(applicationContext, R.drawable.loading_for_fresco)
        // Spins the loading drawable as the placeholder, one full turn per 700 ms, until the photo
        // arrives.
        val autoRotateDrawable = AutoRotateDrawable(drawable, 700)
        hierarchy.setPlaceholderImage(autoRotateDrawable, ScalingUtils.ScaleType.CENTER_INSIDE)



        // Progressive rendering and local thumbnail previews are off, so no partial or preview
        // image is shown before the final one.
        val imageRequest =
            ImageRequestBuilder.newBuilderWithSource(Uri.parse(clickedPersonalChatModel.message)).setProgressiveRenderingEnabled(
                false).setLocalThumbnailPreviewsEnabled(false).build()
        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(imageRequest)
            .setControllerListener(PhotoLoadListener())
            .setOldController(singleViewPhotoPreviewFresco.controller)
            .build()
        singleViewPhotoPreviewFresco.controller = controller


        
    }



    /**
     * Inner, so the callbacks can write the enclosing activity's imageLoaded flag.
     */
    inner class PhotoLoadListener : BaseControllerListener<ImageInfo?>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            imageLoaded = true
        }

        override fun onFailure(id: String?, throwable: Throwable?) {
            imageLoaded = false
        }
    }
}
