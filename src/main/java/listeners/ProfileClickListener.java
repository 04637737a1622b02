/*
 * Handles clicks on a profile page: going back, toggling follow or unfollow, starting a personal
 * chat, and opening the followers or followings list. The follow and chat paths read the caller's
 * own values from the view model's sessionPrefs and build a source object. They wrap it in a
 * Single and subscribe a ConsumerSingleObserver whose result and error consumers are bound to the
 * view model. That observer is then added to the view model's disposables, so it is disposed
 * together with them. Shared state is read from fields of the ProfilePage target: isFollowing,
 * userModel, userId, buttonFollow, progressBar and dialogHelper.
 */
package listeners;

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
import app.chat.firebase.UnfollowUserSource;
import app.chat.firebase.FollowUserSource;
import app.chat.firebase.PersonalChatInitiator;
import app.chat.firebase.UserRepository;
import app.chat.model.UserModel;
import app.comments.AppDialogManager;
import app.profile.viewmodel.ErrorLogConsumer;
import app.profile.viewmodel.FollowStateConsumer;
import app.profile.viewmodel.FollowResultConsumer;
import app.profile.viewmodel.ChatErrorConsumer;
import app.profile.viewmodel.ChatResponseConsumer;
import app.profile.viewmodel.PostsErrorConsumer;
import app.profile.viewmodel.ProfileViewModel;

