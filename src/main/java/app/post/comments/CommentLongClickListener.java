/*
 * Handles a long press on a comment in the post view. It first works out how the viewer relates to
 * the post and to the comment. It then builds an options dialog pinned to the bottom of the
 * screen, shows only the rows that fit that relation, and wires each row to a listener. The nested
 * CommentOptionsClickHandler receives the chosen action: visiting a profile either opens it or
 * shows a toast, and removal goes through a confirm dialog to RemoveCommentAction. The ViewPost
 * activity supplies the post data, the stored user id, the dialog manager and the view model that
 * all these steps share.
 */
package app.post.comments;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.chat.model.CommentModel;
import app.comments.AppDialogManager;
import app.comments.DialogDismissListener;

import com.evdera.games.xuserprofile.ViewPost.ViewPost;
import com.wellabex.abouttodie.R;

import androidx.appcompat.app.AlertDialog;

import listeners.CommentOptionsClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class CommentLongClickListener implements View.OnLongClickListener {

    public final ViewPost viewPost;
    public final CommentModel comment;

    @Override
    public final boolean onLongClick(View view) {
        // The type starts as COMMENT_FROM_ME and changes only when comment.commentId differs from
        // the stored user id. In that case it becomes POST_OWNER_AND_COMMENT_FROM_OTHERS if the
        // post's postedByUserID equals that id, and COMMENT_FROM_OTHERS otherwise. For example, if
        // the post owner presses a comment whose commentId is not their own id, the owner case is
        // chosen.
        AppDialogManager.CommentAuthorType commentAuthor = AppDialogManager.CommentAuthorType.COMMENT_FROM_ME;
        if (Intrinsics.areEqual(viewPost.getClickedPostData().postedByUserID, viewPost.getSharedPrefHelper().getUserId())) {
            if (!Intrinsics.areEqual(comment.commentId, viewPost.getSharedPrefHelper().getUserId())) {
                commentAuthor = AppDialogManager.CommentAuthorType.POST_OWNER_AND_COMMENT_FROM_OTHERS;
            }
        } else if (!Intrinsics.areEqual(comment.commentId, viewPost.getSharedPrefHelper().getUserId())) {
            commentAuthor = AppDialogManager.CommentAuthorType.COMMENT_FROM_OTHERS;
        }
        AppDialogManager dialogHelper = viewPost.getDialogHelper();
        CommentOptionsClickHandler commentOptionsClickHandler = new CommentOptionsClickHandler(this);
        // Only the manager's activity field is used here. requireNonNull and checkNotNull throw
        // NullPointerException if the manager or its activity is null, before any view is built.
        Objects.requireNonNull(dialogHelper);
        Intrinsics.checkNotNullParameter(commentAuthor, "optionFor");
        Intrinsics.checkNotNullParameter(commentOptionsClickHandler, "clickListener");
        Activity activity = dialogHelper.activity;
        Intrinsics.checkNotNull(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_comment_options, null);
        builder.setView(dialogView);
        // All four rows must exist in dialog_comment_options. A missing id returns null, and the
        // later null check or setOnClickListener on it would throw.
        FrameLayout optionVisitProfile = dialogView.findViewById(R.id.option_VisitProfile);
        FrameLayout optionRemoveThisComment = dialogView.findViewById(R.id.option_RemoveThisComment);
        FrameLayout optionReportUser = dialogView.findViewById(R.id.option_reportUser);
        FrameLayout optionCancel = dialogView.findViewById(R.id.option_Cancel);
        AlertDialog alertDialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "builder.create()");
        // Both the back key and a tap outside the dialog dismiss it.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        Intrinsics.checkNotNull(window);
        // The dialog sits at the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window = alertDialog.getWindow();
        Intrinsics.checkNotNull(window);
        // The transparent window background lets the inflated layout draw its own background in
        // place of the default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window = alertDialog.getWindow();
        Intrinsics.checkNotNull(window);
        // The dim amount runs from 0, no dimming, to 1, fully dark, so 0.5 darkens the activity
        // behind the dialog by half.
        window.setDimAmount(0.5F);
        // Cancel is always left visible.
        switch (commentAuthor) {
            // A post owner looking at someone else's comment gets visit, report and remove.
            case POST_OWNER_AND_COMMENT_FROM_OTHERS:
                Intrinsics.checkNotNullExpressionValue(optionVisitProfile, "optionVisitProfile");
                optionVisitProfile.setVisibility(View.VISIBLE);
                Intrinsics.checkNotNullExpressionValue(optionReportUser, "optionReportUser");
                optionReportUser.setVisibility(View.VISIBLE);
                Intrinsics.checkNotNullExpressionValue(optionRemoveThisComment, "optionRemoveThisComment");
                optionRemoveThisComment.setVisibility(View.VISIBLE);
                break;
            // The viewer's own comment shows only remove.
            case COMMENT_FROM_ME:
                Intrinsics.checkNotNullExpressionValue(optionVisitProfile, "optionVisitProfile");
                optionVisitProfile.setVisibility(View.GONE);
                Intrinsics.checkNotNullExpressionValue(optionReportUser, "optionReportUser");
                optionReportUser.setVisibility(View.GONE);
                Intrinsics.checkNotNullExpressionValue(optionRemoveThisComment, "optionRemoveThisComment");
                optionRemoveThisComment.setVisibility(View.VISIBLE);
                break;
            // Someone else's comment on someone else's post shows visit and report, but not
            // remove.
            case COMMENT_FROM_OTHERS:
                Intrinsics.checkNotNullExpressionValue(optionVisitProfile, "optionVisitProfile");
                optionVisitProfile.setVisibility(View.VISIBLE);
                Intrinsics.checkNotNullExpressionValue(optionReportUser, "optionReportUser");
                optionReportUser.setVisibility(View.VISIBLE);
                Intrinsics.checkNotNullExpressionValue(optionRemoveThisComment, "optionRemoveThisComment");
                optionRemoveThisComment.setVisibility(View.GONE);
                break;
        }
        // Cancel only dismisses the dialog. The other three rows share one handler and the dialog,
        // and the index 0, 1 or 2 is the only thing that tells them apart, so changing an index
        // changes which row does what.
        optionCancel.setOnClickListener(new DialogDismissListener(alertDialog));
        optionVisitProfile.setOnClickListener(new CommentOptionsClickListener(0, alertDialog, commentOptionsClickHandler));
        optionRemoveThisComment.setOnClickListener(new CommentOptionsClickListener(1, alertDialog, commentOptionsClickHandler));
        optionReportUser.setOnClickListener(new CommentOptionsClickListener(2, alertDialog, commentOptionsClickHandler));
        // Copies the current window attributes, then overrides them; the gravity stays at the
        // bottom.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        window = alertDialog.getWindow();
        Intrinsics.checkNotNull(window);
        Intrinsics.checkNotNullExpressionValue(window, "alertDialog.window!!");
        lp.copyFrom(window.getAttributes());
        // The dialog spans the full screen width, and its height follows its content. The
        // DialogAnimation style supplies the window's enter and exit animations.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.DialogAnimation;
        window = alertDialog.getWindow();
        Intrinsics.checkNotNull(window);
        Intrinsics.checkNotNullExpressionValue(window, "alertDialog.window!!");
        window.setAttributes(lp);
        alertDialog.show();
        // Returning true consumes the long press, so no ordinary click is delivered to the view
        // after it.
        return true;
    }

    /**
     * Keeps the activity and the pressed comment. The nested handler reaches both through its
     * listener field.
     */
    public CommentLongClickListener(ViewPost viewPost, CommentModel comment) {
        super();
        this.viewPost = viewPost;
        this.comment = comment;
    }

    /** Handles the option picked in the comment options dialog. */
    public static final class CommentOptionsClickHandler extends Lambda<Unit> implements Function1<AppDialogManager.ChatAction, Unit> {

        /**
         * A back-reference that gives the handler the activity and the comment chosen by the long
         * press.
         */
        public final CommentLongClickListener listener;

        @Override
        public Unit invoke(AppDialogManager.ChatAction option) {
            // checkNotNullParameter throws NullPointerException at once if a null action arrives.
            Intrinsics.checkNotNullParameter(option, "it");
            // VISIT_PROFILE visits the profile, or shows a toast when the comment is your own.
            // REMOVE_COMMENT asks to confirm removal. Any other action does nothing.
            if (option != AppDialogManager.ChatAction.VISIT_PROFILE) {
                if (option == AppDialogManager.ChatAction.REMOVE_COMMENT) {
                    // The answer from the confirmation goes to RemoveCommentAction. That action
                    // holds this handler, so it reaches the same activity and comment.
                    listener.viewPost.getDialogHelper().showConfirmDialog("Are you sure to remove this comment ?", new RemoveCommentAction(this));
                }
            } else {
                // This is the same commentId-against-user-id test the long press uses. When the
                // ids match, a short toast is shown in place of a profile.
                if (!Intrinsics.areEqual(listener.comment.commentId, listener.viewPost.getSharedPrefHelper().getUserId())) {
                    // commentId is the id handed over as the profile to open.
                    ViewPost.openProfile(listener.viewPost, listener.comment.commentId);
                } else {
                    Context applicationContext = listener.viewPost.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    Intrinsics.checkNotNullParameter(applicationContext, "context");
                    Intrinsics.checkNotNullParameter("This comment is from you", "msg");
                    Toast.makeText(applicationContext, "This comment is from you", Toast.LENGTH_SHORT).show();
                }
            }
            // Returns Unit because the handler is a Kotlin Function1 that is used only for its
            // side effects.
            return Unit.INSTANCE;
        }

        public CommentOptionsClickHandler(CommentLongClickListener listener) {
            // super(1) gives the Kotlin Lambda base an arity of one, matching the single parameter
            // of invoke.
            super(1);
            this.listener = listener;
        }
    }
}
