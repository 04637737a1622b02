/*
 * Lets the user preview a picked image, add a title, description and location, and share it as a
 * post. onCreate reads the image URI from an intent extra and sizes the preview from it. It also
 * hands this activity to the click listeners for back, country and share. Two LiveData observers
 * drive the rest. An upload result with photo URLs leads to createPost, and the post result either
 * closes the screen or reports a failure.
 */
package com.valnetro.nava.xnewpost

import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.chat.model.PostModel
import app.comments.AppDialogManager
import app.comments.ImageResizer
import app.comments.SessionPrefs
import app.media.SharedState
import app.newpost.FinishClickListener
import app.newpost.LocationClickListener
import app.newpost.NewPostViewModel
import app.newpost.UploadPhotoClickListener
import app.scaleeffect.ScaleTouchEffect
import com.facebook.drawee.view.SimpleDraweeView
import com.wellabex.abouttodie.R

class NewPost : AppCompatActivity() {

	lateinit var viewModel: NewPostViewModel
	lateinit var sharedPrefHelper: SessionPrefs
	lateinit var profilePictureHelper: ImageResizer
	lateinit var dialogHelper: AppDialogManager
	/**
	 * Defaults to PORTRAIT and is stored as the post's photoAspectRatio through toString.
	 */
	var orientation: ImageResizer.ImageShape = ImageResizer.ImageShape.PORTRAIT
	lateinit var imageUri: String

	lateinit var postPreviewImage: SimpleDraweeView
	lateinit var shareButton: CardView
	lateinit var backImage: ImageView
	lateinit var titleField: EditText
	lateinit var descriptionField: EditText
	lateinit var placeNameField: EditText
	lateinit var countryField: TextView
	/**
	 * This field is assigned the same TextView as countryField, so both names reach one view.
	 */
	lateinit var field_Location_Country: TextView
	lateinit var countryFrame: LinearLayout

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_new_post)
		viewModel = ViewModelProviders.of(this).get(NewPostViewModel::class.java)
		profilePictureHelper = ImageResizer(applicationContext)
		dialogHelper = AppDialogManager(this)
		sharedPrefHelper = SessionPrefs(applicationContext)

		dialogHelper.showNoInternetDialog(lifecycle)

		postPreviewImage = findViewById(R.id.postPreviewFresco)
		shareButton = findViewById(R.id.shareButton)
		backImage = findViewById(R.id.backImage)
		titleField = findViewById(R.id.field_Title)
		descriptionField = findViewById(R.id.field_Description)
		placeNameField = findViewById(R.id.field_Location_PlaceName)
		countryField = findViewById(R.id.field_Location_Country)
		field_Location_Country = countryField
		countryFrame = findViewById(R.id.countryFrame)

		backImage.setOnClickListener(FinishClickListener(this))
		countryFrame.setOnClickListener(LocationClickListener(this))
		ScaleTouchEffect.attach(shareButton).apply {
			animDuration = 100L
		}.setOnClickListener(UploadPhotoClickListener(this))

		try {
			// A missing extra gives null, which !! turns into an exception that is caught below.
			// The activity then finishes and returns before any observer is registered.
			imageUri = intent.getStringExtra("uriOfTheImageToBePosted")!!
		} catch (e: Exception) {
			Toast.makeText(applicationContext, "Unable to process the image", Toast.LENGTH_SHORT).show()
			finish()
			return
		}

		// size the preview to the aspect ratio of the picked image
		val uri = Uri.parse(imageUri)
		// The returned width and height overwrite the preview's existing layout params, and
		// requestLayout applies them.
		val size = profilePictureHelper
			.getThumbnailSize(this, uri)

		postPreviewImage.layoutParams.width = size.width
		postPreviewImage.layoutParams.height = size.height
		postPreviewImage.requestLayout()

		postPreviewImage.setImageURI(imageUri)

		// The upload result is a map in which isFailed must be a Boolean. On success, postPhotoURL
		// and postThumbnailURL must be strings. A missing key or any other type lands in the
		// catch, which finishes the activity.
		viewModel.uploadResultLiveData
			.observe(this, Observer { uploadJSON ->
				dialogHelper
					.hideLoadingDialog()

				try {
					if (!(uploadJSON["isFailed"] as Boolean)) {

						val postUrl = uploadJSON["postPhotoURL"] as String
						val thumbnailUrl = uploadJSON["postThumbnailURL"] as String

						val post = PostModel()
						post.postId = viewModel
							.customPostID
						post.photoURL = postUrl
						post.photoThumbnailURL = thumbnailUrl
						post.photoAspectRatio = orientation.toString()
						post.title = titleField.text.toString()
						post.description = descriptionField.text.toString()
						// Place and country are trimmed, while title and description are kept as
						// typed.
						post.locationPlace = placeNameField.text.toString().trim()
						post.locationCountry = countryField.text.toString().trim()
						// If a session getter returns null, toString stores the text "null".
						post.postedByUsername = sharedPrefHelper
							.getUserName()
							.toString()
						post.postedByUserID = sharedPrefHelper
							.getUserId()
							.toString()
						post.postedByDisplayName = sharedPrefHelper
							.getDisplayName()
							.toString()
						post.postedByProfileThumbnail = sharedPrefHelper
							.getTPPDU()
							.toString()
						post.postedOnDate = System.currentTimeMillis()

						// The loading dialog hidden at the top of this observer is shown again for
						// the post-creation step. The newPostLiveData observer then dismisses it.
						viewModel
							.createPost(post)
						dialogHelper
							.showLoadingDialog()
					} else {
						Toast.makeText(applicationContext, "Upload Failed. Please try again", Toast.LENGTH_SHORT).show()
					}
				} catch (e: Exception) {
					Toast.makeText(applicationContext, "Upload Failed. Please try again", Toast.LENGTH_SHORT).show()
					finish()
				}
			})

		viewModel.newPostLiveData
			.observe(this, Observer {
				// When the value is true, SharedState.enabled is set and the activity closes. When
				// it is false, the screen stays open so the user can retry.
				if (it) {
					dialogHelper
						.dismissLoadingDialog()
					Toast.makeText(applicationContext, "Post Successfully Shared", Toast.LENGTH_SHORT).show()
					SharedState.enabled = true
					finish()
				} else {
					dialogHelper
						.dismissLoadingDialog()
					Toast.makeText(applicationContext, "Failed to post, Try again", Toast.LENGTH_SHORT).show()
				}
			})
	}

	companion object {
		/**
		 * These static accessors expose the lateinit fields. Calling them before onCreate assigns
		 * the fields throws UninitializedPropertyAccessException.
		 */
		@JvmStatic fun getDialogHelper(newPost: NewPost) = newPost.dialogHelper
		@JvmStatic fun getViewModel(newPost: NewPost) = newPost.viewModel
	}

	/**
	 * super.onBackPressed is not called, so back closes the screen only when the discard dialog
	 * reports true.
	 */
	override fun onBackPressed() {
		dialogHelper
			.showConfirmDiscard {
				if (it) {
					finish()
				}
			}
	}
}