import app.util.CollectionUtils;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * The target must be a ProfilePage whenever the action is 0 or 1, because it is cast on every
 * click.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    /**
     * Each clickable view gets its own instance. Code 0 is the back button, and code 1 is shared
     * by the follow, chat and list buttons, which are told apart by view id.
     */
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
                // A null view throws here, before the id is read.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                int id = view.getId();
                if (id == R.id.button_Follow) {
                    FrameLayout frameLayout = ((ProfilePage) this.target).buttonFollow;
                    // A null buttonFollow skips every UI change and ends in the throw below the
                    // follow block.
                    if (frameLayout != null) {
                        // Disabling the button and hiding both panels keeps a second follow or
                        // unfollow from starting while the request runs. The progress bar shows in
                        // their place.
                        frameLayout.setEnabled(false);
                        ((ProfilePage) this.target).getFollowButtonPanel().setVisibility(View.GONE);
                        ((ProfilePage) this.target).getUnfollowButtonPanel().setVisibility(View.GONE);
                        ProgressBar progressBar = ((ProfilePage) this.target).progressBar;
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                            ProfilePage profilePage = (ProfilePage) this.target;
                            // isFollowing is read once, at click time, to choose between unfollow
                            // and follow. The request that follows does not change it here.
                            boolean isFollowing = profilePage.isFollowing;
                            ProfileViewModel viewModel = profilePage.viewModel;
                            if (viewModel == null) {
                                // This call always throws, so the throw null after it does not
                                // run.
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // When isFollowing is true, only the profile's model goes to
                            // UnfollowUserSource. When it is false, the caller's own model is
                            // also built and both go to FollowUserSource.
                            if (isFollowing) {
                                UserModel userModel = profilePage.userModel;
                                Intrinsics.checkNotNull(userModel);
                                Intrinsics.checkNotNullParameter(userModel, "followUserModel");
                                // A null username, display name or thumbnail in the session throws
                                // in the checks below. The button then stays disabled and the
                                // progress bar visible, because those UI changes already happened.
                                String username = viewModel.sessionPrefs.getUsername();
                                String displayName = viewModel.sessionPrefs.getDisplayName();
                                String profileThumbnailUrl = viewModel.sessionPrefs.getProfileThumbnailUrl();
                                Intrinsics.checkNotNull(username);
                                Intrinsics.checkNotNull(displayName);
                                Intrinsics.checkNotNull(profileThumbnailUrl);
                                Intrinsics.checkNotNullParameter("", "uID");
                                Intrinsics.checkNotNullParameter(username, "username");
                                Intrinsics.checkNotNullParameter(displayName, "displayName");
                                Intrinsics.checkNotNullParameter(profileThumbnailUrl, "profileThumbnailURL");
                                UserRepository userRepository = viewModel.profileRepository;
                                // A null profileRepository throws a NullPointerException before
                                // the source is built.
                                Objects.requireNonNull(userRepository);
                                Intrinsics.checkNotNullParameter(userModel, "followUserModel");
                                UnfollowUserSource source = new UnfollowUserSource(userRepository, userModel);
                                // Results go to FollowStateConsumer and errors only to
                                // ErrorLogConsumer.
                                ConsumerSingleObserver disposable = new ConsumerSingleObserver(new FollowStateConsumer(viewModel), ErrorLogConsumer.INSTANCE);
                                // subscribe: errors of the source go to the observer, other failures are rethrown
                                try {
                                    // The lambda runs during subscribe(disposable). A throwable
                                    // from source.subscribe passes through throwIfFatal and, if
                                    // that returns, is handed to the emitter, so the observer's
                                    // error consumer receives it.
                                    Single.create((SingleOnSubscribe) emitter -> {
                                    try {
                                        source.subscribe(emitter);
                                    } catch (Throwable error) {
                                        CollectionUtils.throwIfFatal(error);
                                        emitter.onError(error);
                                    }
                                    }).subscribe(disposable);
                                } catch (NullPointerException error) {
                                    throw error;
                                } catch (Throwable error) {
                                    CollectionUtils.throwIfFatal(error);
                                    // Wrapping keeps the original failure as the cause of the
                                    // NullPointerException.
                                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                                    npe.initCause(error);
                                    throw npe;
                                }
                                // The disposable was created with new just above, so this check
                                // cannot fail. The string only labels the check.
                                Intrinsics.checkNotNullExpressionValue(disposable, "profileRepository.unfoll\u2026          }\n            )");
                                // Adding the observer to the CompositeDisposable lets the view
                                // model cancel the pending unfollow when it disposes the
                                // composite. If the composite is already disposed, the observer is
                                // disposed at once.
                                viewModel.disposables.add(disposable);
                                return;
                            }
                            // This is the follow path, taken when isFollowing is false. It repeats
                            // the same session reads and null checks as the unfollow path.
                            UserModel followUserModel = profilePage.userModel;
                            Intrinsics.checkNotNull(followUserModel);
                            Intrinsics.checkNotNullParameter(followUserModel, "followUserModel");
                            String myUsername = viewModel.sessionPrefs.getUsername();
                            String myDisplayName = viewModel.sessionPrefs.getDisplayName();
                            String myThumbnailUrl = viewModel.sessionPrefs.getProfileThumbnailUrl();
                            Intrinsics.checkNotNull(myUsername);
                            Intrinsics.checkNotNull(myDisplayName);
                            Intrinsics.checkNotNull(myThumbnailUrl);
                            // The caller's own model carries an empty id with the provider's
                            // username, display name and thumbnail.
                            UserModel myUserModel = new UserModel("", myUsername, myDisplayName, myThumbnailUrl);
                            UserRepository userRepository = viewModel.profileRepository;
                            Objects.requireNonNull(userRepository);
                            Intrinsics.checkNotNullParameter(myUserModel, "myUserModel");
                            Intrinsics.checkNotNullParameter(followUserModel, "followUserModel");
                            // The profile's model comes first and the caller's model second. Keep
                            // this order, because both arguments have the same type.
                            FollowUserSource source = new FollowUserSource(userRepository, followUserModel, myUserModel);
                            // Unlike the other branch, results go to FollowResultConsumer and
                            // errors to PostsErrorConsumer.
                            ConsumerSingleObserver disposable = new ConsumerSingleObserver(new FollowResultConsumer(viewModel), PostsErrorConsumer.INSTANCE);
                            // This uses the same subscribe pattern as above: source errors reach
                            // the error consumer, and other failures are rethrown as a
                            // NullPointerException.
                            try {
                                Single.create((SingleOnSubscribe) emitter -> {
                                try {
                                    source.subscribe(emitter);
                                } catch (Throwable error) {
                                    CollectionUtils.throwIfFatal(error);
                                    emitter.onError(error);
                                }
                                }).subscribe(disposable);
                            } catch (NullPointerException error) {
                                throw error;
                            } catch (Throwable error) {
                                CollectionUtils.throwIfFatal(error);
                                NullPointerException npe = new NullPointerException("subscribeActual failed");
                                npe.initCause(error);
                                throw npe;
                            }
                            Intrinsics.checkNotNullExpressionValue(disposable, "profileRepository.follow\u2026          }\n            )");
                            viewModel.disposables.add(disposable);
                            return;
                        }
                        // A null progressBar throws after the button has already been disabled and
                        // both panels hidden.
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    // This is reached only when buttonFollow is null, so nothing on screen has
                    // changed yet.
                    Intrinsics.throwUninitializedPropertyAccessException("buttonFollow");
                    throw null;
                } else if (id == R.id.button_Chat) {
                    AppDialogManager appDialogManager = ((ProfilePage) this.target).dialogHelper;
                    if (appDialogManager != null) {
                        // The progress dialog is shown before the chat request starts.
                        appDialogManager.showCommentPostingProgress("Loading");
                        // A null view model from viewModelOf throws at the requireNonNull further
                        // down, after the loading dialog is already showing.
                        ProfileViewModel viewModel = ProfilePage.viewModelOf((ProfilePage) this.target);
                        String personUserId = ((ProfilePage) this.target).userId;
                        // The chat needs the person's id. A null userId throws here, with the
                        // dialog left open.
                        Intrinsics.checkNotNull(personUserId);
                        ProfilePage profilePage = (ProfilePage) this.target;
                        // The person's thumbnail comes from blurImageUrl.
                        String personThumb = profilePage.profileThumbnailURL;
                        // username is not checked on this line, but the parameter check below
                        // throws if it is null.
                        String personUsername = profilePage.username;
                        Objects.requireNonNull(viewModel);
                        Intrinsics.checkNotNullParameter(personUserId, "personUserId");
                        Intrinsics.checkNotNullParameter(personUsername, "personUsername");
                        Intrinsics.checkNotNullParameter(personThumb, "personThumb");
                        io.reactivex.disposables.CompositeDisposable disposables = viewModel.disposables;
                        FirebaseRepository firebaseRepository = viewModel.postRepository;
                        String myThumb = viewModel.sessionPrefs.getProfileThumbnailUrl();
                        // A missing own thumbnail or username becomes an empty string here,
                        // whereas the follow branches pass these values on as they are.
                        if (myThumb == null) {
                            myThumb = "";
                        }
                        String myUsername = viewModel.sessionPrefs.getUsername();
                        if (myUsername == null) {
                            myUsername = "";
                        }
                        Objects.requireNonNull(firebaseRepository);
                        // The person's three values repeat the checks above. The two own values
                        // cannot be null, because nulls were replaced with empty strings.
                        Intrinsics.checkNotNullParameter(personUserId, "personUserID");
                        Intrinsics.checkNotNullParameter(personUsername, "personUsername");
                        Intrinsics.checkNotNullParameter(personThumb, "personThumb");
                        Intrinsics.checkNotNullParameter(myThumb, "myThumb");
                        Intrinsics.checkNotNullParameter(myUsername, "myUsername");
                        // Arguments are positional strings: person id, own username, own
                        // thumbnail, person username, person thumbnail. Swapping two of them would
                        // still compile.
                        PersonalChatInitiator source = new PersonalChatInitiator(firebaseRepository, personUserId, myUsername, myThumb, personUsername, personThumb);
                        // Results go to ChatResponseConsumer and errors to ChatErrorConsumer,
                        // both bound to the view model.
                        ConsumerSingleObserver disposable = new ConsumerSingleObserver(new ChatResponseConsumer(viewModel), new ChatErrorConsumer(viewModel));
                        try {
                            Single.create((SingleOnSubscribe) emitter -> {
                            try {
                                source.subscribe(emitter);
                            } catch (Throwable error) {
                                CollectionUtils.throwIfFatal(error);
                                emitter.onError(error);
                            }
                            }).subscribe(disposable);
                        } catch (NullPointerException error) {
                            throw error;
                        } catch (Throwable error) {
                            CollectionUtils.throwIfFatal(error);
                            NullPointerException npe = new NullPointerException("subscribeActual failed");
                            npe.initCause(error);
                            throw npe;
                        }
                        Intrinsics.checkNotNullExpressionValue(disposable, "personalChatRepository.i\u2026          }\n            )");
                        // Unlike the follow paths, this one goes through
                        // CollectionUtils.addDisposable instead of calling disposables.add
                        // directly.
                        CollectionUtils.addDisposable(disposables, disposable);
                        return;
                    }
                    // A null dialogHelper throws before any progress dialog is shown or any
                    // request starts.
                    Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
                    throw null;
                } else {
                    // intent stays null, and nothing opens, unless a list button with a nonzero
                    // count was clicked.
                    Intent intent = null;
                    // The followings label is read from the followingsCountText field. The
                    // followers label below is read through getText_FollowersCount instead.
                    if (id == R.id.button_MyFollowings) {
                        TextView textView = ((ProfilePage) this.target).followingsCountText;
                        if (textView != null) {
                            // The count label must hold a plain integer, otherwise parseInt throws
                            // NumberFormatException. A zero count opens nothing.
                            if (Integer.parseInt(textView.getText().toString()) == 0) {
                                // For example, a label of "0" parses to 0, so the method returns
                                // without building an intent.
                                return;
                            }
                            // The intent is built with the application context but started from
                            // the page.
                            Context applicationContext = ((ProfilePage) this.target).getApplicationContext();
                            intent = new Intent(applicationContext, FollowList.class);
                            // userId is put without a null check here, unlike in the chat path, so
                            // FollowList may receive a null userID.
                            intent.putExtra("userID", ((ProfilePage) this.target).userId);
                            // showFollowers false opens the followings list for the same userID.
                            intent.putExtra("showFollowers", false);
                        } else {
                            // The message names the property text_FollowingsCount rather than the
                            // field name.
                            Intrinsics.throwUninitializedPropertyAccessException("text_FollowingsCount");
                            throw null;
                        }
                    } else if (id == R.id.button_MyFollowers && Integer.parseInt(((ProfilePage) this.target).getText_FollowersCount().getText().toString()) != 0) {
                        Context applicationContext = ((ProfilePage) this.target).getApplicationContext();
                        intent = new Intent(applicationContext, FollowList.class);
                        intent.putExtra("userID", ((ProfilePage) this.target).userId);
                        // showFollowers true opens the followers list.
                        intent.putExtra("showFollowers", true);
                    }
                    // overridePendingTransition comes right after startActivity, so the slide
                    // animations apply to this transition.
                    if (intent != null) {
                        ((ProfilePage) this.target).startActivity(intent);
                        ((ProfilePage) this.target).overridePendingTransition(R.anim.slide_to_the_left, R.anim.slide_to_the_left_second);
                        return;
                    }
                    // Other ids, including the avatar or any other view bound with code 1, end
                    // here with no effect.
                    return;
                }
            } else {
                // Any action other than 0 or 1 ends here, whatever view was clicked.
                throw null;
            }
        } else {
            ((ProfilePage) this.target).onBackPressed();
        }
    }
}
