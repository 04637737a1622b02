/*
 * Lets the user choose a cropped profile picture, preview it, and react to the upload result. Taps
 * on the preview and on the upload button go to the shared ProfilePictureClickListener along with
 * this fragment. cropLauncher receives the cropped image, shows it, and stores its URI in
 * UsernameAndWelcomePage.imageUri, which the welcome page later displays. The userData observer
 * closes the loading dialog and, on success, saves the returned picture URLs to the user model and
 * shared preferences. It then moves the pager to page 2.
 */
package app.welcome.ui

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.comments.AppDialogManager
import app.comments.ImageResizer
import app.scaleeffect.ScaleTouchEffect
import com.evdera.games.xusernameandwelcome.UsernameAndWelcomePage
import com.facebook.drawee.view.SimpleDraweeView
import com.wellabex.abouttodie.R
import org.json.JSONObject
import listeners.ProfilePictureClickListener

class ProfilePictureFragment: Fragment() {

    /**
     * Exposed to Java as a plain field with no getter or setter. It stays null until a crop
     * succeeds.
     */
    @JvmField
    var croppedImageUri: Uri? = null
    /**
     * All lateinit views and helpers are assigned in onViewCreated, and reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var profilePicturePreview: SimpleDraweeView
    lateinit var uploadButton: CardView
    lateinit var uploadButtonText: TextView
    lateinit var storageHelper: ImageResizer
    lateinit var dialogHelper: AppDialogManager

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        storageHelper = ImageResizer(requireContext())
        dialogHelper = AppDialogManager(requireActivity())

        profilePicturePreview = view.findViewById(R.id.profilePicturePreviewFresco)
        uploadButton = view.findViewById(R.id.uploadButton)
        uploadButtonText = view.findViewById(R.id.uploadButtonTextView)

        // the int selects which action the shared listener performs
        profilePicturePreview.setOnClickListener(ProfilePictureClickListener(0, this))

        val scaleEffect = ScaleTouchEffect.attach(uploadButton)
        // Shortens the press-scale animation to 100 ms.
        scaleEffect.animDuration = 100L
        scaleEffect.setOnClickListener(
            ProfilePictureClickListener(
                1, this
            )
        )

        // Tied to the fragment view, not the activity lifecycle. The loading dialog is hidden
        // first so it closes after both failure and success.
        UsernameAndWelcomePage.viewModel.userData.observe(viewLifecycleOwner, object : Observer<Any> {
            override fun onChanged(t: Any) {
                val result = t as JSONObject
                dialogHelper.hideLoadingDialog()
                try {

                    // A missing key or a non-Boolean value throws here, and the catch below shows
                    // the exception text as a toast.
                    if (result.get("isFailed") as Boolean) {
                        Toast.makeText(requireContext(), "Upload Failed. Please try again", Toast.LENGTH_SHORT).show()
                    } else {
                        val fullSizePic = result.get("profilePictureURL") as String
                        val thumbNail = result.get("thumbnailURL") as String
                        UsernameAndWelcomePage.authenticatedUserModel.uploadedProfilePictureURL = fullSizePic
                        UsernameAndWelcomePage.authenticatedUserModel.uploadedProfileThumbnailURL = thumbNail


                        UsernameAndWelcomePage.sharedPrefHelper.ensurePrefs()
                        // commit writes synchronously, so the full-size URL is saved before the
                        // thumbnail is stored.
                        UsernameAndWelcomePage.sharedPrefHelper.editor.putString("PPDU",fullSizePic).commit()
                        UsernameAndWelcomePage.sharedPrefHelper.setTPPDU(thumbNail)
                    }
                    // Runs after either branch, so the pager reaches page 2 whether the upload
                    // failed or succeeded.
                    UsernameAndWelcomePage.viewPager!!.setCurrentItem(2, true)
                } catch (e: Exception) {
                    Toast.makeText(requireActivity(), e.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires. Results other than RESULT_OK are ignored, which leaves
     * the previous preview and URI in place.
     */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            try{
                // The cropper returns the URI as a string extra. A null intent or a missing extra
                // fails the cast and shows the crop error toast.
                croppedImageUri = Uri.parse(result.data?.getStringExtra("croppedImage") as String)

                profilePicturePreview.setImageURI(croppedImageUri)
                UsernameAndWelcomePage.imageUri = croppedImageUri
                // Relabels the button once a cropped image is ready.
                uploadButtonText.text = "Upload"
            }catch (e: Exception){
                Toast.makeText(requireContext(),"Unable to crop image",Toast.LENGTH_SHORT).show()
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_profile_picture, container, false)
    }
}
