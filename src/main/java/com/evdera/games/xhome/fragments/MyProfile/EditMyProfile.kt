/*
 * Runs the screen where the signed-in user edits their profile form and picture. onCreate starts a
 * fetch of the user through the view model, and the modifiedUser observer fills the form from the
 * result. uploadProfilePicture resizes the chosen image, uploads it, and posts the outcome to
 * userJson. The userJson observer stores the new picture URLs and calls updateUser, and the
 * updateResult observer closes the screen on success. myDetailModel and mySearchableUserModel are
 * lateinit and are assigned in the modifiedUser observer, so the upload and save paths need a
 * finished load first.
 */
package com.evdera.games.xhome.fragments.MyProfile

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProviders
import app.chat.firebase.PhotoUploadSource
import app.chat.model.UserRecord
import app.chat.model.UserProfile
import app.comments.AppDialogManager
import app.comments.ImageResizer
import app.comments.SessionPrefs
import app.myprofile.AboutMeWatcher
import app.myprofile.AgeWatcher
import app.myprofile.BioWatcher
import app.myprofile.CountryPickerClickListener
import app.myprofile.CountryWatcher
import app.myprofile.EditProfileViewModel
import app.myprofile.LastWordsWatcher
import app.myprofile.NameWatcher
import app.myprofile.PlaceNameWatcher
import app.myprofile.ProfileSaveClickListener
import app.media.SharedState
import app.scaleeffect.ScaleTouchEffect
import com.facebook.drawee.view.SimpleDraweeView
import com.wellabex.abouttodie.R
import io.reactivex.Single
import org.json.JSONObject
import listeners.ProfileEditClickListener

class EditMyProfile : AppCompatActivity() {
    lateinit var viewModel: EditProfileViewModel
    lateinit var dialogHelper: AppDialogManager

    fun getDialogManager() = dialogHelper
    lateinit var sharedPrefHelper: SessionPrefs
    lateinit var profilePictureHelper: ImageResizer
    lateinit var mySearchableUserModel: UserProfile
    lateinit var myDetailModel: UserRecord
    /**
     * Stays null until the crop launcher returns RESULT_OK with a parsable "croppedImage" extra.
     */
    var croppedImageUri: Uri? = null
    private val dialogs: AppDialogManager
        get() = dialogHelper
    private val sharedPrefs: SessionPrefs
        get() = sharedPrefHelper
    @JvmField
    var hasChanges = false
    private val requireDetailModel: UserRecord
        get() = myDetailModel
    /**
     * Assigned in a property initializer, so the launcher is registered during construction,
     * before the activity starts, as registerForActivityResult requires. Results other than
     * RESULT_OK are ignored.
     */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            try {
                // If the extra is missing, the cast of null to String throws, and the catch below
                // shows a toast instead of crashing.
                croppedImageUri = Uri.parse(result.data?.getStringExtra("croppedImage") as String)
                profilePicturePreviewFresco.setImageURI(croppedImageUri)
            } catch (e: Exception) {
                Toast.makeText(applicationContext, "Unable to crop image - " + e.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }
    override fun onBackPressed() {
        if (hasChanges) {
            // The callback gets the user's choice. Only true closes the screen; false leaves the
            // form open with its edits.
            dialogHelper.showConfirmDiscard {
                if (it) {
                    finish()
                }
            }
        } else {
            super.onBackPressed()
        }
    }
    lateinit var buttonBack: ImageView
    lateinit var emailText: TextView
    lateinit var profilePicturePreviewFresco: SimpleDraweeView
    lateinit var field_Name: EditText
    lateinit var field_Age: EditText
    lateinit var field_Bio: EditText
    lateinit var field_AboutMe: EditText
    lateinit var field_ChangeProfilePhoto: LinearLayout
    lateinit var field_LastWords: EditText
    lateinit var field_Location_PlaceName: EditText
    lateinit var field_Location_Country: TextView
    lateinit var locationCountryText: TextView
    lateinit var field_Countryframe: LinearLayout
    lateinit var saveButton: CardView
    val saveButtonView: CardView
        get() = saveButton
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_my_profile)
        // The view model is scoped to this activity, so it and its disposables outlive a
        // configuration change.
        viewModel = ViewModelProviders.of(this).get(EditProfileViewModel::class.java)
        dialogHelper = AppDialogManager(this)
        sharedPrefHelper = SessionPrefs(this)
        profilePictureHelper = ImageResizer(applicationContext)

