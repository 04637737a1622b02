/*
 * Shows the signed-in user's own profile: header fields, follower and following counts, and a
 * three-column grid of their posts, all fed by one view model kept in a static field on Home.
 * onCreate makes sure that model exists. onResume and swipe-to-refresh ask it to reload. The two
 * LiveData observers registered in onViewCreated then fill the views and copy the followings and
 * posts into SharedState. Scrolling the content hides or shows the new-post button with short
 * animations, and five buttons share one scale touch effect and click listener. Picking an image
 * for a new post goes through a cropping activity, then opens the post composer with the cropped
 * image's URI.
 */
package app.myprofile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.model.UserRecord
import app.media.SharedState
import app.media.SoundPlayer
import app.posts.adapter.PostsAdapter
import app.scaleeffect.ScaleEffectGroup
import com.airbnb.lottie.LottieAnimationView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.evdera.games.helpers.ImagePickerAndCropper
import com.evdera.games.xhome.Home
import com.facebook.drawee.view.SimpleDraweeView
import com.github.florent37.shapeofview.shapes.CircleView
import com.wellabex.abouttodie.R
import com.valnetro.nava.xnewpost.NewPost
import java.util.regex.Pattern

class MyProfileFragment : Fragment() {
    @JvmField
    var user = UserRecord()
    lateinit var newPostButton: CircleView
    lateinit var loadingBar: ProgressBar
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var text_DisplayName: TextView
    lateinit var text_UserName: TextView
    lateinit var text_FollowersCount: TextView
    lateinit var text_FollowingsCount: TextView
    /**
     * These two names are bound in onViewCreated to the same views as text_FollowersCount and
     * text_FollowingsCount, so writing either name changes the same text.
     */
    lateinit var followersCountText: TextView
    lateinit var followingsCountText: TextView
    lateinit var text_Posts: TextView
    lateinit var text_CountryName: TextView
    lateinit var text_Age: TextView
    lateinit var text_Bio: TextView
    lateinit var text_AboutMe: TextView
    lateinit var text_sign: TextView
    lateinit var postsRecyclerview: RecyclerView
    lateinit var panelPostsLoading: FrameLayout
    lateinit var panelNoPostsYet: LinearLayout
    /**
     * Assigned only when a non-empty posts list arrives, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var postAdapter: PostsAdapter
    lateinit var editProfileCard: CardView
    lateinit var profilePictureFresco: SimpleDraweeView
    lateinit var button_MyFollowers: FrameLayout
    lateinit var myFollowingsButton: FrameLayout
    lateinit var shareFirstMemoryButton: FrameLayout
    lateinit var contentPanel: NestedScrollView
    lateinit var frame_Country: LinearLayout
    lateinit var frame_Age: LinearLayout
    lateinit var frame_AboutMe: LinearLayout
    lateinit var chipContainer: LinearLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is stored on Home rather than held only by this fragment. Later fragment
        // instances reuse the first one created, and every later use of Home.profileViewModel
        // depends on it being non-null here.
        if (Home.profileViewModel == null) {
            Home.profileViewModel = ViewModelProvider(this).get(
                MyProfileViewModel::class.java
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen always reloads. The data reaches the
        // views only through the observers registered in onViewCreated.
        Home.profileViewModel!!.loadProfile()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frag_my_profile, container, false)
    }

    /**
     * LiveData delivers its current value once the view lifecycle reaches STARTED, so every view
     * the observers touch must be bound below before they are registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        shareFirstMemoryButton = view.findViewById(R.id.ShareFirstMemoryButton)
        panelNoPostsYet = view.findViewById(R.id.Panel_MyProfile_NoPostsYet)
        postsRecyclerview = view.findViewById(R.id.postsRecyclerView)
        panelPostsLoading = view.findViewById(R.id.postsLoadingPanel)
        // Three posts per row.
        postsRecyclerview.setLayoutManager(GridLayoutManager(requireContext(), 3))
        profilePictureFresco = view.findViewById(R.id.myProfile_ProfilePictureFresco)
        contentPanel = view.findViewById(R.id.contentPanel)
        loadingBar = view.findViewById(R.id.loadingBar)
        swipeRefreshLayout =
            view.findViewById(R.id.refreshingPanel)
        newPostButton = view.findViewById(R.id.newPostButton)
        editProfileCard =
            view.findViewById(R.id.editProfileCard)
        text_DisplayName = view.findViewById(R.id.myProfile_DisplayName)
        text_UserName = view.findViewById(R.id.myProfile_Username)
        text_FollowersCount = view.findViewById(R.id.text_Followers)
        text_FollowingsCount = view.findViewById(R.id.text_Followings)
        followersCountText = text_FollowersCount
        followingsCountText = text_FollowingsCount
        text_CountryName = view.findViewById(R.id.myProfile_CountryName)
        text_Age = view.findViewById(R.id.myProfile_Age)
        text_Bio = view.findViewById(R.id.myProfile_Bio)
        text_AboutMe = view.findViewById(R.id.myProfile_AboutMe)
        text_sign = view.findViewById(R.id.signText)
        text_Posts = view.findViewById(R.id.text_Posts)
        val lottieImage: LottieAnimationView = view.findViewById(R.id.lottieImage)
        frame_Country = view.findViewById(R.id.countryFrame)
        frame_Age = view.findViewById(R.id.ageFrame)
        frame_AboutMe = view.findViewById(R.id.aboutMeFrame)
        chipContainer = view.findViewById(R.id.chipContainer)
        //Touch effects
        button_MyFollowers = view.findViewById(R.id.button_MyFollowers)
        myFollowingsButton = view.findViewById(R.id.button_MyFollowings)

        // All five views get the same scale animation and one click listener, which receives this
        // fragment.
        val buttons = arrayOf<View>(
            editProfileCard,
            button_MyFollowers,
            myFollowingsButton,
            newPostButton,
            shareFirstMemoryButton
        )

        val scaleEffectGroup = ScaleEffectGroup(*buttons)
        // Press animation length in milliseconds.
        scaleEffectGroup.setDuration(100L)
        scaleEffectGroup.setOnClickListener(ProfileButtonClickListener(this@MyProfileFragment))
        swipeRefreshLayout.setOnRefreshListener {
            SoundPlayer.getInstance().playSound(
                requireContext(),
                R.raw.sound_swipe_to_refresh
            )
            // The pull spinner is dismissed at once; the central loading bar shows progress
            // instead, and the content stays hidden until the profile observer makes it visible
            // again.
            swipeRefreshLayout.isRefreshing = false
            contentPanel.visibility = View.GONE
            loadingBar.visibility = View.VISIBLE
            SharedState.enabled = true
            Home.profileViewModel!!.loadProfile()
        }
        // Captured by the listener below and kept between scroll events, so each event is compared
        // with the previous one.
        var previousScrollY = 0f
        contentPanel.getViewTreeObserver()
            .addOnScrollChangedListener(ViewTreeObserver.OnScrollChangedListener {
                // Example: going from 0 to 40 px counts as down and hides the button if it is
                // visible. Any equal or smaller position, including no change, takes the up
                // branch.
                if (contentPanel.getScrollY() > previousScrollY) {
                    //SCROLLING DOWN
                    if (newPostButton.visibility == View.VISIBLE) {
                        // The check above reads newPostButton's visibility, so whether repeated
                        // scroll events replay this animation depends on the listener changing
                        // that visibility.
                        YoYo.with(Techniques.SlideOutDown)
                            .repeat(0)
                            .duration(200)
                            .interpolate(AccelerateDecelerateInterpolator())
                            .withListener(NewPostButtonHideListener(this@MyProfileFragment))
                            .playOn(newPostButton)
                    }
                } //SCROLLING UP
                else {
                    // Only GONE triggers the show animation; a button left INVISIBLE matches
                    // neither branch and stays as it is.
                    if (newPostButton.visibility == View.GONE) {
                        YoYo.with(Techniques.FadeInUp)
                            .repeat(0)
                            .duration(200)
                            .interpolate(AccelerateDecelerateInterpolator())
                            .withListener(NewPostButtonShowListener(this@MyProfileFragment))
                            .playOn(newPostButton)
                    }
                }
                // Stored after both branches, so direction is always judged against the last
                // event, not a fixed starting point.
                previousScrollY = contentPanel.getScrollY().toFloat()
            })
        // Both observers use the view's lifecycle as owner, so they go away with this view. Each
        // onViewCreated adds a new pair.
        Home.profileViewModel?.profileLiveData?.observe(
            viewLifecycleOwner,
            Observer { currentUser: UserRecord ->
                contentPanel.setVisibility(View.VISIBLE)
                // Each profile emission resets the posts area to its loading state; the posts
                // observer below then hides the loading panel and shows either the grid or the
                // empty panel.
                loadingBar.setVisibility(View.GONE)
                panelPostsLoading.setVisibility(View.VISIBLE)
                panelNoPostsYet.setVisibility(View.GONE)
                postsRecyclerview.setVisibility(View.GONE)
                user = currentUser
                text_DisplayName.text = currentUser.displayName
                text_UserName.text = currentUser.username.toString()

                //Location
                if (currentUser.locationPlaceName.isBlank() && currentUser.locationCountry
                        .isBlank()
                ) {
                    //Country Name empty --> Hide country name
                    frame_Country.visibility = View.GONE
                } else {
                    frame_Country.visibility = View.VISIBLE
                    // Example: place "Paris" and country "France" give "Paris, France"; an empty
                    // place with country "France" gives just "France".
                    if (currentUser.locationPlaceName.length > 0 && currentUser.locationCountry.length > 0) {
                        //All information is present
                        text_CountryName.text =
                            currentUser.locationPlaceName + ", " + currentUser.locationCountry
                    } else if (currentUser.locationPlaceName.length > 0 && currentUser.locationCountry.length == 0) {
                        //Only city name exists.
                        text_CountryName.text = currentUser.locationPlaceName
                    } else if (currentUser.locationPlaceName.length == 0 && currentUser.locationCountry.length > 0) {
                        //Only country name exists.
                        text_CountryName.text = currentUser.locationCountry
                    } else {
                        //Any other combination: hide the country name
                        text_CountryName.visibility = View.GONE
                    }
                }


                //Age
                if (currentUser.age != "") {
                    // Only an exactly empty string hides the age; any other value, including
                    // spaces, is shown as is.
                    frame_Age.visibility = View.VISIBLE
                    text_Age.text = currentUser.age
                } else {
                    //Age Frame
                    frame_Age.visibility = View.GONE
                }

                //Hide or show chips
                if (currentUser.locationCountry == "" && currentUser.locationPlaceName == "" && currentUser.age == "") {
                    //All chips are empty. Hide the container
                    chipContainer.visibility = View.GONE
                } else {
                    //At least one of the chips is visible. Show container
                    chipContainer.visibility = View.VISIBLE
                }

                //Bio
                if (currentUser.bio != "") {
                    //Bio exists
                    text_Bio.setVisibility(View.VISIBLE)
                    text_Bio.text = currentUser.bio
                } else {
                    //Bio is empty
                    text_Bio.setVisibility(View.GONE)
                }

                //About Me
                if (currentUser.aboutMe != "") {
                    frame_AboutMe.setVisibility(View.VISIBLE)
                    text_AboutMe.text = currentUser.aboutMe
                } else {
                    frame_AboutMe.setVisibility(View.GONE)
                }
                // The sign text is derived from the display name on every emission.
                val displayName = currentUser.displayName.toString()

                //Sign text view
                val p = Pattern.compile("[^a-zA-Z0-9 _]")
                // Removes every character other than ASCII letters, digits, space and underscore.
                // Example: "Zoë-Ann_1" becomes "ZoAnn_1".
                val m = p.matcher(displayName)
                val trimmedSign = m.replaceAll("")
                text_sign.setText(trimmedSign)

                //Followings
                val _followings = currentUser.followingsList!!

                //For showing how many followings are there.
                text_FollowingsCount.text = _followings.size.toString()

                //Followers
                val _followers = currentUser.followersList!!
                // Both counts are list sizes. A null followers or followings list makes its !!
                // throw inside the observer.
                text_FollowersCount.text = _followers.size.toString()

                //Profile picture
                try {
                    // Any exception from loading the picture is swallowed, leaving whatever image
                    // the view already had.
                    profilePictureFresco.setImageURI(currentUser.profilePictureURL)
                } catch (e: Exception) {
                    //Picture errors are ignored
                }

                //Share the followings list
                SharedState.myFollowings = currentUser.followingsList!!

            })

        //Posts list and total posts count
        Home.profileViewModel?.postsLiveData?.observe(viewLifecycleOwner,
            Observer { posts ->
                SharedState.myPosts = posts!!
                // The loading panel is hidden on every emission, empty or not. A null list makes
                // the !! above throw before this line.
                panelPostsLoading.setVisibility(View.GONE)
                if (posts.isEmpty() || posts.size == 0) {
                    //There is no posts
                    panelNoPostsYet.visibility = View.VISIBLE
                    postsRecyclerview.visibility = View.GONE
                } else {
                    //Posts exists -> Show them in the recycler view
                    panelNoPostsYet.visibility = View.GONE
                    postsRecyclerview.visibility = View.VISIBLE
                    // A new adapter is built for each emission and replaces the previous one, so
                    // the whole grid is rebound from the latest list.
                    postAdapter = PostsAdapter(
                        posts,
                        PostClickHandler(this@MyProfileFragment)
                    )
                    postsRecyclerview.adapter = postAdapter
                }
                // Set in both branches, so an empty list shows 0.
                text_Posts.text = posts.size.toString()
            })
    }

    /**
     * The cropped result comes back through imagePickerLauncher below. requireActivity throws if
     * this is called while the fragment is not attached.
     */
    fun openImagePicker() {
        val intent = Intent(requireActivity(), ImagePickerAndCropper::class.java)
        intent.putExtra("forProfilePicture", false)
        imagePickerLauncher.launch(intent)
    }

