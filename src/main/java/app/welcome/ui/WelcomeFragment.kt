/*
 * Shows the last welcome page and creates the account. When the page becomes visible, it fills in
 * the username and the picture URI chosen on earlier pages. The Get Started button shows a loading
 * dialog and subscribes to an account-creation Single, whose disposable joins the shared view
 * model's composite. The accountCreated observer closes that dialog. On true it opens Home and
 * finishes the welcome activity; otherwise it shows a failure toast.
 */
package app.welcome.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.chat.firebase.CreateNewUserSingle
import app.welcome.FlagConsumer
import app.welcome.ThrowableLogger
import com.evdera.games.xhome.Home
import com.evdera.games.xusernameandwelcome.UsernameAndWelcomePage
import com.facebook.drawee.view.SimpleDraweeView
import com.wellabex.abouttodie.R
import io.reactivex.Single

class WelcomeFragment: Fragment() {

    lateinit var usernameText: TextView
    lateinit var getStartedButton: CardView
    lateinit var profilePicturePreview: SimpleDraweeView


    /**
     * Refreshes every time the page becomes visible, because the name and picture are set on
     * earlier pages after this fragment may already exist.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            // Trims for display only, so a stored "  sam " shows as "sam".
            usernameText.text = UsernameAndWelcomePage.authenticatedUserModel.username.trim()
            profilePicturePreview.setImageURI(UsernameAndWelcomePage.imageUri)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        usernameText = view.findViewById(R.id.usernameText)
        getStartedButton = view.findViewById(R.id.GetStartedButton)
        profilePicturePreview = view.findViewById(R.id.profilePicturePreviewFresco)

        getStartedButton.setOnClickListener(GetStartedClickListener)


        // Tied to the view lifecycle. The dialog opened by GetStartedClickListener is
        // dismissed here on both outcomes.
        UsernameAndWelcomePage.viewModel.accountCreated.observe(viewLifecycleOwner, object: Observer<Any> {
            override fun onChanged(t: Any) {
                val newAccountSuccessfullyCreated = t as Boolean

                UsernameAndWelcomePage.dialogHelper!!.dismissLoadingDialog()
                if (newAccountSuccessfullyCreated) {
                    startActivity(Intent(requireActivity(), Home::class.java))
                    // Applies the slide animations to the switch to Home.
                    requireActivity().overridePendingTransition(R.anim.slide_to_the_left, R.anim.slide_to_the_left_second)
                    // Finishing removes the welcome activity, so pressing Back from Home does not
                    // return here.
                    requireActivity().finish()
                } else {
                    Toast.makeText(requireContext(), "Failed to create account", Toast.LENGTH_SHORT).show()
                }

            }

        })
    }


    /**
     * A singleton with no fragment reference. It reaches the dialog, the user model and the view
     * model only through UsernameAndWelcomePage.
     */
    object GetStartedClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Dismissed by the accountCreated observer registered in onViewCreated.
            UsernameAndWelcomePage.dialogHelper!!.showLoadingDialog()

            // create the account and keep the subscription for later disposal
            val viewModel = UsernameAndWelcomePage.viewModel
            // CreateNewUserSingle drives the emitter. Success values go to FlagConsumer with the
            // view model, and errors go to ThrowableLogger.
            val disposable = Single.create(CreateNewUserSingle(viewModel.repository, UsernameAndWelcomePage.authenticatedUserModel))
                .subscribe(FlagConsumer<Any>(viewModel), ThrowableLogger.INSTANCE)
            viewModel.compositeDisposable.add(disposable)
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_welcome, container, false)
    }
}
