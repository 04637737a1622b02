/*
 * Shows one post with its loves and comments and lets the user add loves. onCreate reads the post
 * from the intent, binds the views, wires the click listeners and subscribes to the PostViewModel
 * LiveData. It then calls showPost and asks the view model for interactions and the owner. The
 * posts observer rebuilds totalLoveCount and currentUserLoveCount from the likes and redraws the
 * comment rows; showLoves adds the unsaved pendingLoveCount on top. onPause writes the user's new
 * absolute count in one request and folds the pending loves into the local totals.
 */
package com.evdera.games.xuserprofile.ViewPost;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.chat.firebase.LikesCommentsUpdate;
import app.chat.model.CommentModel;
import app.chat.model.LikeModel;
import app.chat.model.PostInteractions;
import app.chat.model.PostModel;
import app.comments.AppDialogManager;
import app.comments.SessionPrefs;
import app.media.SharedState;
import app.post.comments.CommentDialogListener;
import app.post.comments.CommentLongClickListener;
import app.post.comments.HideOnAnimationEndListener;
import app.post.comments.PostOptionsListener;
import app.post.comments.PostUpdatedErrorObserver;
import app.post.comments.PostUpdatedObserver;
import app.post.comments.PostViewModel;
import app.post.comments.PostVisitClickListener;

import com.evdera.games.xuserprofile.ProfilePage.ProfilePage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltebex.android.floatinghearts.HeartsView;
import com.wellabex.abouttodie.R;

import java.util.HashMap;

import io.reactivex.Single;
import listeners.ViewPostClickListener;

/**
 * One post: photo, texts, loves and comments (extra "ClickedPostData", a PostModel; "fromDiscoverPage").
 * Loves given here are counted in pendingLoveCount and written when the screen pauses.
 */
public final class ViewPost extends AppCompatActivity {
    public PostViewModel viewModel;
    public PostModel clickedPostData;
    public AppDialogManager dialogHelper;
    public SessionPrefs sharedPrefHelper;
    public LayoutInflater inflator;
    /**
     * Read from the intent and only stored here.
     */
    public boolean fromDiscoverPage;
    public HeartsView flyingLoveHearts;
    public HeartsView.Model heartsAnimationConfig;
    /**
     * onPause writes only while this is true, then clears it.
     */
    public boolean likeUpdatePending;
    /**
     * Loves given since the last write; added on top of both shown counts and reset to 0 by
     * onPause.
     */
    public int pendingLoveCount;
    /**
     * Sum of likeCount over all likes, rebuilt on each posts emission.
     */
    public int totalLoveCount;
    /**
     * The current user's own likeCount from the same list, or 0 when the user has no entry.
     */
    public int currentUserLoveCount;
    public PostInteractions postDetails;
    public TextView totalLovesCountText, likesFromMeCountText, postedByName, postTitle, postDescription, postLocation, postDate;
    public SimpleDraweeView postImage;
    public View likeCommentContainer;
    public LinearLayout commentsList;

