/*
 * Handles a tap on a notification row as a two-argument Kotlin function that takes the
 * NotificationModel and a Boolean flag. A true flag, or a FOLLOW notification, opens ProfilePage
 * for the notification's followerId. LIKE and COMMENT notifications look up their post in
 * SharedState.myPosts and open ViewPost. If the post is not found, they show a toast and force the
 * fragment's view model to reload. CLEAR_ALL_NOTIFICATIONS starts a NotificationsCompletable on
 * the view model's repository, and any other type does nothing. The fragment hands a new instance
 * to each NotificationsAdapter it builds.
 */
package app.notifications;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evdera.games.xuserprofile.ProfilePage.ProfilePage;
import com.evdera.games.xuserprofile.ViewPost.ViewPost;
import com.wellabex.abouttodie.R;

import app.chat.firebase.FirestoreContainer;
import app.chat.firebase.NotificationsCompletable;
import app.chat.model.NotificationModel;
import app.chat.model.PostModel;
import app.media.SharedState;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.disposables.CompositeDisposable;

public final class NotificationClickHandler extends Lambda implements Function2 {
    public final NotificationsFragment fragment;

    public NotificationClickHandler(NotificationsFragment fragment) {
        // The arity 2 given to Lambda matches the two-argument invoke below.
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object modelParam, Object boolPostParam) {
        NotificationModel notificationModel = (NotificationModel) modelParam;
        boolean profileClicked = ((Boolean) boolPostParam).booleanValue();

        // A null model fails this check after the casts, before any branch runs.
        Intrinsics.checkNotNullParameter(notificationModel, "notificationModel");
        Intent intent;


        // The flag is checked before the type, so a true flag opens the profile even for LIKE or
        // COMMENT notifications.
        if (profileClicked) {
            intent = new Intent(this.fragment.requireContext(), ProfilePage.class);
            intent.putExtra("userID", notificationModel.followerId);
            this.fragment.requireActivity().startActivity(intent);
            // overridePendingTransition has to run right after startActivity so the slide
            // animation applies to that launch.
            this.fragment.requireActivity().overridePendingTransition(R.anim.slide_to_the_left, R.anim.slide_to_the_left_second);
        } else if (Intrinsics.areEqual(notificationModel.type, NotificationModel.NotificationType.FOLLOW.toString())) {
            intent = new Intent(this.fragment.requireContext(), ProfilePage.class);
            intent.putExtra("userID", notificationModel.followerId);
            this.fragment.requireActivity().startActivity(intent);
            this.fragment.requireActivity().overridePendingTransition(R.anim.slide_to_the_left, R.anim.slide_to_the_left_second);
        } else if (!Intrinsics.areEqual(notificationModel.type, NotificationModel.NotificationType.LIKE.toString()) && !Intrinsics.areEqual(notificationModel.type, NotificationModel.NotificationType.COMMENT.toString())) {
            if (Intrinsics.areEqual(notificationModel.type, NotificationModel.NotificationType.CLEAR_ALL_NOTIFICATIONS.toString())) {
                NotificationsViewModel viewModel = this.fragment.getViewModel();
                CompositeDisposable disposables = viewModel.disposables;
                FirestoreContainer repository = viewModel.repository;
                Objects.requireNonNull(repository);
                NotificationsCompletable notificationsCompletable = new NotificationsCompletable(repository);
                io.reactivex.Completable completable = io.reactivex.Completable.create(notificationsCompletable);
                Intrinsics.checkNotNullExpressionValue(completable, "Completable.create { emi\u2026             }\n\n        }");

                // Completion is ignored and errors are only printed. The disposable goes into the
                // view model's CompositeDisposable, so onCleared disposes it along with the load
                // subscription.
                io.reactivex.disposables.Disposable subscription = completable.subscribe(NoOpAction.INSTANCE, ErrorLogger.INSTANCE);
                Intrinsics.checkNotNullExpressionValue(subscription, "notificationsRepository.\u2026          }\n            )");

                app.util.CollectionUtils.addDisposable(disposables, subscription);
            }
        } else {
            // Looks up the notification's post in SharedState.myPosts. The loop does not stop at
            // a match, so with duplicate ids the last match wins.
            PostModel post = null;
            int index = 0;
            for (int size = SharedState.myPosts.size(); index < size; ++index) {
                String postId = notificationModel.postId;
                if (Intrinsics.areEqual(postId, SharedState.myPosts.get(index).postId)) {
                    post = SharedState.myPosts.get(index);
                }
            }

            // post stays null when myPosts is empty or holds no entry with the same postId,
            // including when the notification's postId is null and no post has a null id.
            if (post != null) {
                intent = new Intent(this.fragment.requireContext(), ViewPost.class);
                intent.putExtra("ClickedPostData", post);
                intent.putExtra("fromDiscoverPage", true);
                this.fragment.requireActivity().startActivity(intent);
            } else {
                String message = "Post Unavailable.";
                Context context = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(message, "msg");

                Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                toast.show();
                // needsLoad must be set back to true first, because loadNotifications does nothing
                // while it is false. Each such reload adds one more snapshot subscription to the
                // view model.
                this.fragment.getViewModel().needsLoad = true;
                this.fragment.getViewModel().loadNotifications();
            }
        }

        // The function type returns Unit, so every branch ends here with Unit.INSTANCE.
        return Unit.INSTANCE;
    }

}
