/*
 * Drives Google sign-in. The launcher's returned account ID token goes to AuthViewModel, and the
 * authResult observer turns a successful result into a user-existence check. The userData observer
 * then routes the user. Known users have their profile saved in SessionPrefs and go to Home, while
 * new users go to the username page. googleUserInfo is the state shared between the two observers,
 * and a progress dialog spans the whole round trip.
 */
package com.evdera.games.abouttodie

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthViewModel
import app.auth.GoogleSignInClickListener
import app.chat.model.GoogleUserDetails
import app.comments.AppDialogManager
import app.comments.SessionPrefs
import com.evdera.games.xhome.Home
import com.evdera.games.xusernameandwelcome.UsernameAndWelcomePage
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.wellabex.abouttodie.R

class RegisterPage : AppCompatActivity() {
    lateinit var googleSignInClient: GoogleSignInClient
    lateinit var viewModel: AuthViewModel
    lateinit var googleSignInButton: FrameLayout
    lateinit var googleUserInfo: GoogleUserDetails
    lateinit var sharedPrefHelper: SessionPrefs
    lateinit var dialogHelper: AppDialogManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.register_page)
        viewModel = ViewModelProvider(this).get(AuthViewModel::class.java)
        dialogHelper = AppDialogManager(this)
        sharedPrefHelper = SessionPrefs(this.applicationContext)
        googleSignInButton = findViewById(R.id.button_GoogleSignIn)
        googleSignInButton.setOnClickListener(GoogleSignInClickListener(this))
        // requestIdToken is what lets account.idToken be non-null in signInLauncher; the client ID
        // is read from string resources.
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.GoogleAuthClientID))
                .requestEmail()
                .build()
        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions)
        // A non-empty result is kept in googleUserInfo and starts checkIfUserExists, whose answer
        // arrives through userData. An empty one means authentication failed, so the dialog shown
        // in signInLauncher is hidden and failReason is toasted.
        viewModel.authResult.observe(this, Observer {
            if (!it.isEmpty) {
                googleUserInfo = it
                viewModel.checkIfUserExists(it.uId)
            } else {
                dialogHelper.hideDialog()
                Toast.makeText(applicationContext, it.failReason, Toast.LENGTH_SHORT).show()
            }
        })
        // googleUserInfo is only assigned in the authResult observer, so the new-user branch
        // depends on that observer having fired first in this activity.
        viewModel.userData.observe(this, Observer {
            dialogHelper.hideDialog()
            val isUserExists = it["exists"] as Boolean
            if (isUserExists) {
                val username = it["username"] as String
                val uid = it["userId"] as String
                val profileDisplayName = it["displayName"] as String
                val thumbnailDL = it["thumbnail"] as String
                // A record without lastWords is stored as an empty value rather than left unset.
                val lastWords: String = if (it.has("lastWords")) {
                    it["lastWords"] as String
                } else ""
                // initEditor runs before each of the three direct editor.putString commits here.
                sharedPrefHelper.initEditor()
                sharedPrefHelper.editor.putString("UserName", username).commit()
                sharedPrefHelper.setDisplayName(profileDisplayName)
                sharedPrefHelper.setTPPDU(thumbnailDL)
                sharedPrefHelper.initEditor()
                sharedPrefHelper.editor.putString("UserId", uid).commit()
                sharedPrefHelper.initEditor()
                sharedPrefHelper.editor.putString("lastWords", lastWords).commit()
                startActivity(Intent(applicationContext, Home::class.java))
            } else {
                val intent = Intent(applicationContext, UsernameAndWelcomePage::class.java)
                intent.putExtra("authenticatedUserModel", googleUserInfo)
                startActivity(intent)
            }
            // Both branches end by finishing this page, so Back does not return to sign-in.
            overridePendingTransition(R.anim.slide_to_the_left, R.anim.slide_to_the_left_second)
            finish()
        })

    }

    @JvmField
    val signInLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
        val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        try {
            // The dialog is shown before getResult so a failing task can hide it in the catch. On
            // success it stays up until one of the observers hides it.
            dialogHelper.showDialog()
            val account = task.getResult(ApiException::class.java)
            viewModel.authenticateWithToken(account!!.idToken!!)
        } catch (e: ApiException) {
            dialogHelper.hideDialog()
            Log.e("dd", e.toString())
        }
    }
}