    /**
     * Registered in a property initializer, so it runs while the fragment is being constructed;
     * the Activity Result API requires registration before the fragment reaches STARTED.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                when (result.resultCode) {
                    // Only RESULT_OK starts the post flow.
                    Activity.RESULT_OK -> try {
                        val resultIntent = result.data
                        // Missing result data or a missing "croppedImage" extra makes the !! or
                        // the cast throw. The catch below turns that into a short toast instead of
                        // a crash.
                        val resultUriString = resultIntent!!.getStringExtra("croppedImage") as String
                        val resultUri = Uri.parse(resultUriString)
                        // The composer is started from the activity without a result contract, so
                        // nothing comes back to this fragment when it finishes. The URI is passed
                        // on as a string under "uriOfTheImageToBePosted".
                        val intent = Intent(requireActivity(), NewPost::class.java)
                        intent.putExtra("uriOfTheImageToBePosted", resultUri.toString())
                        requireActivity().startActivity(intent)
                    } catch (tx: Exception) {
                        Toast.makeText(
                            requireContext(),
                            "Unable to crop image",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                when (result.resultCode) { //Cancelled: leave the picker flow

                    // A cancelled pick ends the flow, so the user is back on the profile. Only
                    // RESULT_OK and RESULT_CANCELED are handled; any other code does nothing.
                    Activity.RESULT_CANCELED -> {}
                }
            }
}
