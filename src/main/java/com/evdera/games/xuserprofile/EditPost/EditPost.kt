/*
 * Lets the user edit an existing post passed in the intent: onCreate loads the post, fills the
 * title, description, place and country fields, and sizes the preview image to the post's aspect
 * ratio. The text watchers and the close, location and save listeners all receive the activity
 * itself, so they reach its fields, the hidden update button, the dialog manager and the
 * hasUnsavedChanges flag through its public members. The save outcome arrives through the view
 * model's saveResult. On success it sets a shared flag, returns the post to the caller with
 * RESULT_OK and closes the screen.
 */
package com.evdera.games.xuserprofile.EditPost

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.comments.AppDialogManager
import app.media.SharedState
import com.evdera.games.posts.editpost.CountryTextWatcher
import com.evdera.games.posts.editpost.DescriptionTextWatcher
import app.editpost.EditPostCloseListener
import app.editpost.EditPostLocationListener
import app.editpost.EditPostViewModel
import com.evdera.games.posts.editpost.PlaceNameTextWatcher
import app.editpost.SaveClickListener
import com.evdera.games.posts.editpost.TitleTextWatcher
import app.chat.model.PostModel
import com.facebook.drawee.view.SimpleDraweeView
import com.wellabex.abouttodie.R
import app.scaleeffect.ScaleTouchEffect

class EditPost : AppCompatActivity() {

    lateinit var viewModel: EditPostViewModel
    lateinit var clickedPostModel: PostModel

    companion object{
        /**
         * Reads the instance's clickedPostModel and throws if onCreate never assigned it, for
         * example after a failed intent read.
         */
        fun getClickedPost(editPost : EditPost):PostModel{return editPost.clickedPostModel}
    }

    override fun onBackPressed() {
        //only show the dialog when something has changed
        //else just go ahead with the default onBackPressed
        if (hasUnsavedChanges) {
            // With unsaved changes, the screen closes only after the user confirms, and declining
            // leaves it open.
            dialogHelper.showConfirmDiscard { okPressed ->
                if (okPressed) {
                    finish()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    fun getDialogHelper(): AppDialogManager {
        return dialogHelper
    }

    fun getUpdatePostButton(): CardView {
        return updatePostButton
    }

    private lateinit var backButton: ImageView
    private lateinit var previewImage: SimpleDraweeView
    lateinit var titleField: EditText
    lateinit var descriptionField: EditText
    lateinit var placeNameField: EditText
    lateinit var countryField: TextView
    lateinit var field_Location_Country: TextView
    private lateinit var countryFrame : LinearLayout

    /**
     * Starts false, so back closes directly until other code holding this activity sets it.
     */
    @JvmField
    var hasUnsavedChanges = false

    private lateinit var updatePostButton: CardView

    private lateinit var dialogHelper: AppDialogManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_post)

        viewModel = ViewModelProviders.of(this).get(EditPostViewModel::class.java)

        dialogHelper = AppDialogManager(this)


        //enable the lifecycle check
        dialogHelper.observeLifecycle(lifecycle)


        //initialize all the ui fields
        backButton = findViewById(R.id.backImage)
        previewImage = findViewById(R.id.postPreviewFresco)
        titleField = findViewById(R.id.field_Title)
        descriptionField = findViewById(R.id.field_Description)
        placeNameField = findViewById(R.id.field_Location_PlaceName)
        countryField = findViewById(R.id.field_Location_Country)
        // A second reference to the same country TextView, so callers may use either name.
        field_Location_Country = countryField
        countryFrame=findViewById(R.id.countryFrame)

        updatePostButton = findViewById(R.id.updateButton)
        // The save button starts hidden, and getUpdatePostButton lets outside code holding this
        // activity reach it.
        updatePostButton.visibility=View.GONE

        //setup listeners
        backButton.setOnClickListener(EditPostCloseListener(this))

        //country selection
        countryFrame.setOnClickListener(EditPostLocationListener(this))


        ScaleTouchEffect.attach(updatePostButton)
            .setOnClickListener(SaveClickListener(this))


        //get the clicked post model passed to this screen
        try {
            // A missing extra yields null, and the cast to non-null PostModel throws into the
            // catch. finish() there only schedules the close, so the rest of onCreate, including
            // the observer setup, still runs.
            clickedPostModel = intent.getSerializableExtra("ClickedPostData") as PostModel
            showPostDetails()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this.applicationContext, "Unable to edit the post", Toast.LENGTH_SHORT).show()
            finish()
        }



        //observe the update result
        viewModel.saveResult.observe(this, Observer { updatedSuccessfully ->
            if (updatedSuccessfully) {

                //hide the dialog
                dialogHelper.dismissCommentProgress()
                //on success, set the shared flag
                SharedState.enabled=true
                //also send back the model
                val intent = Intent()
                intent.putExtra("editedPostModel", getClickedPost(this))
                setResult(Activity.RESULT_OK, intent)

                finish()
            } else {
                // On a false result the screen stays open and only the toast appears.
                Toast.makeText(this, "Unable to update", Toast.LENGTH_SHORT).show()
            }
        })


    }

    fun showPostDetails(){
        previewImage.setImageURI(clickedPostModel.photoURL)

        // Picks the preview size in dp from the aspect ratio, width first, and any unknown or null
        // value falls back to the 130 by 130 square.
        val widthHeight= when(clickedPostModel.photoAspectRatio)
        {
            "PORTRAIT"->Pair(140f,160f)
            "LANDSCAPE"->Pair(160f,140f)
            "SQUARE"->Pair(130f,130f)
            else -> Pair(130f,130f)
        }

        // Convert dp to pixels
        val widthInPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            widthHeight.first,
            resources.displayMetrics
        ).toInt()

        // applyDimension multiplies dp by the screen density and toInt truncates, so a portrait
        // preview at density 1.5 becomes 210 by 240 px.
        val heightInPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            widthHeight.second,
            resources.displayMetrics
        ).toInt()

        // Set dynamic dimensions to the preview image
        val layoutParams = previewImage.layoutParams
        layoutParams.width = widthInPx
        layoutParams.height = heightInPx
        // The existing params object is changed in place, so requestLayout is needed for the new
        // size to take effect.
        previewImage.requestLayout()


        titleField.setText(clickedPostModel.title)
        descriptionField.setText(clickedPostModel.description)
        placeNameField.setText(clickedPostModel.locationPlace)
        countryField.setText(clickedPostModel.locationCountry)


        // The watchers are attached only after the fields are filled, so loading the post's own
        // text does not trigger them as if the user had typed.
        titleField.addTextChangedListener(TitleTextWatcher(this))
        descriptionField.addTextChangedListener(DescriptionTextWatcher(this))
        placeNameField.addTextChangedListener(PlaceNameTextWatcher(this))
        countryField.addTextChangedListener(CountryTextWatcher(this))
    }

}
