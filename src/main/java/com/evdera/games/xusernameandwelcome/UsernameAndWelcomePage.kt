/*
 * Runs a two-page welcome flow in a pager with swiping turned off. It exposes its view model,
 * views, dialog manager, preferences and incoming user model through companion fields, so other
 * code can reach them without a reference to the activity. onCreate must run first, because it
 * fills those fields and reads the user model from the intent. onDestroy clears the view and
 * dialog fields, while the view model and preferences stay set until the next onCreate replaces
 * them.
 */
package com.evdera.games.xusernameandwelcome

import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import app.comments.AppDialogManager
import app.comments.SessionPrefs
import com.evdera.games.commonresources.customUI.NonScrollableViewPager
import app.chat.model.GoogleUserDetails
import app.welcome.WelcomeViewModel
import app.welcome.ui.pager.WelcomePagerAdapter
import com.wellabex.abouttodie.R

class UsernameAndWelcomePage : AppCompatActivity() {

    companion object {
        //shared viewmodel
        @get:JvmName("viewModelValue")
        lateinit var viewModel: WelcomeViewModel

        //UI fields
        @JvmField var viewPager: NonScrollableViewPager? = null
        @JvmField var infoText: TextView? = null


        var imageUri: Uri? = null

        @JvmField var dialogHelper: AppDialogManager? = null
        /**
         * The generated Java getter is renamed because the explicit getSharedPrefHelper below has
         * the same JVM signature and would clash with it; viewModelValue and getViewModel are
         * split the same way.
         */
        @get:JvmName("sharedPrefHelperValue")
        lateinit var sharedPrefHelper: SessionPrefs

        //passed model
        @JvmField var authenticatedUserModel = GoogleUserDetails()

        @JvmStatic
        fun getViewModel(): WelcomeViewModel {
            // Throws UninitializedPropertyAccessException if read before any onCreate has assigned
            // the view model.
            return viewModel
        }

        fun getSharedPrefHelper(): SessionPrefs {
            return sharedPrefHelper
        }

    }
    private lateinit var pagerAdapter: WelcomePagerAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.username_and_welcome_page)

        //viewmodel
        viewModel = ViewModelProviders.of(this).get(WelcomeViewModel::class.java)

        dialogHelper = AppDialogManager(this)
        sharedPrefHelper = SessionPrefs(applicationContext)

        //enable lifecycle
        dialogHelper!!.observeLifecycle(lifecycle)

        //setup ui fields
        infoText = findViewById(R.id.infoText)
        viewPager = findViewById(R.id.welcomePageViewPager)
        pagerAdapter = WelcomePagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT)
        viewPager!!.setPagingEnabled(false)
        viewPager!!.offscreenPageLimit = 0
        viewPager!!.adapter = pagerAdapter

        //get the user model from the previous screen
        try {
            // A missing extra makes getSerializableExtra return null, and casting null to the
            // non-null type throws, so the catch keeps the empty default model.
            authenticatedUserModel =
                intent.getSerializableExtra("authenticatedUserModel") as GoogleUserDetails
        } catch (e: Exception) {
            //keep the default model
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The static fields would keep this destroyed screen, its views and its dialogs alive.
        viewPager = null
        infoText = null
        dialogHelper = null
    }

    /**
     * Only page 1 moves back to page 0, and super is never called, so on any other page the press
     * is consumed and back never closes this activity.
     */
    override fun onBackPressed() {
        //on the second page, go back to the first page
        if (viewPager!!.currentItem == 1) {
            viewPager!!.currentItem = 0
        }
    }

}