        dialogHelper.bindLifecycle(lifecycle)

        buttonBack = findViewById(R.id.backImage)
        profilePicturePreviewFresco = findViewById(R.id.editProfile_ProfilePictureFresco)
        field_Name = findViewById(R.id.field_Name)
        field_Age = findViewById(R.id.field_Age)
        field_Bio = findViewById(R.id.field_Bio)
        field_AboutMe = findViewById(R.id.field_AboutMe)
        field_ChangeProfilePhoto = findViewById(R.id.field_ProfilePhoto)
        field_LastWords = findViewById(R.id.field_lastMessage)
        field_Location_PlaceName = findViewById(R.id.field_Location_PlaceName)
        field_Location_Country = findViewById(R.id.field_Location_Country)
        // This is the same view object as field_Location_Country, reachable under a second name.
        locationCountryText = field_Location_Country
        field_Countryframe = findViewById(R.id.countryFrame)
        emailText = findViewById(R.id.emailText)
        saveButton = findViewById(R.id.saveButton)
        // The save button starts hidden when the screen is built.
        saveButtonView.visibility = View.GONE

        buttonBack.setOnClickListener(ProfileSaveClickListener(this))
        field_Countryframe.setOnClickListener(CountryPickerClickListener(this))

        // The integer passed to ProfileEditClickListener tells the two uses apart: 0 for the save
        // button and 1 for the photo row.
        ScaleTouchEffect.attach(saveButton).setOnClickListener(ProfileEditClickListener(0, this))
        ScaleTouchEffect.attach(field_ChangeProfilePhoto).setOnClickListener(ProfileEditClickListener(1, this))
        // The fetched user goes to modifiedUser, whose observer fills the form. An error posts an
        // empty user, which the observer reports as a failed load.
        viewModel.disposables.add(viewModel.profileRepository.fetchUser(viewModel.userSession.getUid()).subscribe({
            viewModel.modifiedUser.postValue(it)
        }, { viewModel.modifiedUser.postValue(UserRecord()) }))
        // Shown right after the fetch is subscribed. The first line of the modifiedUser observer
        // dismisses it, whether the fetch succeeded or failed.
        dialogHelper.showCommentPostingProgress("Loading")
        viewModel.modifiedUser.observe(this) {
            dialogs.dismissCommentProgress()
            // A failed fetch gives an empty user: the form is not filled and the screen closes.
            if (it?.userId == "") {
                Toast.makeText(applicationContext, "Unable to load your profile", Toast.LENGTH_SHORT).show()
                finish()
                return@observe
            }
            this.myDetailModel = it!!
            // Null fields become empty strings. This object goes to updateUser together with
            // myDetailModel.
            mySearchableUserModel = UserProfile(
                    it?.userId ?: "",
                    it?.username ?: "",
                    it?.displayName ?: "",
                    it?.profilePictureURL ?: "",
                    it?.profileThumbnailURL ?: ""
            )
            this.profilePicturePreviewFresco.setImageURI(myDetailModel.profilePictureURL)
            emailText.text = myDetailModel.email
            field_Name.setText(myDetailModel.displayName)
            field_Age.setText(myDetailModel.age)
            field_Location_PlaceName.setText(this.myDetailModel.locationPlaceName)
            field_Location_Country.text = this.myDetailModel.locationCountry
            field_Bio.setText(myDetailModel.bio)
            field_AboutMe.setText(myDetailModel.aboutMe)
            field_LastWords.setText(myDetailModel.lastWords)

            // The watchers are attached only after the setText calls above, so filling the form
            // from the loaded user does not fire them.
            this.field_Name.addTextChangedListener(NameWatcher(this))
            this.field_Age.addTextChangedListener(AgeWatcher(this))
            this.field_Location_PlaceName.addTextChangedListener(PlaceNameWatcher(this))
            this.field_Location_Country.addTextChangedListener(CountryWatcher(this))
            this.field_Bio.addTextChangedListener(BioWatcher(this))
            this.field_AboutMe.addTextChangedListener(AboutMeWatcher(this))
            this.field_LastWords.addTextChangedListener(LastWordsWatcher(this))
        }

