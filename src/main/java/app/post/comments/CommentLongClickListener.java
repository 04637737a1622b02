package app.post.comments;

import android.app.Activity;
import android.content.Context;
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

/**
 * Long press on a comment. It decides which options the bottom dialog shows from who owns the post
 * and who wrote the comment.
 */
public final class CommentLongClickListener implements View.OnLongClickListener {

    public final ViewPost viewPost;
    public final CommentModel comment;

    @Override
    public final boolean onLongClick(View view) {
        // Stays COMMENT_FROM_ME whenever commentId equals the signed-in user id, whoever owns the
        // post.
        AppDialogManager.CommentAuthorType commentAuthor = AppDialogManager.CommentAuthorType.COMMENT_FROM_ME;
        // The post owner looking at someone else's comment gets
        // POST_OWNER_AND_COMMENT_FROM_OTHERS. Any other user looking at someone else's comment
        // gets COMMENT_FROM_OTHERS.
        if (Intrinsics.areEqual(viewPost.getClickedPostData().postedByUserID, viewPost.getSharedPrefHelper().getUserId())) {
            if (!Intrinsics.areEqual(comment.commentId, viewPost.getSharedPrefHelper().getUserId())) {
                commentAuthor = AppDialogManager.CommentAuthorType.POST_OWNER_AND_COMMENT_FROM_OTHERS;
            }
        } else if (!Intrinsics.areEqual(comment.commentId, viewPost.getSharedPrefHelper().getUserId())) {
            commentAuthor = AppDialogManager.CommentAuthorType.COMMENT_FROM_OTHERS;
        }
        AppDialogManager dialogHelper = viewPost.getDialogHelper();
        CommentOptionsClickHandler commentOptionsClickHandler = new CommentOptionsClickHandler(this);
        Objects.requireNonNull(dialogHelper);
        Intrinsics.checkNotNullParameter(commentAuthor, "optionFor");
        Intrinsics.checkNotNullParameter(commentOptionsClickHandler, "clickListener");
        Activity activity = dialogHelper.activity;
        Intrinsics.checkNotNull(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) activity);
        Activity activity2 = dialogHelper.activity;
        Intrinsics.checkNotNull(activity2);
        View it = activity2.getLayoutInflater().inflate(R.layout.dialog_comment_options, null);
        builder.setView(it);
        FrameLayout frameLayout = (FrameLayout) it.findViewById(R.id.option_VisitProfile);
        FrameLayout optionRemoveThisComment = (FrameLayout) it.findViewById(R.id.option_RemoveThisComment);
        FrameLayout optionReportUser = (FrameLayout) it.findViewById(R.id.option_reportUser);
        FrameLayout optionCancel = (FrameLayout) it.findViewById(R.id.option_Cancel);
        AlertDialog alertDialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "builder.create()");
        // Back press and taps outside the dialog both close it.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        Intrinsics.checkNotNull(window);
        // 80 is Gravity.BOTTOM, so the dialog sits at the bottom edge.
        window.setGravity(80);
        Window window2 = alertDialog.getWindow();
        Intrinsics.checkNotNull(window2);
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        window2.setBackgroundDrawableResource(android.R.color.transparent);
        Window window3 = alertDialog.getWindow();
        Intrinsics.checkNotNull(window3);
        // Dims the screen behind the dialog to half.
        window3.setDimAmount(((float) 0.5d));
        // Cases follow CommentAuthorType's declaration order, so reordering the enum changes which
        // options each case shows. 0 is VISIBLE and 8 is GONE. Cancel is always left visible.
        switch (commentAuthor.ordinal()) {
            case 0:
                Intrinsics.checkNotNullExpressionValue(frameLayout, "optionVisitProfile");
                frameLayout.setVisibility(0);
                Intrinsics.checkNotNullExpressionValue(optionReportUser, "optionReportUser");
                optionReportUser.setVisibility(0);
                Intrinsics.checkNotNullExpressionValue(optionRemoveThisComment, "optionRemoveThisComment");
                optionRemoveThisComment.setVisibility(0);
                break;
            case 1:
                Intrinsics.checkNotNullExpressionValue(frameLayout, "optionVisitProfile");
                frameLayout.setVisibility(8);
                Intrinsics.checkNotNullExpressionValue(optionReportUser, "optionReportUser");
                optionReportUser.setVisibility(8);
                Intrinsics.checkNotNullExpressionValue(optionRemoveThisComment, "optionRemoveThisComment");
                optionRemoveThisComment.setVisibility(0);
                break;
            case 2:
                Intrinsics.checkNotNullExpressionValue(frameLayout, "optionVisitProfile");
                frameLayout.setVisibility(0);
                Intrinsics.checkNotNullExpressionValue(optionReportUser, "optionReportUser");
                optionReportUser.setVisibility(0);
                Intrinsics.checkNotNullExpressionValue(optionRemoveThisComment, "optionRemoveThisComment");
                optionRemoveThisComment.setVisibility(8);
                break;
        }
        optionCancel.setOnClickListener(new DialogDismissListener(alertDialog));
        // Each option view passes its own code to CommentOptionsClickListener: 0 for visit, 1 for
        // remove, 2 for report. It also passes the dialog.
        frameLayout.setOnClickListener(new CommentOptionsClickListener(0, alertDialog, commentOptionsClickHandler));
        optionRemoveThisComment.setOnClickListener(new CommentOptionsClickListener(1, alertDialog, commentOptionsClickHandler));
        optionReportUser.setOnClickListener(new CommentOptionsClickListener(2, alertDialog, commentOptionsClickHandler));
        // Copies the current window attributes, then overrides them. -1 is MATCH_PARENT width, -2
        // is WRAP_CONTENT height, and 80 keeps bottom gravity.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window4 = alertDialog.getWindow();
        Intrinsics.checkNotNull(window4);
        Intrinsics.checkNotNullExpressionValue(window4, "alertDialog.window!!");
        lp.copyFrom(window4.getAttributes());
        lp.width = -1;
        lp.height = -2;
        lp.gravity = 80;
        lp.windowAnimations = R.style.DialogAnimation;
        Window window5 = alertDialog.getWindow();
        Intrinsics.checkNotNull(window5);
        Intrinsics.checkNotNullExpressionValue(window5, "alertDialog.window!!");
        // Applied before show(), so the dialog first appears with these attributes.
        window5.setAttributes(lp);
        alertDialog.show();
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }

    public CommentLongClickListener(ViewPost viewPost, CommentModel comment) {
        super();
        this.viewPost = viewPost;
        this.comment = comment;
    }

    /** Handles the option picked in the comment options dialog. */
    public static final class CommentOptionsClickHandler extends Lambda<Unit> implements Function1<AppDialogManager.ChatAction, Unit> {

        public final CommentLongClickListener listener;

        @Override
        public Unit invoke(AppDialogManager.ChatAction obj) {
            AppDialogManager.ChatAction option = obj;
            Intrinsics.checkNotNullParameter(option, "it");
            // Ordinal 0 visits the profile, or shows a toast when the comment is your own. Ordinal
            // 1 asks to confirm removal. Any other ordinal does nothing.
            int ordinal = option.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    // Removal runs only through RemoveCommentAction, once the confirm dialog
                    // answers.
                    listener.viewPost.getDialogHelper().showConfirmDialog("Are you sure to remove this comment ?", new RemoveCommentAction(this));
                }
            } else {
                // commentId is compared with the signed-in user id here, as in
                // PostVisitClickListener.
                if (!Intrinsics.areEqual(listener.comment.commentId, listener.viewPost.getSharedPrefHelper().getUserId())) {
                    ViewPost.openProfile(listener.viewPost, listener.comment.commentId);
                } else {
                    Context applicationContext = listener.viewPost.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    Intrinsics.checkNotNullParameter(applicationContext, "context");
                    Intrinsics.checkNotNullParameter("This comment is from you", "msg");
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(applicationContext, "This comment is from you", 0).show();
                }
            }
            return Unit.INSTANCE;
        }

        public CommentOptionsClickHandler(CommentLongClickListener listener) {
            super(1);
            this.listener = listener;
        }
    }
}
