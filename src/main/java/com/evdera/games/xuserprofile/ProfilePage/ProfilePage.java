/*
 * Displays another user's profile as an activity. onCreate builds ProfileViewModel and a
 * lifecycle-bound AppDialogManager, binds the views from the window, reads the user ID extra and
 * asks the view model to load that user's posts. Four LiveData observers then drive the screen.
 * The profile record fills the header, chips, texts, images and follow panel. The posts list fills
 * a three-column grid, a follow result flips the panels and the follower count, and a chat
 * response opens PersonalChat. A follow result must not arrive before a profile has been accepted,
 * because the follow observer reads the userModel that the profile observer sets, and both
 * observers use SharedState.myFollowings.
 */
package com.evdera.games.xuserprofile.ProfilePage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evdera.games.xuserprofile.PersonalChat.PersonalChat;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.wellabex.abouttodie.R;

import app.chat.model.PersonalChatInitiatedResponse;
import app.chat.model.UserModel;
import app.chat.model.UserRecord;
import app.comments.AppDialogManager;
import app.media.SharedState;
import app.media.SoundPlayer;
import app.profile.viewmodel.OpenPostAction;
import app.profile.viewmodel.ProfileViewModel;
import app.profile.posts.ProfilePostsAdapter;
import app.scaleeffect.ScaleEffectGroup;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import listeners.ProfileClickListener;

import java.util.ArrayList;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Shows another user's profile for the ID passed in the "userID" extra. It covers the header,
 * location and age chips, bio, about text, follow state with counts, a posts grid, and starting a
 * personal chat. All data arrives through LiveData from ProfileViewModel.
 */
public final class ProfilePage extends AppCompatActivity {

    /**
     * Set from the "userID" intent extra in onCreate. It stays null when the extra is absent, and
     * the checkNotNull before loadUserPosts then throws a NullPointerException.
     */
    public String userID;
    /**
     * Receives the same value as userID right after it is read. Within this class only userID is
     * read afterwards.
     */
    public String userId;

    public ImageView backButton;
    /**
     * The first view loads the full profile picture URL. The second shows the thumbnail URL with a
     * box blur applied through its own Fresco controller.
     */
    public SimpleDraweeView profilePictureFresco, blurFresco;
    /**
     * Visible only while the profile's presence timestamp passes the recency check in the profile
     * observer. Otherwise it is hidden.
     */
    public ImageView onlineSignifier;

    public ScrollView contentPanel;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView text_DisplayName, text_UserName, text_FollowersCount, text_FollowingsCount;
    /**
     * Assigned the same TextView as text_FollowingsCount in onCreate, so a write through either
     * field changes one view.
     */
    public TextView followingsCountText;
    public TextView text_CountryName, text_Age, text_Bio;
    public TextView text_AboutMe, text_signText;
    public TextView aboutMeHeaderText;
    public LinearLayout frame_Country, frame_Age, frame_AboutMe;
    public LinearLayout chipContainer;
    public LinearLayout followButtonPanel;

    /**
     * Stays empty until the first profile with a non-empty display name is accepted. It is passed
     * on as PersonUsername when a chat opens, so it is still empty if a chat response comes first.
     */
    public String username = "";
    /**
     * Stored through String.valueOf, so a null thumbnail URL becomes the text "null" rather than
     * staying empty.
     */
    public String profileThumbnailURL = "";

    /**
     * Declared as a CardView. The follow observer reads it into a FrameLayout variable, which
     * compiles because CardView extends FrameLayout, and re-enables it after each result.
     */
    public CardView buttonFollow;
    public FrameLayout buttonChat;

    /**
     * Mirrors which panel is showing. It is true while the unfollow panel and chat button are
     * visible and false while the follow panel is. Both the profile observer and the follow
     * observer set it.
     */
    public boolean isFollowing;
    public ProgressBar loadingView;
    /**
     * Rebuilt from each accepted profile record. The follow observer and the membership check read
     * its user ID and throw a NullPointerException if no profile has been accepted yet.
     */
    public UserModel userModel;
    /**
     * Registered with this activity's lifecycle in onCreate. The chat observer dismisses its
     * progress dialog before acting on any response.
     */
    public AppDialogManager dialogHelper;

    /**
     * Obtained through ViewModelProviders, so the same instance outlives a configuration change.
     * The static viewModelOf hands it to code outside the page.
     */
    public ProfileViewModel viewModel;

    /**
     * Made visible only by the posts observer when the list is empty. Every accepted profile
     * update hides it again until the next posts list arrives.
     */
    public LinearLayout panelNoPostsYet;
    public RecyclerView postsRecyclerview;

    /**
     * Visible from the moment a profile is accepted until the posts observer runs, and that
     * observer hides it first on every update.
     */
    public FrameLayout panelPostsLoading;
    /**
     * Replaced by a new adapter on every non-empty posts update instead of being refreshed in
     * place.
     */
    public ProfilePostsAdapter adapter;

    /**
     * The R.id.waiting spinner. The follow observer hides it once a follow or unfollow result
     * comes back.
     */
    public ProgressBar progressBar;
    public FrameLayout button_MyFollowers, button_MyFollowings;
    /**
     * A TextView shown in place of followButtonPanel while the shown user is followed. Exactly one
     * of the two is visible after any profile or follow update.
     */
    public TextView unfollowButtonPanel;


