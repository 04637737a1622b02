/*
 * Opens the comment-writing dialog for the post shown in postView and, when the dialog hands back
 * text, posts it through the view model. onClick first builds CommentSubmitAction, then inflates
 * and styles an AlertDialog whose post button starts hidden, and gives the action, the dialog and
 * the text box to a PostCommentListener set on both the cancel and post buttons through
 * ScaleEffectGroup. When called, CommentSubmitAction reads the current user from the view model's
 * SessionPrefs, subscribes a Single over PostCommentObservable, and routes the outcome to
 * viewModel.commentSent through CommentSentObserver or CommentSentErrorObserver.
 */
package app.post.comments;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.chat.firebase.FirebaseHolder;
import app.chat.firebase.PostCommentObservable;
import app.chat.model.CommentModel;
import app.chat.model.PostModel;
import app.comments.AppDialogManager;
import app.comments.CommentTextWatcher;
import app.comments.PostCommentListener;
import app.comments.SessionPrefs;
import app.scaleeffect.ScaleEffectGroup;
import com.evdera.games.xuserprofile.ViewPost.ViewPost;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wellabex.abouttodie.R;
import app.util.CollectionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CommentDialogListener implements View.OnClickListener {

    /**
     * Read only at click and submit time; the view model, clicked post, dialog helper and
     * preferences all come from it.
     */
    public final ViewPost postView;

    public CommentDialogListener(ViewPost postActivity) {
        postView = postActivity;
    }

    @Override
    public final void onClick(View view) {
        //opeing comment dialog
        final class CommentSubmitAction extends Lambda<Unit> implements Function1<String, Unit> {
            /**
             * Runs only when called with the typed text; it builds the comment, starts the post
             * request and shows progress, and its Unit return carries nothing.
             */
            @Override
            public Unit invoke(String commentText) {
                Intrinsics.checkNotNullParameter(commentText, "commentText");
                // The post is read when the text arrives, not when the dialog was opened.
                PostViewModel viewModel = postView.getViewModel();
                PostModel postModel = postView.getClickedPostData();
                Intrinsics.checkNotNullParameter(postModel, "postModel");
                Intrinsics.checkNotNullParameter(commentText, "comment");

                CommentModel commentModel = new CommentModel();
                // String.valueOf yields a non-null string, with a null object giving "null", so
                // the check after it cannot fail; this user id goes into commentModel.commentId.
                final String commenterId = String.valueOf(viewModel.sharedPrefHelper.getUserId());
                Intrinsics.checkNotNullParameter(commenterId, "<set-?>");
                commentModel.commentId = commenterId;

                final String commenterName = String.valueOf(viewModel.sharedPrefHelper.getUserName());
                Intrinsics.checkNotNullParameter(commenterName, "<set-?>");
                commentModel.commenterName = commenterName;

                final String commenterThumb = String.valueOf(viewModel.sharedPrefHelper.getTPPDU());
                Intrinsics.checkNotNullParameter(commenterThumb, "<set-?>");
                commentModel.commenterThumb = commenterThumb;
                Intrinsics.checkNotNullParameter(commentText, "<set-?>");
                commentModel.commentText = commentText;
                FirebaseHolder repository = viewModel.repository;
                Intrinsics.checkNotNullParameter(postModel, "postModel");
                Intrinsics.checkNotNullParameter(commentModel, "commentModel");
                // The source gets the repository, the target post and the filled comment; the
                // Single below hands it the emitter.
                PostCommentObservable commentSource = new PostCommentObservable<>(repository, postModel, commentModel);
                io.reactivex.functions.Consumer successAction = new CommentSentObserver<>(viewModel), errorAction = new CommentSentErrorObserver<>(viewModel);
                io.reactivex.disposables.Disposable observer;
                try {
                    // Single.create runs the subscribe body during subscribe(successAction,
                    // errorAction), so the request starts on this line.
                    observer = io.reactivex.Single.create(new io.reactivex.SingleOnSubscribe() {
                // A Throwable from commentSource.subscribe goes to emitter.onError after CollectionUtils.throwIfFatal;
                // in the outer block a NullPointerException is rethrown as is and anything else is
                // wrapped by CollectionUtils.wrapFailure.
                    @Override
                    public void subscribe(io.reactivex.SingleEmitter emitter) {
                    try {
                        commentSource.subscribe(emitter);
                    } catch (Throwable error) {
                        CollectionUtils.throwIfFatal(error);
                        emitter.onError(error);
                    }
                }
                }).subscribe(successAction, errorAction);
                } catch (NullPointerException error) {
                    throw error;
                } catch (Throwable error) {
                    throw CollectionUtils.wrapFailure(error, "subscribeActual failed", error);
                }
                Intrinsics.checkNotNullExpressionValue(observer, "postRepository.postComme\u2026          }\n            )");
                // Handing observer to viewModel.disposables ties it to the view model, whose onCleared()
                // calls disposables.clear().
                viewModel.disposables.add(observer);
                // Progress is shown only after subscribe returns, so an outcome delivered
                // synchronously reaches commentSent before the progress appears.
                postView.getDialogHelper().showCommentPostingProgress("Posting your comment");
                return Unit.INSTANCE;
            }

            CommentSubmitAction() {
                super(1);
            }
        }

        // The submit action is only handed to PostCommentListener below and does nothing until
        // that listener calls it.
        AppDialogManager dialogManager = postView.getDialogHelper();
        SessionPrefs sharedPrefHelper = postView.getSharedPrefHelper();
        Function1<String, Unit> commentSubmitAction = new CommentSubmitAction();
        Intrinsics.checkNotNullParameter(sharedPrefHelper, "sharedPrefHelper");
        Intrinsics.checkNotNullParameter(commentSubmitAction, "clickListener");
        // Builder and inflater both come from dialogManager.activity; with a null parent, the
        // layout's root gets no layout params from a container.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(dialogManager.activity);
        View dialogView = dialogManager.activity.getLayoutInflater().inflate(R.layout.dialog_post_a_comment, null);
        builder.setView(dialogView);
        android.app.AlertDialog alertDialog = builder.create();
        // A back press or an outside touch dismisses the dialog without calling the submit action.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        Intrinsics.checkNotNullExpressionValue(alertDialog, "alertDialog");
        // The window is fetched and null-checked again before each change; the transparent
        // background lets the layout's own background replace the default frame, and 0.5 dims what
        // lies behind.
        Window window = alertDialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setGravity(Gravity.CENTER);
        window = alertDialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window = alertDialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setDimAmount(0.5F);
        Intrinsics.checkNotNull(dialogView);
        FrameLayout cancelButton = dialogView.findViewById(R.id.button_Cancel);
        FrameLayout buttonPostComment = dialogView.findViewById(R.id.button_PostComment);
        SimpleDraweeView profilePicImageView = dialogView.findViewById(R.id.profilePictureImageViewFresco);
        EditText commentBox = dialogView.findViewById(R.id.commentBox);
        Intrinsics.checkNotNullExpressionValue(buttonPostComment, "buttonPostComment");
        // Starts GONE; CommentTextWatcher gets this button and the dialog, and nothing else shown
        // here makes it visible.
        buttonPostComment.setVisibility(View.GONE);
        // Uses the same getTPPDU getter that the submitted comment uses for commenterThumb, but
        // reads it through postView's preferences rather than the view model's.
        profilePicImageView.setImageURI(sharedPrefHelper.getTPPDU());
        Intrinsics.checkNotNullExpressionValue(commentBox, "commentBox");
        CommentTextWatcher commentWatcher = new CommentTextWatcher(buttonPostComment, alertDialog);
        commentBox.addTextChangedListener(commentWatcher);
        // Cancel and post share one PostCommentListener through ScaleEffectGroup, so any
        // difference between the two buttons is decided inside that listener.
        final View[] views = {cancelButton, buttonPostComment};
        new ScaleEffectGroup(views).setOnClickListener(new PostCommentListener(alertDialog, commentSubmitAction, commentBox));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        window = alertDialog.getWindow();
        Intrinsics.checkNotNull(window);
        Intrinsics.checkNotNullExpressionValue(window, "alertDialog.window!!");
        // copyFrom carries the gravity and dim amount set above into params, so setAttributes
        // keeps them while it applies full width, content height and DialogAnimation.
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.windowAnimations = R.style.DialogAnimation;
        window = alertDialog.getWindow();
        Intrinsics.checkNotNull(window);
        Intrinsics.checkNotNullExpressionValue(window, "alertDialog.window!!");
        window.setAttributes(params);
        alertDialog.show();
    }
}