        // userJson carries the upload outcome as a JSONObject. For example, a failed upload posts
        // {"isFailed": true}, which shows the failure toast and stops there. If a key is missing
        // or has the wrong type, the cast throws and the catch shows "Unable to update profile".
        viewModel.userJson.observe(this) {
            dialogs.hideLoadingDialog()
            try {
                if (it["isFailed"] as Boolean) {
                    Toast.makeText(applicationContext, "Upload Failed. Please try again", Toast.LENGTH_SHORT).show()
                } else {
                    val updatedPicURL = it["profilePictureURL"] as String
                    val updatedThumbURL = it["thumbnailURL"] as String
                    requireDetailModel.profilePictureURL = updatedPicURL
                    requireDetailModel.profileThumbnailURL = updatedThumbURL
                    val prefs = sharedPrefs
                    prefs.ensurePrefs()
                    // commit() writes synchronously under the key "PPDU". The thumbnail URL is
                    // stored separately by setTPPDU on the next line.
                    prefs.editor.putString("PPDU", updatedPicURL).commit()
                    sharedPrefs.setTPPDU(updatedThumbURL)
                    dialogs.showCommentPostingProgress("Updating")
                    // The picture URLs were written into requireDetailModel just above, so this
                    // save includes them. Its outcome arrives on updateResult.
                    viewModel.updateUser(requireDetailModel, mySearchableUserModel)
                }
            } catch (err: Exception) {
                err.printStackTrace()
                Toast.makeText(applicationContext, "Unable to update profile", Toast.LENGTH_SHORT).show()
            }
        }
        // On success, the display name is saved from the current text of the name field rather
        // than from myDetailModel, then SharedState.enabled is set and the screen closes.
        viewModel.updateResult.observe(this) {
            dialogs.dismissCommentProgress()
            if (it) {
                sharedPrefs.setDisplayName(field_Name.text.toString())
                Toast.makeText(applicationContext, "Updated", Toast.LENGTH_SHORT).show()
                SharedState.enabled = true
                finish()
            } else {
                Toast.makeText(applicationContext, "Unable to update profile details", Toast.LENGTH_SHORT).show()
            }
        }
    }
    companion object {
        @JvmStatic
        fun getMyDetailModel(profile: EditMyProfile): UserRecord = profile.myDetailModel
        @JvmStatic
        fun uploadProfilePicture(profile: EditMyProfile, uri: Uri) {
            profile.dialogHelper.showUploadingDialog("Uploading Profile Picture")
            // saveScaledImage gets 400, and its output feeds saveThumbnail with 80. The !! throws
            // if either helper returns null.
            val bitmapUri = profile.profilePictureHelper.saveScaledImage(uri, 400)!!
            val bitmapThumbnailUri = profile.profilePictureHelper.saveThumbnail(bitmapUri, 80)!!
            val viewModel = profile.viewModel
            // The current links, or empty strings when there are none, go to PhotoUploadSource
            // together with the new files.
            val currentProfilePictureLink = profile.myDetailModel.profilePictureURL ?: ""
            val currentThumbnailLink = profile.myDetailModel.profileThumbnailURL ?: ""
            // Preset to the failure shape that the userJson observer checks. The error branch
            // below posts it, so any upload error shows "Upload Failed".
            val uploadResult = JSONObject(mapOf("isFailed" to true))
            viewModel.disposables.add(
                    Single.create(
                            PhotoUploadSource<JSONObject>(
                                viewModel.userRepository,
                                currentProfilePictureLink,
                                currentThumbnailLink,
                                    bitmapUri,
                                    uploadResult,
                                    bitmapThumbnailUri))
                            .subscribe({ viewModel.userJson.postValue(it) }, { viewModel.userJson.postValue(uploadResult) }))
        }
    }
}