    /**
     * Builds the whole page in one pass: view model, dialog helper, view lookups, click wiring,
     * the user ID, the first load request, the refresh handler and four observers. Every observer
     * is bound to this activity, so LiveData stops delivering after destroy. It also redelivers
     * the latest held values when the page is recreated.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_profile_page);


        // The provider returns the same ProfileViewModel for this activity across recreation.
        // Values already held in its LiveData therefore reach the new observers as soon as they
        // register below.
        ViewModel providedModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        Intrinsics.checkNotNullExpressionValue(providedModel, "ViewModelProviders.of(th…ageViewModel::class.java)");
        this.viewModel = (ProfileViewModel) providedModel;
        // The helper and its lifecycle registration come before any observer is attached, since
        // the chat observer calls dismissCommentProgress on it.
        AppDialogManager appDialogManager = this.dialogHelper = new AppDialogManager(this);
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        appDialogManager.observeLifecycle(lifecycle);


        // 1. Find View
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        // Views are found through the decor view, which holds the whole window tree once
        // setContentView has run. Each cast below throws a ClassCastException if the layout uses a
        // different widget type for that ID.
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");

        View backButtonView = decorView.findViewById(R.id.backButton);
        Intrinsics.checkNotNullExpressionValue(backButtonView, "view.findViewById(R.id.backButton)");
        this.backButton = (ImageView) backButtonView;

        View noPostsPanelView = decorView.findViewById(R.id.Panel_MyProfile_NoPostsYet);
        Intrinsics.checkNotNullExpressionValue(noPostsPanelView, "view.findViewById(R.id.Panel_MyProfile_NoPostsYet)");
        this.panelNoPostsYet = (LinearLayout) noPostsPanelView;

        View postsListView = decorView.findViewById(R.id.postsRecyclerView);
        Intrinsics.checkNotNullExpressionValue(postsListView, "view.findViewById(R.id.postsRecyclerView)");
        this.postsRecyclerview = (RecyclerView) postsListView;


        View postsLoadingView = decorView.findViewById(R.id.postsLoadingPanel);
        Intrinsics.checkNotNullExpressionValue(postsLoadingView, "view.findViewById(R.id.postsLoadingPanel)");
        this.panelPostsLoading = (FrameLayout) postsLoadingView;

        // The recycler view gets its layout manager here, before the posts observer can set an
        // adapter. The grid puts three posts per row, so seven posts fill three rows with one post
        // in the last.
        RecyclerView recyclerView = this.postsRecyclerview;
        if (recyclerView == null) {
            // throw null raises a NullPointerException. This guard appears before almost every
            // field read in this class, so a view that was never assigned fails at once instead of
            // later.
            throw null;
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
            View pictureView = decorView.findViewById(R.id.userProfile_ProfilePictureFresco);
            Intrinsics.checkNotNullExpressionValue(pictureView, "view.findViewById(R.id.u…ile_ProfilePictureFresco)");
            this.profilePictureFresco = (SimpleDraweeView) pictureView;
            View blurView = decorView.findViewById(R.id.userProfile_BlurImageFresco);
            Intrinsics.checkNotNullExpressionValue(blurView, "view.findViewById(R.id.u…rProfile_BlurImageFresco)");
            this.blurFresco = (SimpleDraweeView) blurView;
            View onlineDotView = decorView.findViewById(R.id.onlineSignifierView);
            Intrinsics.checkNotNullExpressionValue(onlineDotView, "view.findViewById(R.id.onlineSignifierView)");
            this.onlineSignifier = (ImageView) onlineDotView;

            View displayNameView = decorView.findViewById(R.id.userProfile_DisplayName);
            Intrinsics.checkNotNullExpressionValue(displayNameView, "view.findViewById(R.id.userProfile_DisplayName)");
            this.text_DisplayName = (TextView) displayNameView;

            View usernameView = decorView.findViewById(R.id.userProfile_Username);
            Intrinsics.checkNotNullExpressionValue(usernameView, "view.findViewById(R.id.userProfile_Username)");
            this.text_UserName = (TextView) usernameView;
            View countryNameView = decorView.findViewById(R.id.userProfile_CountryName);
            Intrinsics.checkNotNullExpressionValue(countryNameView, "view.findViewById(R.id.userProfile_CountryName)");
            this.text_CountryName = (TextView) countryNameView;
            View ageView = decorView.findViewById(R.id.userProfile_Age);
            Intrinsics.checkNotNullExpressionValue(ageView, "view.findViewById(R.id.userProfile_Age)");
            this.text_Age = (TextView) ageView;
            View bioView = decorView.findViewById(R.id.userProfile_Bio);
            Intrinsics.checkNotNullExpressionValue(bioView, "view.findViewById(R.id.userProfile_Bio)");
            this.text_Bio = (TextView) bioView;
            View followersCountView = decorView.findViewById(R.id.text_Followers);
            Intrinsics.checkNotNullExpressionValue(followersCountView, "view.findViewById(R.id.text_Followers)");
            this.text_FollowersCount = (TextView) followersCountView;
            View followingsCountView = decorView.findViewById(R.id.text_Followings);
            Intrinsics.checkNotNullExpressionValue(followingsCountView, "view.findViewById(R.id.text_Followings)");
            this.text_FollowingsCount = (TextView) followingsCountView;
            this.followingsCountText = this.text_FollowingsCount;
            View aboutMeView = decorView.findViewById(R.id.userProfile_AboutMe);
            Intrinsics.checkNotNullExpressionValue(aboutMeView, "view.findViewById(R.id.userProfile_AboutMe)");
            this.text_AboutMe = (TextView) aboutMeView;
            View signView = decorView.findViewById(R.id.signText);
            Intrinsics.checkNotNullExpressionValue(signView, "view.findViewById(R.id.signText)");
            this.text_signText = (TextView) signView;


            View aboutMeHeaderView = decorView.findViewById(R.id.aboutMeHeaderText);
            Intrinsics.checkNotNullExpressionValue(aboutMeHeaderView, "view.findViewById(R.id.aboutMeHeaderText)");
            this.aboutMeHeaderText = (TextView) aboutMeHeaderView;

            View followButtonView = decorView.findViewById(R.id.button_Follow);
            Intrinsics.checkNotNullExpressionValue(followButtonView, "view.findViewById(R.id.button_Follow)");
            this.buttonFollow = (CardView) followButtonView;
            View chatButtonView = decorView.findViewById(R.id.button_Chat);
            Intrinsics.checkNotNullExpressionValue(chatButtonView, "view.findViewById(R.id.button_Chat)");
            this.buttonChat = (FrameLayout) chatButtonView;
            View followPanelView = decorView.findViewById(R.id.followPanel);
            Intrinsics.checkNotNullExpressionValue(followPanelView, "view.findViewById(R.id.followPanel)");
            this.followButtonPanel = (LinearLayout) followPanelView;
            View unfollowPanelView = decorView.findViewById(R.id.UnfollowPanel);
            Intrinsics.checkNotNullExpressionValue(unfollowPanelView, "view.findViewById(R.id.UnfollowPanel)");
            this.unfollowButtonPanel = (TextView) unfollowPanelView;
            View waitingView = decorView.findViewById(R.id.waiting);
            Intrinsics.checkNotNullExpressionValue(waitingView, "view.findViewById(R.id.waiting)");
            this.progressBar = (ProgressBar) waitingView;
            View chatPanelView = decorView.findViewById(R.id.chatPanel);
            Intrinsics.checkNotNullExpressionValue(chatPanelView, "view.findViewById(R.id.chatPanel)");
            LinearLayout chatPanel = (LinearLayout) chatPanelView;

            View contentPanelView = decorView.findViewById(R.id.profile_contentPanel);
            Intrinsics.checkNotNullExpressionValue(contentPanelView, "view.findViewById(R.id.profile_contentPanel)");
            this.contentPanel = (ScrollView) contentPanelView;
            // contentPanel and loadingView are always switched as a pair. The refresh handler
            // shows the spinner and hides the content, and the profile observer does the reverse.
            View loadingPanelView = decorView.findViewById(R.id.loadingPanel);
            Intrinsics.checkNotNullExpressionValue(loadingPanelView, "view.findViewById(R.id.loadingPanel)");
            this.loadingView = (ProgressBar) loadingPanelView;


            View countryFrameView = decorView.findViewById(R.id.countryFrame);
            Intrinsics.checkNotNullExpressionValue(countryFrameView, "view.findViewById(R.id.countryFrame)");
            this.frame_Country = (LinearLayout) countryFrameView;

            View ageFrameView = decorView.findViewById(R.id.ageFrame);
            Intrinsics.checkNotNullExpressionValue(ageFrameView, "view.findViewById(R.id.ageFrame)");
            this.frame_Age = (LinearLayout) ageFrameView;
            View aboutMeFrameView = decorView.findViewById(R.id.aboutMeFrame);
            Intrinsics.checkNotNullExpressionValue(aboutMeFrameView, "view.findViewById(R.id.aboutMeFrame)");
            this.frame_AboutMe = (LinearLayout) aboutMeFrameView;
            View chipContainerView = decorView.findViewById(R.id.chipContainer);
            Intrinsics.checkNotNullExpressionValue(chipContainerView, "view.findViewById(R.id.chipContainer)");
            this.chipContainer = (LinearLayout) chipContainerView;


            View followersButtonView = decorView.findViewById(R.id.button_MyFollowers);
            Intrinsics.checkNotNullExpressionValue(followersButtonView, "view.findViewById(R.id.button_MyFollowers)");
            this.button_MyFollowers = (FrameLayout) followersButtonView;
            View followingsButtonView = decorView.findViewById(R.id.button_MyFollowings);
            Intrinsics.checkNotNullExpressionValue(followingsButtonView, "view.findViewById(R.id.button_MyFollowings)");
            this.button_MyFollowings = (FrameLayout) followingsButtonView;


            View swipeRefreshView = decorView.findViewById(R.id.swipeRefreshingPanel);
            Intrinsics.checkNotNullExpressionValue(swipeRefreshView, "view.findViewById(R.id.swipeRefreshingPanel)");
            this.swipeRefreshLayout = (SwipeRefreshLayout) swipeRefreshView;

            // The back button gets its own ProfileClickListener built with 0. The four scaled
            // views below share a single instance built with 1.
            ImageView backButton = this.backButton;
            if (backButton == null) {
                throw null;
            }


            backButton.setOnClickListener(new ProfileClickListener(0, this));
            View[] viewArr = {this.buttonFollow, this.buttonChat, this.button_MyFollowers, this.button_MyFollowings};


            ProfileClickListener clickListener = new ProfileClickListener(1, this);
            ScaleEffectGroup scaleEffectGroup = new ScaleEffectGroup(viewArr);
            scaleEffectGroup.setDuration(100L);
            scaleEffectGroup.setPressedScale(0.98f);
            // One listener object serves all four views through the scale group, so the group
            // receives its duration, pressed scale and listener once for every view.
            scaleEffectGroup.setOnClickListener(clickListener);


            // 2. Get the User ID from Intent
            try {
                // getStringExtra returns null when the extra is missing rather than throwing. The
                // catch therefore does not cover that case, and a missing ID still reaches the
                // null check below.
                this.userID = getIntent().getStringExtra("userID");
                this.userId = this.userID;
            } catch (Exception unused) {
            }

            ProfileViewModel profileViewModel = this.viewModel;
            if (profileViewModel == null) {
                throw null;
            }
            String shownUserId = this.userID;
            // Throws a NullPointerException when no ID was passed, so the page cannot finish
            // onCreate without the extra.
            Intrinsics.checkNotNull(shownUserId);
            // This is the only load request made at start. Pull-to-refresh repeats the same call
            // with the same ID.
            profileViewModel.loadUserPosts(shownUserId);


            SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
            if (swipeRefreshLayout == null) {
                throw null;
            }
            // Pull-to-refresh puts the page back into its first-load state. The refresh indicator,
            // hidden content and visible spinner all stay until the profile observer accepts a
            // record and reverses them.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // The swipe sound plays through the application context on every refresh,
                    // before any view changes.
                    SoundPlayer.getInstance().playSound(ProfilePage.this.getApplicationContext(), R.raw.sound_swipe_to_refresh);

                    SwipeRefreshLayout swipeRefreshLayout = ProfilePage.this.swipeRefreshLayout;
                    if (swipeRefreshLayout == null) {
                        throw null;
                    }
                    swipeRefreshLayout.setRefreshing(true);

                    ScrollView scrollView = ProfilePage.this.contentPanel;
                    if (scrollView == null) {
                        throw null;
                    } else {
                        scrollView.setVisibility(View.GONE);
                        ProgressBar progressBar = ProfilePage.this.loadingView;
                        if (progressBar == null) {
                            throw null;
                        }

                        progressBar.setVisibility(View.VISIBLE);

                        ProfileViewModel viewModel = ProfilePage.this.viewModel;
                        if (viewModel == null) {
                            throw null;
                        }
                        String shownUserId = ProfilePage.this.userID;
                        Intrinsics.checkNotNull(shownUserId);
                        viewModel.loadUserPosts(shownUserId);
                    }
                }
            });


            ProfileViewModel modelForProfile = this.viewModel;
            if (modelForProfile == null) {
                throw null;
            }

            LiveData<UserRecord> profileLiveData = modelForProfile.getUserLiveData();

            // A record is accepted whenever its display name is not exactly the empty string, and
            // null counts as not empty. An accepted record goes through the full display path,
            // while an empty name closes the page.
            profileLiveData.observe(this, new Observer() {
                @Override
                public void onChanged(Object obj) {

                    UserRecord profile = (UserRecord) obj;
                    if (!Intrinsics.areEqual(profile.getDisplayName(), "")) {

                        // Username and thumbnail are copied into fields because the chat observer
                        // later passes the username to PersonalChat.
                        ProfilePage.this.profileThumbnailURL = String.valueOf(profile.getProfileThumbnailURL());
                        ProfilePage.this.username = String.valueOf(profile.getUsername());
                        SwipeRefreshLayout swipeRefreshLayout = ProfilePage.this.swipeRefreshLayout;
                        if (swipeRefreshLayout == null) {
                            throw null;
                        }
                        // The refresh indicator is stopped only on this path. A refresh whose
                        // record comes back with an empty name ends with the page closing instead.
                        swipeRefreshLayout.setRefreshing(false);

                        // userModel is rebuilt on every accepted update, so the follow observer
                        // always adds or removes the ID of the most recent record.
                        ProfilePage.this.userModel = new UserModel(profile.getUserId(), profile.getUsername(), profile.getDisplayName(), profile.getProfileThumbnailURL());


                        ScrollView scrollView = ProfilePage.this.contentPanel;
                        if (scrollView == null) {
                            throw null;
                        } else {
                            scrollView.setVisibility(View.VISIBLE);
                            ProgressBar progressBar = ProfilePage.this.loadingView;
                            if (progressBar == null) {
                                throw null;
                            }

                            progressBar.setVisibility(View.GONE);
                            FrameLayout postsLoadingPanel = ProfilePage.this.panelPostsLoading;
                            if (postsLoadingPanel == null) {
                                throw null;
                            }
                            // Each accepted profile resets the posts area to loading: the loading
                            // panel shows, and both the grid and the empty panel hide until the
                            // posts observer chooses between them.
                            postsLoadingPanel.setVisibility(View.VISIBLE);

                            ProfilePage.this.getPanelNoPostsYet().setVisibility(View.GONE);
                            ProfilePage.this.getPostsRecyclerview().setVisibility(View.GONE);


                            Intrinsics.checkNotNullExpressionValue(profile, "it");

                            // Online when the last presence update is at most two minutes old
                            long presenceTimestamp = profile.getPresenceTimestamp();
                            ImageView onlineSignifier = ProfilePage.this.onlineSignifier;
                            if (onlineSignifier == null) {
                                throw null;
                            }
                            // Both divisions work on longs, so the minute count is truncated
                            // before the compare. 150 000 ms elapsed gives 150 s and then 2 min,
                            // so the dot shows; 180 000 ms gives 3, so it hides. A timestamp ahead
                            // of the device clock gives a negative count and also shows the dot.
                            if ((System.currentTimeMillis() - presenceTimestamp) / 1000 / 60 <= 2.0F) {
                                onlineSignifier.setVisibility(View.VISIBLE);
                            } else {
                                onlineSignifier.setVisibility(View.GONE);
                            }

                            TextView text_DisplayName = ProfilePage.this.text_DisplayName;
                            if (text_DisplayName == null) {
                                throw null;
                            } else {
                                text_DisplayName.setText(profile.getDisplayName());
                                TextView text_UserName = ProfilePage.this.text_UserName;
                                if (text_UserName == null) {
                                    throw null;
                                } else {
                                    text_UserName.setText(String.valueOf(profile.getUsername()));

                                    TextView aboutMeHeader = ProfilePage.this.aboutMeHeaderText;
                                    if (aboutMeHeader == null) {
                                        throw null;
                                    } else {
                                        // Built by string concatenation, so a null username shows
                                        // as "About null".
                                        aboutMeHeader.setText("About " + profile.getUsername());
                                        CharSequence locPlace = profile.getLocationPlaceName();
                                        CharSequence locCountry = profile.getLocationCountry();
                                        // Blankness decides whether the country chip appears at
                                        // all. A place and country that are both empty or
                                        // whitespace-only hide it.
                                        if (StringsKt.isBlank(locPlace) && StringsKt.isBlank(locCountry)) {
                                            LinearLayout frame_Country = ProfilePage.this.frame_Country;
                                            if (frame_Country == null) {
                                                throw null;
                                            }


                                            frame_Country.setVisibility(View.GONE);
                                        } else {
                                            LinearLayout frame_Country = ProfilePage.this.frame_Country;
                                            if (frame_Country == null) {
                                                throw null;
                                            }


                                            frame_Country.setVisibility(View.VISIBLE);
                                            // Length picks the text once the chip shows. Place
                                            // "Paris" with country "France" gives "Paris, France",
                                            // place alone gives "Paris", and country alone gives
                                            // "France".
                                            if (profile.getLocationPlaceName().length() > 0 && profile.getLocationCountry().length() > 0) {
                                                TextView textCountryName = ProfilePage.this.text_CountryName;
                                                if (textCountryName == null) {
                                                    throw null;
                                                }
                                                textCountryName.setText(profile.getLocationPlaceName() + ", " + profile.getLocationCountry());
                                            } else if (profile.getLocationPlaceName().length() > 0 && profile.getLocationCountry().length() == 0) {
                                                TextView textCountryName2 = ProfilePage.this.text_CountryName;
                                                if (textCountryName2 == null) {
                                                    throw null;
                                                }

                                                textCountryName2.setText(profile.getLocationPlaceName());
                                            } else if (profile.getLocationPlaceName().length() == 0 && profile.getLocationCountry().length() > 0) {
                                                TextView textCountryName3 = ProfilePage.this.text_CountryName;
                                                if (textCountryName3 == null) {
                                                    throw null;
                                                }
                                                textCountryName3.setText(profile.getLocationCountry());
                                            } else {
                                                TextView textCountryName4 = ProfilePage.this.text_CountryName;
                                                if (textCountryName4 == null) {
                                                    throw null;
                                                }
                                                textCountryName4.setVisibility(View.GONE);
                                            }
                                        }

                                        // Age is compared with the empty string only. Any other
                                        // value, including spaces, shows the age chip with that
                                        // text as is.
                                        if (!Intrinsics.areEqual(profile.getAge(), "")) {
                                            LinearLayout frameAge = ProfilePage.this.frame_Age;
                                            if (frameAge == null) {
                                                throw null;
                                            }
                                            frameAge.setVisibility(View.VISIBLE);
                                            TextView textAge = ProfilePage.this.text_Age;
                                            if (textAge == null) {
                                                throw null;
                                            } else {
                                                textAge.setText(profile.getAge());
                                            }
                                        } else {
                                            LinearLayout frameAge2 = ProfilePage.this.frame_Age;
                                            if (frameAge2 == null) {
                                                throw null;
                                            }
                                            frameAge2.setVisibility(View.GONE);
                                        }
                                        // The double negation reduces to country, place and age
                                        // all being exactly "". Only then is the whole chip row
                                        // hidden. This check uses exact emptiness, while the
                                        // country chip above uses blankness.
                                        if (!(!Intrinsics.areEqual(profile.getLocationCountry(), "") || !Intrinsics.areEqual(profile.getLocationPlaceName(), "") || !Intrinsics.areEqual(profile.getAge(), ""))) {
                                            LinearLayout chipContainer = ProfilePage.this.chipContainer;
                                            if (chipContainer == null) {
                                                throw null;
                                            }

                                            chipContainer.setVisibility(View.GONE);
                                        } else {
                                            LinearLayout chipContainer2 = ProfilePage.this.chipContainer;
                                            if (chipContainer2 == null) {
                                                throw null;
                                            }

                                            chipContainer2.setVisibility(View.VISIBLE);
                                        }

                                        // Bio

                                        if (!Intrinsics.areEqual(profile.getBio(), "")) {
                                            // The bio toggles its own text view, not a surrounding
                                            // frame, so an empty bio takes no space in the layout.
                                            TextView textBio = ProfilePage.this.text_Bio;
                                            if (textBio == null) {
                                                throw null;
                                            }
                                            textBio.setVisibility(View.VISIBLE);
                                            TextView textBio2 = ProfilePage.this.text_Bio;
                                            if (textBio2 == null) {
                                                throw null;
                                            } else {
                                                textBio2.setText(profile.getBio());
                                            }
                                        } else {
                                            TextView textBio3 = ProfilePage.this.text_Bio;
                                            if (textBio3 == null) {
                                                throw null;
                                            }
                                            textBio3.setVisibility(View.GONE);
                                        }

                                        // About Me

                                        if (!Intrinsics.areEqual(profile.getAboutMe(), "")) {
                                            // Unlike the bio, about-me toggles its surrounding
                                            // frame, and the text is set only when it is
                                            // non-empty.
                                            LinearLayout frameAboutMe = ProfilePage.this.frame_AboutMe;
                                            if (frameAboutMe == null) {
                                                throw null;
                                            }

                                            frameAboutMe.setVisibility(View.VISIBLE);
                                            TextView textAboutMe = ProfilePage.this.text_AboutMe;
                                            if (textAboutMe == null) {
                                                throw null;
                                            }

                                            textAboutMe.setText(profile.getAboutMe());
                                        } else {
                                            LinearLayout frameAboutMe2 = ProfilePage.this.frame_AboutMe;
                                            if (frameAboutMe2 == null) {
                                                throw null;
                                            }

                                            frameAboutMe2.setVisibility(View.GONE);
                                        }


                                        // Show Display Name Sign

                                        Pattern signPattern = Pattern.compile("[^a-zA-Z0-9 _]");
                                        Intrinsics.checkNotNullExpressionValue(signPattern, "Pattern.compile(pattern)");
                                        // Removes every character that is not an ASCII letter,
                                        // digit, space or underscore. For example "Mia_22 ✨!"
                                        // becomes "Mia_22 ". A null display name first becomes
                                        // "null", which passes through unchanged.
                                        String sign = signPattern.matcher(String.valueOf(profile.getDisplayName())).replaceAll("");
                                        Intrinsics.checkNotNullExpressionValue(sign, "nativePattern.matcher(in…).replaceAll(replacement)");
                                        TextView signText = ProfilePage.this.text_signText;
                                        if (signText == null) {
                                            throw null;
                                        }
                                        signText.setText(sign);
                                        TextView followingsCount = ProfilePage.this.text_FollowingsCount;
                                        if (followingsCount == null) {
                                            throw null;
                                        }
                                        // Both counts are the sizes of the lists carried in the
                                        // record. The follow observer later changes the followers
                                        // figure by parsing this text back into a number.
                                        followingsCount.setText(String.valueOf(profile.getFollowingsList().size()));
                                        TextView followersCount = ProfilePage.this.text_FollowersCount;
                                        if (followersCount == null) {
                                            throw null;
                                        }
                                        followersCount.setText(String.valueOf(profile.getFollowersList().size()));


                                        SimpleDraweeView simpleDraweeView = ProfilePage.this.profilePictureFresco;
                                        if (simpleDraweeView == null) {
                                            throw null;
                                        }
                                        // The sharp picture loads from the full picture URL, while
                                        // the blurred backdrop below loads from the thumbnail URL.
                                        simpleDraweeView.setImageURI(profile.getProfilePictureURL());
                                        ImageRequestBuilder blurRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(profile.getProfileThumbnailURL()));
                                        // The blur runs on the decoded thumbnail before it is
                                        // displayed. The 10 is the blur radius passed to Fresco's
                                        // box blur postprocessor.
                                        blurRequestBuilder.setPostprocessor(new IterativeBoxBlurPostProcessor(10));
                                        ImageRequest blurRequest = blurRequestBuilder.build();
                                        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                                        controllerBuilder.setImageRequest(blurRequest);
                                        SimpleDraweeView draweeView = ProfilePage.this.blurFresco;
                                        if (draweeView == null) {
                                            throw null;
                                        }
                                        // Passing the view's current controller lets Fresco reuse
                                        // it instead of building a fresh one on every profile
                                        // update.
                                        controllerBuilder.setOldController(draweeView.getController());
                                        PipelineDraweeController blurController = (PipelineDraweeController) controllerBuilder.build();
                                        SimpleDraweeView draweeView2 = ProfilePage.this.blurFresco;
                                        if (draweeView2 == null) {
                                            throw null;
                                        }
                                        draweeView2.setController(blurController);
                                        ArrayList<String> followedIds = SharedState.myFollowings;
                                        UserModel user = ProfilePage.this.userModel;
                                        // Cannot fail at this point, because userModel was
                                        // assigned earlier in this same call.
                                        Intrinsics.checkNotNull(user);
                                        // Membership of this user's ID in
                                        // SharedState.myFollowings alone decides between the
                                        // unfollow panel with the chat button and the follow
                                        // panel. The follow observer below adds and removes IDs in
                                        // the same list, so both places must keep using it.
                                        if (followedIds.contains(user.getUserId())) {
                                            LinearLayout followPanel = ProfilePage.this.getFollowButtonPanel();

                                            followPanel.setVisibility(View.GONE);
                                            TextView unfollowPanel = ProfilePage.this.getUnfollowButtonPanel();

                                            unfollowPanel.setVisibility(View.VISIBLE);
                                            FrameLayout chatButton = ProfilePage.this.buttonChat;
                                            if (chatButton == null) {
                                                throw null;
                                            }

                                            chatButton.setVisibility(View.VISIBLE);
                                            ProfilePage.this.isFollowing = true;

                                        } else {
                                            LinearLayout followPanel = ProfilePage.this.getFollowButtonPanel();

                                            followPanel.setVisibility(View.VISIBLE);
                                            TextView unfollowPanel2 = ProfilePage.this.unfollowButtonPanel;
                                            if (unfollowPanel2 == null) {
                                                throw null;
                                            }

                                            unfollowPanel2.setVisibility(View.GONE);
                                            FrameLayout chatButton2 = ProfilePage.this.buttonChat;
                                            if (chatButton2 == null) {
                                                throw null;
                                            }

                                            chatButton2.setVisibility(View.GONE);
                                            ProfilePage.this.isFollowing = false;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Reached only when the display name is exactly empty, which the page
                        // treats as a profile it cannot show.
                        Context context = ProfilePage.this.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                        Intrinsics.checkNotNullParameter(context, "context");
                        // The toast uses the application context, so it
                        // stays on screen after finish() closes this page.
                        Toast.makeText(context, "Unable to open this profile", Toast.LENGTH_SHORT).show();
                        ProfilePage.this.finish();
                    }
                }
            });


            ProfileViewModel modelForPosts = this.viewModel;
            if (modelForPosts == null) {
                throw null;
            }

            // This LiveData is raw, so each value is cast to ArrayList in the observer, and a
            // value of another type would throw a ClassCastException there.
            LiveData postsLiveData = modelForPosts.getPostsListLiveData();
            postsLiveData.observe(this, new PostsObserver() {

                @Override
                public void onChanged(Object obj) {
                    ArrayList posts = (ArrayList) obj;
                    FrameLayout postsLoadingPanel = ProfilePage.this.panelPostsLoading;
                    if (postsLoadingPanel == null) {
                        throw null;
                    }
                    // The loading panel is hidden first on every update, empty or not, so the
                    // posts area never stays in its loading state once a list arrives.
                    postsLoadingPanel.setVisibility(View.GONE);

                    boolean isEmpty = posts.isEmpty();
                    boolean hasPosts = true;
                    // hasPosts is false only for an empty list. A list of four shows the grid with
                    // four cells over two rows, and zero shows the no-posts panel.
                    if (isEmpty || posts.size() == 0) {
                        hasPosts = false;
                    }
                    if (hasPosts) {
                        ProfilePage profilePage = ProfilePage.this;
                        LinearLayout noPostsPanel = profilePage.getPanelNoPostsYet();
                        noPostsPanel.setVisibility(View.GONE);
                        RecyclerView postsList = profilePage.getPostsRecyclerview();
                        postsList.setVisibility(View.VISIBLE);

                        Intrinsics.checkNotNullExpressionValue(posts, "it");
                        ProfilePage profilePage2 = ProfilePage.this;
                        // Inside the anonymous class, this is the PostsObserver, so OpenPostAction
                        // receives the observer rather than the activity. A new adapter replaces
                        // the previous one on each update.
                        ProfilePostsAdapter profilePostsAdapter = new ProfilePostsAdapter(posts, new OpenPostAction(this));
                        Intrinsics.checkNotNullParameter(profilePostsAdapter, "<set-?>");
                        profilePage2.adapter = profilePostsAdapter;

                        RecyclerView postsList2 = ProfilePage.this.getPostsRecyclerview();
                        ProfilePostsAdapter postsAdapter = ProfilePage.this.adapter;
                        if (postsAdapter == null) {
                            throw null;
                        } else {
                            postsList2.setAdapter(postsAdapter);
                        }
                    } else {
                        LinearLayout noPostsPanel = ProfilePage.this.getPanelNoPostsYet();
                        noPostsPanel.setVisibility(View.VISIBLE);
                        RecyclerView postsList = ProfilePage.this.getPostsRecyclerview();
                        postsList.setVisibility(View.GONE);
                    }
                }
            });


            // Follow Button

            ProfileViewModel modelForFollow = this.viewModel;
            if (modelForFollow == null) {
                throw null;
            }

            // Carries the result of a follow or unfollow request: true after following, false
            // after unfollowing, and null when there is nothing to apply.
            LiveData<Boolean> followLiveData = modelForFollow.getFollowStateLiveData();

            followLiveData.observe(this, new Observer() {

                @Override
                public void onChanged(Object obj) {
                    Boolean followed = (Boolean) obj;
                    // Null is skipped, including the null this observer writes back at its end, so
                    // clearing the value does not run the panel and count changes a second time.
                    if (followed == null) {
                        return;
                    }

                    Intrinsics.checkNotNullExpressionValue(followed, "FollowedSuccessfully");
                    if (followed.booleanValue()) {
                        LinearLayout followPanel = ProfilePage.this.getFollowButtonPanel();
                        followPanel.setVisibility(View.GONE);
                        TextView unfollowPanel = ProfilePage.this.getUnfollowButtonPanel();
                        unfollowPanel.setVisibility(View.VISIBLE);
                        FrameLayout chatButton = ProfilePage.this.buttonChat;
                        if (chatButton == null) {
                            throw null;
                        }

                        chatButton.setVisibility(View.VISIBLE);
                        ProfilePage.this.isFollowing = true;

                        UserModel user = ProfilePage.this.userModel;
                        Intrinsics.checkNotNull(user);
                        String userId = user.getUserId();
                        // Adding the ID keeps SharedState.myFollowings in step with the result, so
                        // the next accepted profile update picks the same panels.
                        SharedState.myFollowings.add(userId);


                        // Reads the number the profile observer wrote from the followers list size
                        // and adds one, so "41" becomes "42". No fresh count is requested from the
                        // view model.
                        int followCount = Integer.parseInt(ProfilePage.this.getText_FollowersCount().getText().toString());


                        ProfilePage.this.getText_FollowersCount().setText(String.valueOf(followCount + 1));
                    } else {
                        LinearLayout followPanel = ProfilePage.this.getFollowButtonPanel();
                        followPanel.setVisibility(View.VISIBLE);
                        TextView unfollowPanel = ProfilePage.this.getUnfollowButtonPanel();
                        unfollowPanel.setVisibility(View.GONE);
                        FrameLayout chatButton = ProfilePage.this.buttonChat;
                        if (chatButton == null) {
                            throw null;
                        }

                        chatButton.setVisibility(View.GONE);
                        ProfilePage.this.isFollowing = false;

                        UserModel user = ProfilePage.this.userModel;
                        Intrinsics.checkNotNull(user);
                        String userId = user.getUserId();
                        // ArrayList.remove(Object) drops only the first matching entry, so an ID
                        // that was added twice is still in the list once.
                        SharedState.myFollowings.remove(userId);

                        int followCount = Integer.parseInt(ProfilePage.this.getText_FollowersCount().getText().toString());

                        // Mirrors the follow case in the other direction: "42" becomes "41".
                        ProfilePage.this.getText_FollowersCount().setText(String.valueOf(followCount - 1));
                    }

                    ProgressBar progressBar = ProfilePage.this.progressBar;
                    if (progressBar == null) {
                        throw null;
                    } else {
                        // After either result the waiting spinner hides and the follow button
                        // takes taps again. SharedState.enabled is set back to true at the same
                        // point.
                        progressBar.setVisibility(View.GONE);
                        FrameLayout followButton = ProfilePage.this.buttonFollow;
                        if (followButton == null) {
                            throw null;
                        } else {
                            followButton.setEnabled(true);
                            SharedState.enabled = true;
                            // Consumed, so a recreated page does not apply the same result again.
                            ProfilePage.this.viewModel.getFollowStateLiveData().setValue(null);
                        }
                    }


                }
            });


            ProfileViewModel modelForChat = this.viewModel;
            if (modelForChat == null) {
                throw null;
            }

            // A chat response left from a previous instance of this page is not replayed.
            modelForChat.chatResponseLiveData = new MutableLiveData<>();
            LiveData<PersonalChatInitiatedResponse> chatLiveData = modelForChat.getChatResponseLiveData();

            // Runs once for each chat request result. A non-null response opens the chat, and a
            // null response only shows a toast.
            chatLiveData.observe(this, new Observer() {

                @Override
                public void onChanged(Object obj) {

                    PersonalChatInitiatedResponse personalChatInitiatedResponse = (PersonalChatInitiatedResponse) obj;

                    AppDialogManager dialogHelper = ProfilePage.this.dialogHelper;
                    if (dialogHelper == null) {
                        throw null;
                    } else {
                        // The progress dialog is dismissed before either branch, so it closes on
                        // success and on failure alike.
                        dialogHelper.dismissCommentProgress();

                        if (personalChatInitiatedResponse != null) {
                            // The intent carries the shown user's ID and username, both generated
                            // chat IDs and the person's thumbnail, and fromProfilePage is always
                            // true from here.
                            Intent intent = new Intent(ProfilePage.this.getApplicationContext(), PersonalChat.class);
                            intent.putExtra("PersonUserID", ProfilePage.this.userID);
                            intent.putExtra("PersonUsername", ProfilePage.this.username);
                            intent.putExtra("GeneratedPersonalChatIDForMine", personalChatInitiatedResponse.getGeneratedPersonalChatIdForMine());
                            intent.putExtra("GeneratedPersonalChatIDForOtherPerson", personalChatInitiatedResponse.getGeneratedPersonalChatIdForOtherPerson());
                            intent.putExtra("thumb", personalChatInitiatedResponse.getThumbOfThePerson());
                            intent.putExtra("fromProfilePage", true);
                            ProfilePage.this.startActivity(intent);
                            // Applies the slide animation pair to this transition only. This page
                            // is not finished, so it stays beneath the chat.
                            ProfilePage.this.overridePendingTransition(R.anim.slide_to_the_left, R.anim.slide_to_the_left_second);
                            return;
                        }
                        Context context = ProfilePage.this.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                        Intrinsics.checkNotNullParameter(context, "context");
                        Toast.makeText(context, "Unable to start the chat", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            });
        }
    }


    /** The posts list observer; OpenPostAction reaches the page through outer. */
    public abstract class PostsObserver implements Observer {
        /**
         * Captures the enclosing activity when the observer is constructed, so the anonymous
         * subclass in onCreate stays tied to the page that created it.
         */
        public final ProfilePage outer = ProfilePage.this;
    }