    /** EditPost answers with the edited model under "editedPostModel". */
    public final ActivityResultLauncher<Intent> editPostLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        // Registered in a field initializer, so it exists before the activity starts, as the
        // result API requires.
        @Override
        public void onActivityResult(ActivityResult result) {
            // A cancel, or a result without data, leaves the shown post unchanged.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                // The edited model replaces the current one, and showPost redraws it and reloads
                // its timestamps.
                clickedPostData = (PostModel) result.getData().getSerializableExtra("editedPostModel");
                showPost();
            }
        }
    });

    /**
     * These getters give code outside the class read access to the screen's helpers and views.
     */
    public final PostViewModel getViewModel() { return viewModel; }

    public final PostModel getClickedPostData() { return clickedPostData; }

    public final AppDialogManager getDialogHelper() { return dialogHelper; }

    public final SessionPrefs getSharedPrefHelper() { return sharedPrefHelper; }

    public final View getLikeCommentContainer() { return likeCommentContainer; }

    public final TextView getTotalLovesCountText() { return totalLovesCountText; }

    public final TextView getLikesFromMeCountText() { return likesFromMeCountText; }

    /**
     * Opens ProfilePage for the given user id, passed under the extra "userID".
     */
    public static void openProfile(ViewPost viewPost, String userId) {
        Intent intent = new Intent(viewPost, ProfilePage.class);
        intent.putExtra("userID", userId);
        viewPost.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_post);
        // The view model comes from the activity's provider, so it outlives a configuration change
        // and keeps its disposables.
        viewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        dialogHelper = new AppDialogManager(this);
        sharedPrefHelper = new SessionPrefs(this);
        inflator = getLayoutInflater();
        clickedPostData = (PostModel) getIntent().getSerializableExtra("ClickedPostData");
        fromDiscoverPage = getIntent().getBooleanExtra("fromDiscoverPage", false);
        // Without a post the screen closes at once, before any view is bound or any load starts.
        if (clickedPostData == null) {
            finish();
            return;
        }
        postImage = findViewById(R.id.postImageFresco);
        postedByName = findViewById(R.id.postedByName);
        postTitle = findViewById(R.id.postTitle);
        postDescription = findViewById(R.id.postDescription);
        postLocation = findViewById(R.id.postLocation);
        postDate = findViewById(R.id.postDate);
        totalLovesCountText = findViewById(R.id.totalLovesCount);
        likesFromMeCountText = findViewById(R.id.lovesFromMeCount);
        likeCommentContainer = findViewById(R.id.likeCommentContainer);
        commentsList = findViewById(R.id.commentsList);
        flyingLoveHearts = findViewById(R.id.flyingLoveAnimationFrame);
        heartsAnimationConfig = new HeartsView.Model(0, BitmapFactory.decodeResource(getResources(), R.drawable.emoticon_heart));

        // Each ViewPostClickListener gets an int code and the activity; both love frames get code
        // 4, so they are handled alike.
        findViewById(R.id.backButton).setOnClickListener(new ViewPostClickListener(0, this));
        postLocation.setOnClickListener(new ViewPostClickListener(1, this));
        postedByName.setOnClickListener(new ViewPostClickListener(2, this));
        findViewById(R.id.loveButton).setOnClickListener(new ViewPostClickListener(3, this));
        findViewById(R.id.totalLovesContainerFrame).setOnClickListener(new ViewPostClickListener(4, this));
        findViewById(R.id.lovesFromMeContainerFrame).setOnClickListener(new ViewPostClickListener(4, this));
        findViewById(R.id.commentButton).setOnClickListener(new CommentDialogListener(this));
        findViewById(R.id.postOptionsButton).setOnClickListener(new PostOptionsListener(this));
        // A tap on the photo hides the loves and comments bar, the next one brings it back.
        postImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding fades alpha to 0 over 200 ms and leaves the rest to
                // HideOnAnimationEndListener.
                if (likeCommentContainer.getVisibility() == View.VISIBLE) {
                    likeCommentContainer.animate().alpha(0f).setDuration(200L).setListener(new HideOnAnimationEndListener(ViewPost.this));
                } else {
                    // The view is made visible before it fades in. Clearing the listener stops the
                    // hide listener, which the animator otherwise keeps, from firing again at the
                    // end of this fade.
                    likeCommentContainer.setVisibility(View.VISIBLE);
                    likeCommentContainer.animate().alpha(1f).setDuration(200L).setListener(null);
                }
            }
        });

        viewModel.posts.observe(this, new Observer<PostInteractions>() {
            @Override
            public void onChanged(PostInteractions interactions) {
                postDetails = interactions;
                // Both counters restart at 0, so a repeated emission does not add the same likes
                // twice.
                totalLoveCount = 0;
                currentUserLoveCount = 0;
                for (LikeModel like : interactions.likes) {
                    totalLoveCount += like.likeCount;
                    // Example: likes (A,3) and (me,2) give totalLoveCount 5 and
                    // currentUserLoveCount 2; if the user has two entries, the last one wins.
                    if (like.likerId.equals(sharedPrefHelper.getUserId())) {
                        currentUserLoveCount = like.likeCount;
                    }
                }
                // showLoves adds pendingLoveCount, so loves not yet written stay visible after a
                // reload.
                showLoves();
                // Rows are rebuilt from scratch on each emission, each with its own tap and
                // long-press listener.
                commentsList.removeAllViews();
                for (CommentModel comment : interactions.comments) {
                    TextView row = new TextView(ViewPost.this);
                    row.setText(comment.commenterName + ": " + comment.commentText);
                    row.setOnClickListener(new PostVisitClickListener(ViewPost.this, comment));
                    row.setOnLongClickListener(new CommentLongClickListener(ViewPost.this, comment));
                    commentsList.addView(row);
                }
            }
        });
        viewModel.ownerDetails.observe(this, new Observer<HashMap<String, String>>() {
            @Override
            public void onChanged(HashMap<String, String> details) {
                if (details != null) {
                    // The loaded owner name replaces postedByDisplayName from the model.
                    postedByName.setText(details.get("displayName"));
                }
            }
        });
        viewModel.postTimestamps.observe(this, new Observer<HashMap<String, String>>() {
            @Override
            public void onChanged(HashMap<String, String> timestamps) {
                if (timestamps != null) {
                    postDate.setText(timestamps.get("postedOnDate"));
                }
            }
        });
        // A sent or removed comment reloads the list; a deleted post closes the screen.
        Observer<Boolean> reload = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean done) {
                dialogHelper.dismissCommentProgress();
                viewModel.loadLikesAndComments(clickedPostData);
            }
        };
        viewModel.commentSent.observe(this, reload);
        viewModel.postUpdated.observe(this, reload);
        viewModel.postDeleted.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean deleted) {
                dialogHelper.dismissCommentProgress();
                SharedState.enabled = true;
                finish();
            }
        });

        // showPost runs first, so the model's own fields show at once; the loads refine them when
        // their LiveData emit.
        showPost();
        viewModel.loadLikesAndComments(clickedPostData);
        viewModel.loadPostOwner(clickedPostData.postedByUserID);
    }

    public final void showPost() {
        postImage.setImageURI(clickedPostData.photoURL);
        postedByName.setText(clickedPostData.postedByDisplayName);
        postTitle.setText(clickedPostData.title);
        postDescription.setText(clickedPostData.description);
        // Example: place Paris and country France show as "Paris, France".
        postLocation.setText(clickedPostData.locationPlace + ", " + clickedPostData.locationCountry);
        viewModel.loadPostTimestamps(clickedPostData);
    }

    public final void showLoves() {
        // The ints add before the string is joined: a total of 5 and 2 pending show "7 Loves", not
        // "52 Loves".
        totalLovesCountText.setText(totalLoveCount + pendingLoveCount + " Loves");
        likesFromMeCountText.setText(currentUserLoveCount + pendingLoveCount + " Loves");
    }

    /** Writes the loves given since the last write. */
    @Override
    protected void onPause() {
        super.onPause();
        if (likeUpdatePending) {
            LikeModel like = new LikeModel();
            // String.valueOf turns a missing preference value into the text "null" rather than
            // failing.
            like.likerId = String.valueOf(sharedPrefHelper.getUserId());
            like.likerName = String.valueOf(sharedPrefHelper.getUserName());
            like.likerThumb = String.valueOf(sharedPrefHelper.getTPPDU());
            // The absolute count is sent, with the delta as a separate argument: 2 stored plus 3
            // pending writes 5, with 3 as the increase.
            like.likeCount = currentUserLoveCount + pendingLoveCount;
            // The subscription joins the view model's CompositeDisposable rather than anything
            // owned by this activity.
            viewModel.disposables.add(Single.create(new LikesCommentsUpdate(viewModel.repository, clickedPostData, like, pendingLoveCount))
                .subscribe(new PostUpdatedObserver<>(viewModel), new PostUpdatedErrorObserver<>(viewModel)));
            // The local counts move forward at once, without waiting for the write, and the reset
            // keeps the next pause from sending the same loves again.
            currentUserLoveCount += pendingLoveCount;
            totalLoveCount += pendingLoveCount;
            pendingLoveCount = 0;
            likeUpdatePending = false;
        }
    }
}
