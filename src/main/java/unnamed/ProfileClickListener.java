package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdera.games.xuserprofile.FollowList.FollowList;
import com.evdera.games.xuserprofile.ProfilePage.ProfilePage;
import com.wellabex.abouttodie.R;

import app.chat.firebase.FirebaseRepository;
import app.chat.firebase.FollowUserObservable;
import app.chat.firebase.FollowUserSource;
import app.chat.firebase.PersonalChatCreator2;
import app.chat.firebase.UserRepository;
import app.chat.model.UserModel;
import app.comments.AppDialogManager;
import app.profile.viewmodel.ErrorLogConsumer;
import app.profile.viewmodel.FollowStateConsumer;
import app.profile.viewmodel.LoadingStateConsumer;
import app.profile.viewmodel.PostLoadErrorConsumer;
import app.profile.viewmodel.PostModelConsumer;
import app.profile.viewmodel.PostsErrorConsumer;
import app.profile.viewmodel.ProfileViewModel;

import java.util.Objects;

import y.j.b.e_2;

public final class ProfileClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ProfileClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 goes back and action 1 dispatches on the clicked view's id. Any other action
        // throws a NullPointerException.
        int i = this.action;
        if (i != 0) {
            if (i == 1) {
                e_2.d(view, "it");
                int id = view.getId();
                if (id == R.id.button_Follow) {
                    FrameLayout frameLayout = ((ProfilePage) this.target).followButton;
                    if (frameLayout != null) {
                        // Disabling the button and hiding both panels keeps a second follow or
                        // unfollow from starting while the request runs. The progress bar shows in
                        // their place.
                        frameLayout.setEnabled(false);
                        ((ProfilePage) this.target).getFollowButtonPanel().setVisibility(8);
                        ((ProfilePage) this.target).getUnfollowButtonPanel().setVisibility(8);
                        ProgressBar progressBar = ((ProfilePage) this.target).followProgressBar;
                        if (progressBar != null) {
                            progressBar.setVisibility(0);
                            ProfilePage profilePage = (ProfilePage) this.target;
                            boolean isFollowing = profilePage.isFollowing;
                            ProfileViewModel viewModel = profilePage.viewModel;
                            if (viewModel == null) {
                                e_2.i("viewModel");
                                throw null;
                            }
                            // When isFollowing is true, only the profile's model goes to
                            // FollowUserObservable. When it is false, the caller's own model is
                            // also built and both go to FollowUserSource.
                            if (isFollowing) {
                                UserModel userModel = profilePage.profileSummary;
                                e_2.c(userModel);
                                e_2.e(userModel, "followUserModel");
                                String username = viewModel.firebaseProvider.getUsername();
                                String displayName = viewModel.firebaseProvider.getDisplayName();
                                String profileThumbnailUrl = viewModel.firebaseProvider.getProfileThumbnailUrl();
                                e_2.c(username);
                                e_2.c(displayName);
                                e_2.c(profileThumbnailUrl);
                                e_2.e("", "uID");
                                e_2.e(username, "username");
                                e_2.e(displayName, "displayName");
                                e_2.e(profileThumbnailUrl, "profileThumbnailURL");
                                UserRepository userRepository = viewModel.profileRepository;
                                Objects.requireNonNull(userRepository);
                                e_2.e(userModel, "followUserModel");
                                FollowUserObservable source = new FollowUserObservable(userRepository, userModel);
                                // Results go to FollowStateConsumer and errors only to
                                // ErrorLogConsumer.
                                w.c.v.d.b disposable = new w.c.v.d.b(new FollowStateConsumer(viewModel), ErrorLogConsumer.INSTANCE);
                                // subscribe: errors of the source go to the observer, other failures are rethrown
                                try {
                                    w.c.v.e.d.a.a_2 emitter = new w.c.v.e.d.a.a_2(disposable);
                                    w.c.v.a.b.g(disposable, emitter);
                                    try {
                                        source.a(emitter);
                                    } catch (Throwable error) {
                                        e.q.a.a.e0(error);
                                        emitter.a(error);
                                    }
                                } catch (NullPointerException error) {
                                    throw error;
                                } catch (Throwable error) {
                                    e.q.a.a.e0(error);
                                    // Wrapping keeps the original failure as the cause of the
                                    // NullPointerException.
                                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                                    npe.initCause(error);
                                    throw npe;
                                }
                                e_2.d(disposable, "profileRepository.unfoll\u2026          }\n            )");
                                viewModel.disposables.c(disposable);
                                return;
                            }
                            UserModel userModel2 = profilePage.profileSummary;
                            e_2.c(userModel2);
                            e_2.e(userModel2, "followUserModel");
                            String username2 = viewModel.firebaseProvider.getUsername();
                            String displayName2 = viewModel.firebaseProvider.getDisplayName();
                            String profileThumbnailUrl2 = viewModel.firebaseProvider.getProfileThumbnailUrl();
                            e_2.c(username2);
                            e_2.c(displayName2);
                            e_2.c(profileThumbnailUrl2);
                            // The caller's own model carries an empty id with the provider's
                            // username, display name and thumbnail.
                            UserModel userModel3 = new UserModel("", username2, displayName2, profileThumbnailUrl2);
                            UserRepository userRepository2 = viewModel.profileRepository;
                            Objects.requireNonNull(userRepository2);
                            e_2.e(userModel3, "myUserModel");
                            e_2.e(userModel2, "followUserModel");
                            FollowUserSource source2 = new FollowUserSource(userRepository2, userModel2, userModel3);
                            // Unlike the other branch, results go to LoadingStateConsumer and
                            // errors to PostsErrorConsumer.
                            w.c.v.d.b disposable2 = new w.c.v.d.b(new LoadingStateConsumer(viewModel), PostsErrorConsumer.INSTANCE);
                            // This uses the same subscribe pattern as above: source errors reach
                            // the error consumer, and other failures are rethrown as a
                            // NullPointerException.
                            try {
                                w.c.v.e.d.a.a_2 emitter = new w.c.v.e.d.a.a_2(disposable2);
                                w.c.v.a.b.g(disposable2, emitter);
                                try {
                                    source2.a(emitter);
                                } catch (Throwable error) {
                                    e.q.a.a.e0(error);
                                    emitter.a(error);
                                }
                            } catch (NullPointerException error) {
                                throw error;
                            } catch (Throwable error) {
                                e.q.a.a.e0(error);
                                NullPointerException npe = new NullPointerException("subscribeActual failed");
                                npe.initCause(error);
                                throw npe;
                            }
                            e_2.d(disposable2, "profileRepository.follow\u2026          }\n            )");
                            viewModel.disposables.c(disposable2);
                            return;
                        }
                        e_2.i("progressBar");
                        throw null;
                    }
                    e_2.i("buttonFollow");
                    throw null;
                } else if (id == R.id.button_Chat) {
                    AppDialogManager appDialogManager = ((ProfilePage) this.target).dialogHelper;
                    if (appDialogManager != null) {
                        // The progress dialog is shown before the chat request starts.
                        appDialogManager.showCommentPostingProgress("Loading");
                        ProfileViewModel viewModel = ProfilePage.viewModelOf((ProfilePage) this.target);
                        String personUserId = ((ProfilePage) this.target).userId;
                        e_2.c(personUserId);
                        ProfilePage profilePage = (ProfilePage) this.target;
                        // The person's thumbnail comes from blurImageUrl.
                        String personThumb = profilePage.blurImageUrl;
                        String personUsername = profilePage.username;
                        Objects.requireNonNull(viewModel);
                        e_2.e(personUserId, "personUserId");
                        e_2.e(personUsername, "personUsername");
                        e_2.e(personThumb, "personThumb");
                        w.c.s.a disposables = viewModel.disposables;
                        FirebaseRepository firebaseRepository = viewModel.postRepository;
                        String myThumb = viewModel.firebaseProvider.getProfileThumbnailUrl();
                        // A missing own thumbnail or username becomes an empty string here,
                        // whereas the follow branches pass these values on as they are.
                        if (myThumb == null) {
                            myThumb = "";
                        }
                        String myUsername = viewModel.firebaseProvider.getUsername();
                        if (myUsername == null) {
                            myUsername = "";
                        }
                        Objects.requireNonNull(firebaseRepository);
                        e_2.e(personUserId, "personUserID");
                        e_2.e(personUsername, "personUsername");
                        e_2.e(personThumb, "personThumb");
                        e_2.e(myThumb, "myThumb");
                        e_2.e(myUsername, "myUsername");
                        PersonalChatCreator2 source = new PersonalChatCreator2(firebaseRepository, personUserId, myUsername, myThumb, personUsername, personThumb);
                        // Results go to PostModelConsumer and errors to PostLoadErrorConsumer,
                        // both bound to the view model.
                        w.c.v.d.b disposable = new w.c.v.d.b(new PostModelConsumer(viewModel), new PostLoadErrorConsumer(viewModel));
                        try {
                            w.c.v.e.d.a.a_2 emitter = new w.c.v.e.d.a.a_2(disposable);
                            w.c.v.a.b.g(disposable, emitter);
                            try {
                                source.a(emitter);
                            } catch (Throwable error) {
                                e.q.a.a.e0(error);
                                emitter.a(error);
                            }
                        } catch (NullPointerException error) {
                            throw error;
                        } catch (Throwable error) {
                            e.q.a.a.e0(error);
                            NullPointerException npe = new NullPointerException("subscribeActual failed");
                            npe.initCause(error);
                            throw npe;
                        }
                        e_2.d(disposable, "personalChatRepository.i\u2026          }\n            )");
                        e.q.a.a.Q(disposables, disposable);
                        return;
                    }
                    e_2.i("dialogHelper");
                    throw null;
                } else {
                    // intent stays null, and nothing opens, unless a list button with a nonzero
                    // count was clicked.
                    Intent intent = null;
                    if (id == R.id.button_MyFollowings) {
                        TextView textView = ((ProfilePage) this.target).followingsCountText;
                        if (textView != null) {
                            // The count label must hold a plain integer, otherwise parseInt throws
                            // NumberFormatException. A zero count opens nothing.
                            if (Integer.parseInt(textView.getText().toString()) == 0) {
                                return;
                            }
                            // The intent is built with the application context but started from
                            // the page.
                            Context applicationContext = ((ProfilePage) this.target).getApplicationContext();
                            intent = new Intent(applicationContext, FollowList.class);
                            intent.putExtra("userID", ((ProfilePage) this.target).userId);
                            // showFollowers false opens the followings list for the same userID.
                            intent.putExtra("showFollowers", false);
                        } else {
                            e_2.i("text_FollowingsCount");
                            throw null;
                        }
                    } else if (id == R.id.button_MyFollowers && Integer.parseInt(((ProfilePage) this.target).getFollowersCountView().getText().toString()) != 0) {
                        Context applicationContext2 = ((ProfilePage) this.target).getApplicationContext();
                        intent = new Intent(applicationContext2, FollowList.class);
                        intent.putExtra("userID", ((ProfilePage) this.target).userId);
                        // showFollowers true opens the followers list.
                        intent.putExtra("showFollowers", true);
                    }
                    if (intent != null) {
                        ((ProfilePage) this.target).startActivity(intent);
                        ((ProfilePage) this.target).overridePendingTransition(R.anim.slide_to_the_left, R.anim.slide_to_the_left_second);
                        return;
                    }
                    return;
                }
            } else {
                throw null;
            }
        } else {
            ((ProfilePage) this.target).backHandler.handleBack();
        }
    }
}