    /**
     * Gives code outside the class this page's view model. It returns null before onCreate has run
     * and throws a NullPointerException for a null page.
     */
    public static ProfileViewModel viewModelOf(ProfilePage page) { return page.viewModel; }

    /**
     * Like the other getters below, returns the view or throws a NullPointerException when
     * onCreate has not yet assigned it, so callers need no null check of their own.
     */
    public final LinearLayout getFollowButtonPanel() {
        LinearLayout linearLayout = this.followButtonPanel;
        if (linearLayout == null) {
            throw null;
        } else {
            return linearLayout;
        }
    }


    /**
     * Used by both the profile observer's reset and the posts observer to switch the empty-state
     * panel.
     */
    public final LinearLayout getPanelNoPostsYet() {
        LinearLayout linearLayout = this.panelNoPostsYet;
        if (linearLayout == null) {
            throw null;
        } else {
            return linearLayout;
        }
    }


    /**
     * Toggled together with the no-posts panel. The posts observer also sets a new adapter on it.
     */
    public final RecyclerView getPostsRecyclerview() {
        RecyclerView recyclerView = this.postsRecyclerview;
        if (recyclerView == null) {
            throw null;
        } else {
            return recyclerView;
        }
    }


    /**
     * Read and written by the follow observer, whose ±1 arithmetic depends on this view holding
     * the plain integer the profile observer wrote.
     */
    public final TextView getText_FollowersCount() {
        TextView textView = this.text_FollowersCount;
        if (textView == null) {
            throw null;
        } else {
            return textView;
        }
    }


    /**
     * Shown by the profile and follow observers while the user is followed, always opposite to
     * followButtonPanel.
     */
    public final TextView getUnfollowButtonPanel() {
        TextView textView = this.unfollowButtonPanel;
        if (textView == null) {
            throw null;
        } else {
            return textView;
        }
    }
}
